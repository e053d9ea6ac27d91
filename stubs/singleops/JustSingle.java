// Stand-in for the reactive SDK's Single.just (not served): hands on to RxJava 2.
package singleops;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class JustSingle<T> extends Single<T> {
    private final Single<T> op;

    public JustSingle(T item) {
        op = Single.just(item);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        op.subscribe(observer);
    }
}
