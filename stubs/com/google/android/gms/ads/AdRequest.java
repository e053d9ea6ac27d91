// Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not served).
package com.google.android.gms.ads;

public final class AdRequest {
    /**
     * Only build() here; the SDK's builder also sets keywords, content URL and extras.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
