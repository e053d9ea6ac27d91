// Stand-in for Firebase Messaging's topics subscriber (not served): a queue of pending topic operations and a sync
// that, after its delay, carries them out on RxJava 2's computation scheduler (the stand-in has no server: an
// operation is done when it leaves the queue).
package messaging;

import io.reactivex.schedulers.Schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class TopicSyncer {
    public final Queue<String> store = new ConcurrentLinkedQueue<>();
    public boolean syncing;

    public synchronized void syncWithDelay(long delaySeconds) {
        syncing = true;
        Schedulers.computation().scheduleDirect(() -> {
            while (store.poll() != null) {
            }
            synchronized (this) {
                syncing = false;
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
