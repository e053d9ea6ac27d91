package rx.internal;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream disposable; on error it marks itself disposed and
 * reports the error as not implemented.
 */
public final class CallbackObserver extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {

    public CallbackObserver() {
        super();
    }

    @Override
    public void onError(Throwable t) {
        // Marked disposed before the error is reported, whatever RxJavaPlugins.onError then does.
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
    }

    @Override
    public void onComplete() {
        // Completion only marks this disposed; nothing else is signalled.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
