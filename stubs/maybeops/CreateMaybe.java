// Stand-in for the reactive SDK's Maybe.create over a task (not served): gives each observer an emitter that the
// task's listeners complete once.
package maybeops;

import disposables.DisposableHandle;
import disposal.DisposableState;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import reactive.MaybeStream;
import reactive.OutcomeEmitter;
import taskbridge.TaskMaybeAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class CreateMaybe<T> extends MaybeStream<T> {
    public CreateMaybe(TaskMaybeAdapter<T> adapter) {
        super(observer -> {
            CreateEmitter<T> emitter = new CreateEmitter<>(observer);
            observer.onSubscribe(emitter);
            adapter.subscribe(emitter);
        });
    }

    public static final class CreateEmitter<T> extends AtomicReference<DisposableHandle> implements OutcomeEmitter, Disposable {
        public final MaybeObserver<? super T> downstream;

        CreateEmitter(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable error) {
            // Unlike RxJava's Maybe.create emitter, neither terminal method here disposes the
            // swapped-out handle after signalling downstream.
            if (get() == DisposableState.DISPOSED || getAndSet(DisposableState.DISPOSED) == DisposableState.DISPOSED) {
                RxJavaPlugins.onError(error);
                return;
            }
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            if (get() != DisposableState.DISPOSED && getAndSet(DisposableState.DISPOSED) != DisposableState.DISPOSED) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHandle previous = getAndSet(DisposableState.DISPOSED);
            if (previous != null) {
                previous.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableState.DISPOSED;
        }
    }
}
