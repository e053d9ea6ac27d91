// Stand-in for the Play Billing library's empty immutable list (not served).
package r5;

import java.util.Collections;

public final class b_2 {
    public static final r_2 u = new r_2<>(Collections.emptyList());
}
