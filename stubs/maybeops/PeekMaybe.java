// Stand-in for the reactive SDK's Maybe peek (doOnSuccess + doOnError; not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;
import reactive.MaybeStream;

public final class PeekMaybe<T> extends MaybeStream<T> {
    public PeekMaybe(MaybeSource<T> source, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        super(Maybe.wrap(source).doOnSuccess(onSuccess).doOnError(onError));
    }
}
