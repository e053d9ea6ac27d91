// Stand-in for the Play Billing library's internal helper (not served): reads a service reply bundle and logs.
package r5;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {
    public static int a;

    /** The reply's RESPONSE_CODE: 6 (error) without a bundle, 0 (OK) when the key is missing. */
    public static int a(Bundle bundle, String tag) {
        // tag is unused here, and a code that is not an int gives 0, where the library's helper
        // logs and gives 6.
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void g(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
