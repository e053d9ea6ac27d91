// Stand-in for the reactive SDK's Flowable emitter (not served): RxJava 2's FlowableEmitter.
package reactive;

import io.reactivex.FlowableEmitter;

public interface SubscribeEmitter<T> extends FlowableEmitter<T> {
}
