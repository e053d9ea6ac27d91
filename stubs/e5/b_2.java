// Stand-in for the Google Mobile Ads SDK's initializer (an ad service, not served) under the name the code calls:
// h(context, listener) = MobileAds.initialize; nothing is contacted, it reports completion at once.
package e5;

import android.content.Context;

import listeners.CompletionListener;
import listeners.CompletionStatus;

public final class b_2 {
    public static void h(Context context, CompletionListener listener) {
        listener.onComplete(new CompletionStatus());
    }
}
