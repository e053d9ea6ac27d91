// Stand-in for the reactive SDK's Maybe.map (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import reactive.MaybeStream;

public final class MapMaybe<T, R> extends MaybeStream<R> {
    public MapMaybe(MaybeSource<T> source, Function<? super T, ? extends R> mapper) {
        super(Maybe.wrap(source).map(mapper));
    }
}
