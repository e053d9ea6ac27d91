// Stand-in for the Google Mobile Ads SDK's interstitial load callback (an ad service, not served).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
