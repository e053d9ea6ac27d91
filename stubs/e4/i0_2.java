// Stand-in for the Kotlin compiler's null-check intrinsics under the name the first commit calls; hands on to
// kotlin.jvm.internal.Intrinsics.
package e4;

import kotlin.jvm.internal.Intrinsics;

public final class i0_2 {
    public static void r(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void q(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void A(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
