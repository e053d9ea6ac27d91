// Stand-in for the reactive SDK's Maybe.flatMap (not served): hands on to RxJava 2; the mapper returns a MaybeSource.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import reactive.MaybeStream;

public final class FlatMapMaybe<T> extends MaybeStream<T> {
    @SuppressWarnings("unchecked")
    public FlatMapMaybe(MaybeSource<?> source, Function<Object, ?> mapper) {
        super(Maybe.wrap((MaybeSource<Object>) source).flatMap(value -> (MaybeSource<T>) mapper.apply(value)));
    }
}
