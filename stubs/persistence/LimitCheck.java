// Stand-in for the in-app messaging SDK's rate-limit filter (not served): a counter allows another event when its
// window has expired or it is below the limit.
package persistence;

import io.reactivex.functions.Predicate;
import messagemodel.LimitRule;
import streams.Counter;
import streams.RateLimiter;

public final class LimitCheck implements Predicate<Object> {
    private final LimitRule rule;

    public LimitCheck(RateLimiter limiter, LimitRule rule) {
        this.rule = rule;
    }

    @Override
    public boolean test(Object value) {
        Counter counter = (Counter) value;
        return System.currentTimeMillis() - counter.startTimeMillis > rule.timeToLiveMillis || counter.value < rule.limit;
    }
}
