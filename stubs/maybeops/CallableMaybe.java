// Stand-in for the reactive SDK's Maybe.fromCallable (not served): hands on to RxJava 2 (null = empty).
package maybeops;

import io.reactivex.Maybe;
import reactive.MaybeStream;

import java.util.concurrent.Callable;

public final class CallableMaybe<T> extends MaybeStream<T> {
    public CallableMaybe(Callable<? extends T> callable) {
        super(Maybe.fromCallable(callable));
    }
}
