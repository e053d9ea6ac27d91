// Stand-in for the reactive SDK's Maybe (not served): a MaybeSource whose operators hand the work on to RxJava 2.
package reactive;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public class MaybeStream<T> implements MaybeProvider<T> {
    private final MaybeSource<T> source;

    public MaybeStream(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> MaybeStream<T> just(T item) {
        return new MaybeStream<>(Maybe.just(item));
    }

    public final MaybeStream<T> switchIfEmpty(MaybeSource<? extends T> other) {
        return new MaybeStream<>(Maybe.wrap(this).switchIfEmpty(other));
    }

    public final MaybeStream<T> onErrorResumeNext(MaybeSource<? extends T> next) {
        return new MaybeStream<>(Maybe.wrap(this).onErrorResumeNext(next));
    }

    public final MaybeStream<T> defaultIfEmpty(T item) {
        return new MaybeStream<>(Maybe.wrap(this).defaultIfEmpty(item));
    }
}
