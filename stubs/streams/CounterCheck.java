// Stand-in for the in-app messaging SDK's counter filter (not served): keeps a counter whose window has not expired.
package streams;

import io.reactivex.functions.Predicate;
import messagemodel.LimitRule;

public final class CounterCheck implements Predicate<Counter> {
    private final LimitRule rule;

    public CounterCheck(RateLimiter limiter, LimitRule rule) {
        this.rule = rule;
    }

    @Override
    public boolean test(Counter counter) {
        return System.currentTimeMillis() - counter.startTimeMillis <= rule.timeToLiveMillis;
    }
}
