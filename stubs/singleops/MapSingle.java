// Stand-in for the reactive SDK's Single.map (not served): hands on to RxJava 2.
package singleops;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class MapSingle<T, R> extends Single<R> {
    private final Single<R> op;

    public MapSingle(SingleSource<T> source, Function<? super T, ? extends R> mapper) {
        op = Single.wrap(source).map(mapper);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        op.subscribe(observer);
    }
}
