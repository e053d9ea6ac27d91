/*
 * Passes success and error straight to the downstream SingleObserver, while the upstream
 * Disposable goes into an AtomicReference the caller supplies, so the caller can dispose the
 * subscription through that shared reference.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ForwardingObserver<T> implements SingleObserver<T> {
    public final AtomicReference<Disposable> upstream;
    public final SingleObserver<? super T> downstream;

    public ForwardingObserver(
            AtomicReference<Disposable> upstream,
            SingleObserver<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // DisposableHelper.replace swaps in the new disposable without disposing the one it
        // replaces; if the reference is already disposed, the incoming one is disposed instead.
        DisposableHelper.replace(this.upstream, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }
}
