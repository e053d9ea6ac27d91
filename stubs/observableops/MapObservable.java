// Stand-in for the reactive SDK's Observable.map (not served): hands on to RxJava 2.
package observableops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public final class MapObservable<T, R> extends Observable<R> {
    private final Observable<R> op;

    public MapObservable(ObservableSource<T> source, Function<? super T, ? extends R> mapper) {
        op = Observable.wrap(source).map(mapper);
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        op.subscribe(observer);
    }
}
