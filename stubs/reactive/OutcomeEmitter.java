// Stand-in for the reactive SDK's Maybe emitter (not served): what a task's failure listener reports to.
package reactive;

public interface OutcomeEmitter {
    void onError(Throwable error);

    void onComplete();
}
