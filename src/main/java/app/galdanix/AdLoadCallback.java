package app.galdanix;

import info.obralio.contra.modules.galdanix.GameActivity;

import app.base.BaseActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdLoadCallback extends androidx.activity.result.c_2 {
    public final GameActivity activity;

    public AdLoadCallback(final GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void u(final AdError adError) {
        // A failed load clears the interstitial held on the activity.
        activity.interstitialAd = null;
    }

    @Override
    public void w(Object object) {
        // Any other result type throws ClassCastException.
        InterstitialAd interstitial = (InterstitialAd) object;
        BaseActivity activity = this.activity;
        // The ad is kept on the activity and then shown over it.
        activity.interstitialAd = interstitial;
        interstitial.show(activity);
    }
}
