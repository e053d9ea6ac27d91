// Stand-in for the Toasty library's global toast style (not served): the typeface, text size, icon tint and queueing
// that Contra sets at start; the app's plain toasts do not read them.
package es.dmoral.toasty;

import android.graphics.Typeface;

public final class Toasty {
    public static Typeface currentTypeface;
    public static int textSize;
    public static boolean tintIcon;
    public static boolean allowQueue;
}
