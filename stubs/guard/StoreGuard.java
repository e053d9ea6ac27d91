// Stand-in for the event-upload runtime's store guard (not served): the work it runs as one critical section.
package guard;

public interface StoreGuard {
    interface GuardedWork {
        Object execute();
    }
}
