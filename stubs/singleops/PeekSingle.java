// Stand-in for the reactive SDK's Single.doOnSuccess (not served): hands on to RxJava 2.
package singleops;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public final class PeekSingle<T> extends Single<T> {
    private final Single<T> op;

    public PeekSingle(SingleSource<T> source, Consumer<? super T> onSuccess) {
        op = Single.wrap(source).doOnSuccess(onSuccess);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        op.subscribe(observer);
    }
}
