// Stand-in for the reactive SDK's Maybe.filter (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Predicate;
import reactive.MaybeStream;

public final class FilterMaybe<T> extends MaybeStream<T> {
    public FilterMaybe(MaybeSource<T> source, Predicate<? super T> predicate) {
        super(Maybe.wrap(source).filter(predicate));
    }
}
