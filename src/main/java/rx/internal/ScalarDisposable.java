package rx.internal;

import io.reactivex.Observer;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

/**
 * Holds a single value that poll() hands out once.
 * 
 * @param <T> the value type
 */
public class ScalarDisposable<T> extends BasicIntQueueDisposable<T> {

    public final Observer<? super T> downstream;
    public T value;

    public ScalarDisposable(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        // Drops the value, and poll() returns null from then on.
        lazySet(32);
        value = null;
    }

    @Override
    public final T poll() {
        // Hands the value out only in state 16, then moves to 32, so a second poll() returns null.
        if (get() == 16) {
            T v = value;
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        // Empty in every state except 16.
        return get() != 16;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only asynchronous fusion (ASYNC) is offered: it moves to state 8 and answers ASYNC;
        // any other request answers NONE and leaves the state as it is.
        if ((mode & ASYNC) != 0) {
            lazySet(8);
            return ASYNC;
        }
        return NONE;
    }

    @Override
    public final void dispose() {
        set(4);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }
}
