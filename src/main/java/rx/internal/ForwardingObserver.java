package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

import nb.q_2;

/**
 * Passes values and errors straight downstream. The disposable goes into an AtomicReference shared
 * with whoever created this observer.
 */
public final class ForwardingObserver<T> implements q_2<T> {
    public final AtomicReference<pb.b_2> upstream;
    public final q_2<? super T> downstream;

    public ForwardingObserver(
            AtomicReference<pb.b_2> upstream,
            q_2<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void b(Throwable t) {
        downstream.b(t);
    }

    @Override
    public void c(pb.b_2 d) {
        // Keeps no field of its own and writes only through the shared reference.
        sb.b_2.p(this.upstream, d);
    }

    @Override
    public void e(T value) {
        downstream.e(value);
    }
}
