// Stand-in for the in-app messaging SDK's counter increment (not served): the stored limits with the rule's counter
// counted up by one.
package streams;

import io.reactivex.functions.Function;
import messagemodel.LimitRule;

import java.util.HashMap;
import java.util.Map;

public final class CounterIncrement implements Function<Counter, RateLimitState> {
    private final RateLimitState state;
    private final LimitRule rule;

    public CounterIncrement(RateLimitState state, LimitRule rule) {
        this.state = state;
        this.rule = rule;
    }

    @Override
    public RateLimitState apply(Counter counter) {
        Map<String, Counter> counters = new HashMap<>(state.counters);
        counters.put(rule.getKey(), new Counter(counter.value + 1, counter.startTimeMillis));
        return new RateLimitState(counters);
    }
}
