// Stand-in for the Google Mobile Ads SDK's initializer (an ad service, not served): nothing is contacted, it reports
// completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import listeners.CompletionListener;
import listeners.CompletionStatus;

public final class MobileAds {
    public static void initialize(Context context, CompletionListener listener) {
        listener.onComplete(new CompletionStatus());
    }
}
