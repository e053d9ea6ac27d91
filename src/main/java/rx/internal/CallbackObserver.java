package rx.internal;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream disposable; on error it marks itself disposed and
 * reports the error as not implemented.
 */
public final class CallbackObserver extends AtomicReference<pb.b_2>
        implements nb.b_2, pb.b_2 {

    public CallbackObserver() {
        super();
    }

    @Override
    public void b(Throwable t) {
        // Marked disposed before the error is reported, whatever gc.a_2.b then does.
        lazySet(sb.b_2.DISPOSED);
        gc.a_2.b(new OnErrorNotImplementedException(t));
    }

    @Override
    public void a() {
        // Completion only marks this disposed; nothing else is signalled.
        lazySet(sb.b_2.DISPOSED);
    }

    @Override
    public void c(pb.b_2 d) {
        sb.b_2.r(this, d);
    }

    @Override
    public void h() {
        sb.b_2.d(this);
    }
}
