// Stand-in for the in-app messaging SDK's scheduler entry (not served): the RxJava 2 Scheduler to run work on.
package reactive;

import io.reactivex.Scheduler;

public final class WorkScheduler {
    public final Scheduler scheduler;

    public WorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
