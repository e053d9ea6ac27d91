// Stand-in for the reactive SDK's Maybe.toObservable (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ObservableFromMaybe<T> extends Observable<T> {
    private final Observable<T> op;

    public ObservableFromMaybe(MaybeSource<T> source) {
        op = Maybe.wrap(source).toObservable();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        op.subscribe(observer);
    }
}
