// Stand-in for the reactive SDK's Maybe.switchIfEmpty(Single) (not served): hands on to RxJava 2.
package singleops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SwitchIfEmptySingle<T> extends Single<T> {
    private final Single<T> op;

    public SwitchIfEmptySingle(MaybeSource<T> source, SingleSource<? extends T> other) {
        op = Maybe.wrap(source).switchIfEmpty(other);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        op.subscribe(observer);
    }
}
