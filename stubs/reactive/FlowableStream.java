// Stand-in for the reactive SDK's Flowable (not served): an RxJava 2 Flowable over the publisher it is given.
package reactive;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class FlowableStream<T> extends Flowable<T> {
    private final Publisher<T> source;

    public FlowableStream(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
