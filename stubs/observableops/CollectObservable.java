// Stand-in for the reactive SDK's Observable.toList(collectionSupplier) (not served): hands on to RxJava 2.
package observableops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class CollectObservable<T, U extends Collection<? super T>> extends Single<U> {
    private final Single<U> op;

    public CollectObservable(ObservableSource<T> source, Callable<U> collection) {
        op = Observable.wrap(source).toList(collection);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super U> observer) {
        op.subscribe(observer);
    }
}
