/*
 * Runs one of two click actions, chosen by kind. Kind 0 treats the owner as MoreGames and builds a
 * purchase request for its stored skuDetails. It validates the SKU list, fills a c2.d_2 parameter
 * object, checks the client's capability flags, packs a Bundle of request extras and submits it
 * through U(). It then waits up to 5000 ms and starts ProxyBillingActivity with the returned
 * BUY_INTENT; each failure sends an outcome to the client's S() and returns. Any other kind treats
 * the owner as GameActivity and loads its rom into its emulatorView; the casts rely on the caller
 * pairing each kind with the matching activity type.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;

import billing.BillingOutcome;

import c2.h_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.suzukiplan.emulator.nes.core.NESView;

import kotlin.jvm.internal.Intrinsics;

import info.obralio.contra.modules.lobby.MoreGames;
import info.obralio.contra.modules.galdanix.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import r5.i_2;
import r5.p_2;
import r5.r_2;

/**
 * Click listener shared by two screens: kind 0 starts the purchase flow in
 * {@link MoreGames}, any other kind loads the game in {@link GameActivity}.
 */
public final class ShopClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 starts a purchase, any other value loads the ROM.
     */
    public final int kind;
    /**
     * Cast to MoreGames or GameActivity in onClick according to kind, so it must be an instance of
     * the matching class.
     */
    public final BaseActivity owner;

    public ShopClickListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                MoreGames this$0 = (MoreGames) this.owner;
                int moreGamesInit = MoreGames.defaultRequestCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SkuDetails skuDetails = this$0.skuDetails;
                // skuDetails is lateinit; a click before it is set throws
                // UninitializedPropertyAccessException and no purchase starts.
                if (skuDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("skuDetails");
                    throw null;
                }
                // The list holds exactly this one non-null entry, so the emptiness and null checks
                // pass and the size > 1 block is skipped.
                ArrayList<SkuDetails> arrayList = new ArrayList<>();
                arrayList.add(skuDetails);
                boolean hasDetails = !arrayList.isEmpty();
                if (!hasDetails) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (arrayList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // With several entries, each must share the first entry's type and package unless
                // either side is play_pass_subs; e.g. types inapp and subs throw, while inapp and
                // play_pass_subs pass.
                if (arrayList.size() > 1) {
                    SkuDetails firstDetails = arrayList.get(0);
                    String firstType = firstDetails.b();
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        SkuDetails otherDetails = arrayList.get(index);
                        if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !firstType.equals(otherDetails.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstDetails.c();
                    int size2 = arrayList.size();
                    for (int index = 0; index < size2; index++) {
                        SkuDetails otherDetails = arrayList.get(index);
                        if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs") && !firstPackage.equals(otherDetails.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                c2.d_2 params = new c2.d_2();
                // params.a becomes true whenever the first entry's c() is non-empty, which later
                // makes the request count as carrying extra parameters.
                params.a = hasDetails && !arrayList.get(0).c().isEmpty();
                params.b = null;
                params.c = null;
                // Both checks read literal nulls, so hasOldSku and hasExternalTransaction stay
                // false and the exception below is not thrown.
                boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldSku && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // updateParams.b is the value later written as prorationMode; 0 keeps that key out
                // of the bundle.
                c2.d_2.b_2 updateParams = new c2.d_2.b_2();
                updateParams.a = null;
                updateParams.b = 0;
                params.d = updateParams;
                params.f = new ArrayList<>(arrayList);
                params.g = false;
                p_2 emptyIterator = r_2.r;
                // params.e is taken from r5.b_2.u; whether it is empty decides the ProductDetails
                // capability check and the apiVersion 17 case further down.
                params.e = r5.b_2.u;
                c2.b_2 billingClient = this$0.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                // If P() returns false, p_2.j goes to S() and no request is built.
                if (!billingClient.P()) {
                    billingClient.S(c2.p_2.j);
                    return;
                }
                ArrayList<SkuDetails> arrayList2 = new ArrayList<>();
                arrayList2.addAll(params.f);
                r_2 productList = params.e;
                Iterator<SkuDetails> detailsIterator = arrayList2.iterator();
                // Only the first SkuDetails supplies sku and skuType for the request itself; later
                // entries travel as additionalSkus.
                SkuDetails firstSku = detailsIterator.hasNext() ? detailsIterator.next() : null;
                p_2 productIterator = (p_2) productList.listIterator(0);
                c2.d_2.a_2 productDetailsParams = (c2.d_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                // With no SkuDetails the method cannot go on: both requireNonNull on a null value
                // and throw null end in NullPointerException.
                if (firstSku == null) {
                    Objects.requireNonNull(productDetailsParams);
                    throw null;
                }
                String sku = firstSku.a();
                String skuType = firstSku.b();
                // Capability checks run in order, and the first one that fails reports its own
                // outcome through S(); none of the later checks or the request run.
                if (skuType.equals("subs") && !billingClient.x) {
                    i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    billingClient.S(c2.p_2.l);
                } else if ((params.b != null || params.c != null || params.d.b != 0 || params.a || params.g) && !billingClient.z) {
                    i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient.S(c2.p_2.f);
                } else if (arrayList2.size() > 1 && !billingClient.E) {
                    i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingClient.S(c2.p_2.m);
                } else if (!productList.isEmpty() && !billingClient.F) {
                    i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingClient.S(c2.p_2.o);
                } else {
                    Future future;
                    // z chooses between the full-extras h_2 request built here and the c2.i_2
                    // request, which carries only sku and skuType.
                    if (billingClient.z) {
                        boolean newerApi = billingClient.A;
                        boolean pendingPurchasesEnabled = billingClient.G;
                        boolean alternativeBillingEnabled = billingClient.H;
                        String libraryVersion = billingClient.r;
                        int loggerInit = i_2.a;
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = params.d.b;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(params.b)) {
                            bundle.putString("accountId", params.b);
                        }
                        if (!TextUtils.isEmpty(params.c)) {
                            bundle.putString("obfuscatedProfileId", params.c);
                        }
                        if (params.g) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(params.d.a)) {
                            bundle.putString("oldSkuPurchaseToken", params.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("originalExternalTransactionId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // enablePendingPurchases is sent only when both A and G are set.
                        if (newerApi && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        // Per-SKU branch; the else branch below handles a product list instead.
                        if (!arrayList2.isEmpty()) {
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            // Offer values are appended for every SKU, even when empty, so index i
                            // in each offer list matches the i-th SKU; the has* flags keep a list
                            // out of the bundle unless at least one entry is set.
                            for (SkuDetails details : arrayList2) {
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    detailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = details.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    // Falls back to the offer_id_token key when offerIdToken is
                                    // empty.
                                    offerIdToken = details.b.optString("offer_id_token");
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocid = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            // e.g. two SKUs with empty offer tokens and offer_type 0 add neither
                            // SKU_OFFER_ID_TOKEN_LIST nor SKU_OFFER_TYPE_LIST, only
                            // skuDetailsTokens if any are present.
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            // Entries after the first become additionalSkus and
                            // additionalSkuTypes; with three SKUs both lists get the SKUs at
                            // positions 1 and 2.
                            if (arrayList2.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(arrayList2.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList2.size() - 1);
                                for (int index = 1; index < arrayList2.size(); index++) {
                                    additionalSkus.add(arrayList2.get(index).a());
                                    additionalSkuTypes.add(arrayList2.get(index).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            if (productList.size() > 0) {
                                Objects.requireNonNull((c2.d_2.a_2) productList.get(0));
                                throw null;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // Any offer-token list requires C; without it p_2.n is reported and
                        // nothing is submitted.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.C) {
                            billingClient.S(c2.p_2.n);
                            return;
                        }
                        boolean hasPackageName;
                        // hasPackageName records whether skuPackageName was added and feeds the
                        // apiVersion choice.
                        if (!TextUtils.isEmpty(firstSku.c())) {
                            bundle.putString("skuPackageName", firstSku.c());
                            hasPackageName = true;
                        } else {
                            if (productDetailsParams != null) {
                                throw null;
                            }
                            hasPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // The proxy package comes from the launching intent's PROXY_PACKAGE extra;
                        // its versionName is looked up through the client's u, and an unknown
                        // package stores package not found instead of failing.
                        Intent intent = this$0.getIntent();
                        if (intent == null) {
                            i_2.f("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", stringExtra);
                            try {
                                bundle.putString("proxyPackageVersion", billingClient.u.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Highest buy-intent API version the connected client supports for this request
                        int apiVersion = billingClient.F && !productList.isEmpty() ? 17 : billingClient.D && hasPackageName ? 15 : billingClient.A ? 9 : 6;
                        // e.g. F false, D true and a package name give 15; F and D false with A
                        // true give 9; all false give 6. The h_2 task goes through U() with 5000
                        // ms and the client's s.
                        future = billingClient.U(new h_2(billingClient, apiVersion, sku, skuType, params, bundle), 5000L, null, billingClient.s);
                    } else {
                        future = billingClient.U(new c2.i_2(billingClient, sku, skuType, 0), 5000L, null, billingClient.s);
                    }
                    try {
                        // Waits up to 5000 ms; a timeout or cancellation reports p_2.k, and any
                        // other exception reports p_2.j.
                        Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = i_2.a(resultBundle, "BillingClient");
                        String debugMessage = i_2.d(resultBundle, "BillingClient");
                        // A non-zero code from i_2.a is copied, with the debug message, into a new
                        // BillingOutcome for S(), and no activity starts.
                        if (responseCode != 0) {
                            i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingOutcome result = new BillingOutcome();
                            result.responseCode = responseCode;
                            result.debugMessage = debugMessage;
                            billingClient.S(result);
                            return;
                        }
                        // The returned BUY_INTENT PendingIntent is handed to ProxyBillingActivity,
                        // started from the MoreGames screen.
                        Intent intent2 = new Intent(this$0, ProxyBillingActivity.class);
                        intent2.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                        this$0.startActivity(intent2);
                    } catch (TimeoutException | CancellationException e) {
                        i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        billingClient.S(c2.p_2.k);
                        return;
                    } catch (Exception e) {
                        i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        billingClient.S(c2.p_2.j);
                        return;
                    }
                    BillingOutcome launchResult = c2.p_2.i;
                }
                return;
            default:
                // Every kind other than 0 reaches here, so the owner must be a GameActivity.
                GameActivity gameActivity = (GameActivity) this.owner;
                Intrinsics.checkNotNullParameter(gameActivity, "this$0");
                NESView nesView = gameActivity.emulatorView;
                // Shows the error when nesView is null or load(rom) returns false; no error is shown
                // when the ROM loads.
                if (!(nesView != null && nesView.load(gameActivity.rom))) {
                    GameActivity.showOnUiThread(gameActivity, "Failed loading");
                }
                return;
        }
    }
}
