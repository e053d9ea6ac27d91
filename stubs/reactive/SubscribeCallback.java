// Stand-in for the reactive SDK's Flowable subscribe callback (not served): called with each new emitter.
package reactive;

public interface SubscribeCallback {
    void onSubscribe(SubscribeEmitter emitter);
}
