/*
 * Handles billing connection events for a MoreGames screen. When a() gets an outcome with response
 * code 0 and the screen's billingClient passes P(), it copies adRemoveSkus and wraps each SKU in a
 * q_2. It then submits a v_2 query for the "inapp" type through U() with a 30000 ms timeout. Every
 * result and every early failure goes to a SkuDetailsResultListener built for the same MoreGames.
 * When b() reports a disconnect, the handler shows a toast and passes itself to the client's Q().
 */
package app.billing;

import android.text.TextUtils;

import billing.BillingOutcome;

import c2.b_2;
import c2.c_2;
import c2.g_2;
import c2.p_2;
import c2.q_2;
import c2.v_2;

import kotlin.jvm.internal.Intrinsics;

import store.SkuDetailsResultListener;

import info.obralio.contra.modules.lobby.MoreGames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import r5.i_2;

/**
 * Billing connection listener for {@link MoreGames}: queries the in-app SKUs once
 * the connection is set up and reconnects when the service drops.
 */
public final class BillingStateHandler implements c_2 {
    /**
     * Screen whose billingClient, tag and adRemoveSkus are read on each event; the handler keeps
     * no other state of its own.
     */
    public final MoreGames games;

    @Override
    public final void a(BillingOutcome billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any non-zero response code is ignored: no query is sent and nothing is retried from this
        // method.
        if (billingResult.responseCode == 0) {
            Intrinsics.checkNotNullParameter(this.games.tag, "name");
            MoreGames moreGames = this.games;
            b_2 billingClient = moreGames.billingClient;
            // billingClient is a lateinit-style property, so reading it before it has been
            // assigned throws rather than yielding null.
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (!billingClient.P()) {
                System.out.println("Billing Client not ready");
                return;
            }
            Intrinsics.checkNotNullParameter(moreGames.tag, "name");
            List list = moreGames.adRemoveSkus;
            // The query works on this copy of adRemoveSkus, not on the list itself.
            ArrayList arrayList = new ArrayList(list);
            b_2 billingClient2 = moreGames.billingClient;
            if (billingClient2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            SkuDetailsResultListener skuDetailsResultListener = new SkuDetailsResultListener(moreGames);
            // P() is checked again on the same client; here a false result reports p_2.j to the
            // listener with null details instead of printing.
            if (!billingClient2.P()) {
                skuDetailsResultListener.a(p_2.j, null);
            } else if (TextUtils.isEmpty("inapp")) {
                i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsResultListener.a(p_2.e, null);
            } else {
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String sku = (String) it.next();
                    // A null or empty SKU aborts the whole query before anything is submitted,
                    // e.g. ["a", ""] throws on the second entry.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    arrayList2.add(new q_2(sku));
                }
                // U() receives the v_2 task, a 30000 ms timeout, a g_2 callback built from the
                // listener and R(); when U() returns null, the listener gets T()'s outcome with
                // null details.
                if (billingClient2.U(new v_2(billingClient2, "inapp", arrayList2, skuDetailsResultListener), 30000L, new g_2(skuDetailsResultListener, 0), billingClient2.R()) == null) {
                    skuDetailsResultListener.a(billingClient2.T(), null);
                }
            }
        }
    }

    @Override
    public final void b() {
        // After the toast, Q(this) hands this same handler back to the client.
        this.games.showToast("billing service disconnected");
        b_2 billingClient = this.games.billingClient;
        if (billingClient != null) {
            billingClient.Q(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    public BillingStateHandler(MoreGames games) {
        this.games = games;
    }
}
