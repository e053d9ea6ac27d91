// Stand-in for the reactive SDK's Maybe.zipArray (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import reactive.MaybeStream;

public final class ZipMaybe<R> extends MaybeStream<R> {
    public ZipMaybe(MaybeSource<?>[] sources, Function<? super Object[], ? extends R> zipper) {
        super(Maybe.zipArray(zipper, sources));
    }
}
