// Stand-in for the in-app messaging SDK's rate-limit write (not served): stores the updated limits in the limiter.
package proxies;

import io.reactivex.functions.Consumer;
import streams.RateLimitState;
import streams.RateLimiter;

public final class LimiterUpdate implements Consumer<RateLimitState> {
    private final RateLimiter limiter;

    public LimiterUpdate(RateLimiter limiter) {
        this.limiter = limiter;
    }

    @Override
    public void accept(RateLimitState state) {
        limiter.state = state;
    }
}
