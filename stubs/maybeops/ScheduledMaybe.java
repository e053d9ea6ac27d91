// Stand-in for the reactive SDK's Maybe.subscribeOn (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import reactive.MaybeStream;
import reactive.WorkScheduler;

public final class ScheduledMaybe<T> extends MaybeStream<T> {
    public ScheduledMaybe(MaybeSource<T> source, WorkScheduler scheduler) {
        super(Maybe.wrap(source).subscribeOn(scheduler.scheduler));
    }
}
