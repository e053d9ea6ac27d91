// Stand-in for the reactive SDK's first element of a Single's collection (not served): flattenAsObservable +
// firstElement in RxJava 2; empty when the collection is.
package maybeops;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import reactive.MaybeStream;

public final class FirstElementMaybe<T, U> extends MaybeStream<U> {
    public FirstElementMaybe(SingleSource<T> source, Function<? super T, ? extends Iterable<? extends U>> toIterable) {
        super(Single.wrap(source).flattenAsObservable(toIterable).firstElement());
    }
}
