/*
 * Handles the result of an interstitial ad load for a game activity, keeping the activity's stored
 * ad reference current.
 */
package app.galdanix;

import info.obralio.contra.modules.galdanix.GameActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final GameActivity activity;

    public AdLoadCallback(final GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final AdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitial) {
        activity.interstitialAd = interstitial;
        // Shows the ad as soon as it arrives, with no wait for a later trigger.
        interstitial.show(activity);
    }
}
