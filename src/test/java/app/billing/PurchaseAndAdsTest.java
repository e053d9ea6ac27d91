/*
 * Robolectric tests that drive the lobby and game screens through billing results and ad loading.
 * Each test gets a lobby with a network and SKU details from lobby, feeds it purchase results or
 * clicks, and checks the toasts and the visibility of the purchase text, the banner and the game's
 * ads. Billing and ad work finishes on the main looper, so poll idles that looper until a
 * condition holds before the assertions run.
 */
package app.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.galdanix.AdLoadCallback;

import billing.BillingOutcome;

import c2.b_2;
import c2.p_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;

import info.obralio.contra.R;
import info.obralio.contra.modules.galdanix.GameActivity;
import info.obralio.contra.modules.lobby.MoreGames;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import prefs.AppPreferences;

/** Removing ads by purchase, and the ads themselves. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {
    static final String DONE = "Purchase completed - Ads removed";

    /**
     * Tries up to 500 times with 10 ms sleeps, about five seconds in all, and returns quietly on
     * timeout, so callers must assert afterwards.
     */
    static void poll(BooleanSupplier until) throws Exception {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MoreGames lobby() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network a capabilities object, so a connectivity check during setup
        // finds one.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        MoreGames m = Robolectric.buildActivity(MoreGames.class).setup().get();
        // Waits until SkuDetailsResultListener has stored the SKU that the buy flow needs.
        poll(() -> m.skuDetails != null);
        return m;
    }

    static Purchase buy(String token) throws Exception {
        // The productId matches the SKU the lobby must report, and only the token varies.
        return new Purchase("{\"productId\":\"trb_contra_ad_remove\",\"purchaseToken\":\"" + token + "\"}");
    }

    static void assertAds(MoreGames m, int visibility) {
        // The purchase text and the banner must share one visibility.
        assertEquals(visibility, m.binding.purchaseText.getVisibility());
        assertEquals(visibility, m.binding.adBanner.getVisibility());
    }

    @Test
    public void removeAds() throws Exception {
        MoreGames m = lobby();
        assertEquals("trb_contra_ad_remove", m.skuDetails.a());
        // Clicking buy first must end as cancelled, with the stored status still false and the ads
        // visible.
        m.binding.purchaseText.performClick();
        assertEquals("You have cancelled the purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.Companion.getInstance().getPurchaseStatus());
        assertAds(m, View.VISIBLE);
        // After f gets the purchase, the DONE toast and hidden ads, both here and in a freshly
        // built lobby, show that the purchase is kept across screens.
        m.f(p_2.i, Arrays.asList(buy("tok")));
        poll(() -> ShadowToast.showedToast(DONE));
        assertTrue(ShadowToast.showedToast(DONE));
        assertAds(m, View.GONE);
        assertAds(Robolectric.buildActivity(MoreGames.class).setup().get(), View.GONE);
    }

    @Test
    public void consumeBranches() throws Exception {
        MoreGames m = lobby();
        b_2 ready = m.billingClient;
        // The calls from here to the assertNull each vary one input: an empty token, the kept
        // client with A cleared, a fresh b_2, result k, and a null list. None of them may show a
        // toast.
        m.f(p_2.i, Arrays.asList(buy("")));
        ready.A = false;
        m.f(p_2.i, Arrays.asList(buy("tok")));
        ready.A = true;
        m.billingClient = new b_2(true, m, m);
        m.f(p_2.i, Arrays.asList(buy("tok")));
        m.f(p_2.k, null);
        m.f(p_2.i, null);
        assertNull(ShadowToast.getLatestToast());
        m.billingClient = ready;
        // With the kept client back, two purchases must yield exactly four toasts, DONE among
        // them, and must hide the ads.
        m.f(p_2.i, Arrays.asList(buy("a"), buy("b")));
        poll(() -> ShadowToast.shownToastCount() >= 4);
        assertTrue(ShadowToast.showedToast(DONE));
        assertEquals(4, ShadowToast.shownToastCount());
        assertAds(m, View.GONE);
    }

    @Test
    public void buyFlowBranches() throws Exception {
        MoreGames m = lobby();
        View buy = m.binding.purchaseText;
        b_2 ready = m.billingClient;
        // Neither the kept client with z cleared nor a fresh b_2 may show a toast or start an
        // activity on click.
        ready.z = false;
        buy.performClick();
        m.billingClient = new b_2(true, m, m);
        buy.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
        // Without SKU details, the click throws instead of starting the flow.
        m.skuDetails = null;
        assertThrows(UninitializedPropertyAccessException.class, buy::performClick);
        // Afterwards the disconnect toast appears and, once polled, the lobby holds new SKU
        // details and a client whose P() is true.
        new BillingStateHandler(m).b();
        assertEquals("billing service disconnected", ShadowToast.getTextOfLatestToast());
        poll(() -> m.skuDetails != null);
        assertTrue(m.billingClient.P());
        assertEquals("trb_contra_ad_remove", m.skuDetails.a());
    }

    static void assertGame(MoreGames m, int visibility, boolean loaded) {
        // Clicking the root layout must produce the GameActivity intent, which is then used to
        // build the game activity.
        m.binding.rootLayout.performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, i).setup();
        try {
            GameActivity g = c.get();
            for (int id : new int[] {R.id.activity_main_adView, R.id.activity_main_adView2}) {
                AdView v = g.findViewById(id);
                assertEquals(visibility, v.getVisibility());
                assertEquals(loaded, v.loadedRequest != null);
            }
            // Loaded means both banners got a request and the interstitial was shown with the
            // configured ad unit.
            assertEquals(loaded, g.interstitialAd != null && g.interstitialAd.shown
                    && g.interstitialAd.adUnitId.equals(g.getString(R.string.admob_interstitial)));
            // A failed load must clear the interstitial.
            new AdLoadCallback(g).onAdFailedToLoad(new AdError());
            assertNull(g.interstitialAd);
        } finally {
            // This runs even when an assertion fails, so the game activity is always torn down.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void adsWithoutPurchase() throws Exception {
        MoreGames m = lobby();
        // Without a purchase, the lobby banner is loaded and the game's ads are visible and
        // loaded.
        assertNotNull(m.binding.adBanner.loadedRequest);
        assertGame(m, View.VISIBLE, true);
    }

    @Test
    public void adsHiddenAfterPurchase() throws Exception {
        MoreGames owned = lobby();
        // A result with code 7 and no list must hide the lobby's ads. A new lobby then keeps them
        // hidden and loads no banner, and the game shows and loads no ads.
        owned.f(new BillingOutcome(7, ""), null);
        assertAds(owned, View.GONE);
        MoreGames m = lobby();
        assertAds(m, View.GONE);
        assertNull(m.binding.adBanner.loadedRequest);
        assertGame(m, View.GONE, false);
    }
}
