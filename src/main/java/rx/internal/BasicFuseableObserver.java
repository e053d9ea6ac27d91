package rx.internal;

import nb.n;

/**
 * Base class for observers that forward to a downstream observer and
 * expose the upstream's queue when the upstream has one.
 *
 * @param <T> the upstream value type
 * @param <R> the result value type
 */
public abstract class BasicFuseableObserver<T, R> implements n<T>, ub.e_2<R> {

    /** The downstream observer. */
    public final n<? super R> downstream;
    
    /** The upstream disposable. */
    public pb.b_2 upstreamDisposable;
    
    /** The upstream's queue if it offers one; otherwise null. */
    public ub.e_2<T> queue;
    
    public int sourceMode;
    
    /** Indicates the sequence has terminated and downstream has been notified. */
    public boolean done;
    
    /**
     * Construct the actual observer with the downstream.
     * @param downstream the downstream observer.
     */
    public BasicFuseableObserver(n<? super R> downstream) {
        this.downstream = downstream;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void c(pb.b_2 d) {
        // Nothing is stored or forwarded unless sb.b_2.s accepts the new disposable.
        if (sb.b_2.s(this.upstreamDisposable, d)) {
            this.upstreamDisposable = d;
            // queue stays null when the upstream offers no queue. isEmpty() and clear() may then
            // be called only if a queue was captured.
            if (d instanceof ub.e_2) {
                this.queue = (ub.e_2<T>)d;
            }

            // The fields are set before this observer is handed downstream, so downstream calls
            // made from inside c() already see them.
            downstream.c(this);
        }
    }

    @Override
    public final void a() {
        // At most one terminal signal reaches downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.a();
    }

    @Override
    public final void b(Throwable t) {
        // An error arriving after termination goes to gc.a_2.b instead of downstream.
        if (done) {
            gc.a_2.b(t);
            return;
        }
        done = true;
        downstream.b(t);
    }

    @Override
    public final void h() {
        // Valid only after c() has stored a disposable; before that the field is null.
        upstreamDisposable.h();
    }

    @Override
    public final boolean offer(R value) {
        // Values flow only from upstream to downstream, so offering into this observer always
        // throws.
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
