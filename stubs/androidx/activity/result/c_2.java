// Stand-in for the Google Mobile Ads SDK's interstitial load callback (an ad service, not served), under the
// obfuscated name the code extends: u(error) = failed to load, w(ad) = loaded.
package androidx.activity.result;

import com.google.android.gms.ads.AdError;

public abstract class c_2 {
    public void u(AdError adError) {
    }

    public void w(Object ad) {
    }
}
