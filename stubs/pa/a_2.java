// Stand-in for a toast-styling library's global configuration (not served): the typeface, text size and two style
// switches that Contra sets at start; the app's plain toasts do not read them.
package pa;

import android.graphics.Typeface;

public final class a_2 {
    public static Typeface a;
    public static int b;
    public static boolean c;
    public static boolean d;
}
