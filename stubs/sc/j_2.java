// Stand-in for Kotlin's kotlin.jvm.internal.Ref.IntRef under the name the first commit calls: one shared mutable int.
package sc;

public final class j_2 {
    public int q;
}
