package rx.internal;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base class for observers that forward to a downstream observer and
 * expose the upstream's queue when the upstream has one.
 *
 * @param <T> the upstream value type
 * @param <R> the result value type
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {

    /** The downstream observer. */
    public final Observer<? super R> downstream;
    
    /** The upstream disposable. */
    public Disposable upstreamDisposable;
    
    /** The upstream's queue if it offers one; otherwise null. */
    public QueueDisposable<T> queue;
    
    public int sourceMode;
    
    /** Indicates the sequence has terminated and downstream has been notified. */
    public boolean done;
    
    /**
     * Construct the actual observer with the downstream.
     * @param downstream the downstream observer.
     */
    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable d) {
        // Nothing is stored or forwarded unless DisposableHelper.validate accepts the new disposable.
        if (DisposableHelper.validate(this.upstreamDisposable, d)) {
            this.upstreamDisposable = d;
            // queue stays null when the upstream offers no queue. isEmpty() and clear() may then
            // be called only if a queue was captured.
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>)d;
            }

            // The fields are set before this observer is handed downstream, so downstream calls
            // made from inside onSubscribe() already see them.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        // At most one terminal signal reaches downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        // An error arriving after termination goes to RxJavaPlugins.onError instead of downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void dispose() {
        // Valid only after onSubscribe() has stored a disposable; before that the field is null.
        upstreamDisposable.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstreamDisposable.isDisposed();
    }

    @Override
    public final boolean offer(R value) {
        // Values flow only from upstream to downstream, so offering into this observer always
        // throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }
    
    @Override
    public final void clear() {
        queue.clear();
    }
}
