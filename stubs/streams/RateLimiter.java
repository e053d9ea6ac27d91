// Stand-in for the in-app messaging SDK's rate limiter client (not served): the stored limits (none until the
// first update) and fresh counters.
package streams;

import maybeops.CallableMaybe;
import reactive.MaybeStream;

public final class RateLimiter {
    public volatile RateLimitState state;

    public Counter newCounter() {
        return new Counter(0, System.currentTimeMillis());
    }

    public MaybeStream<RateLimitState> getState() {
        return new CallableMaybe<>(() -> state);
    }
}
