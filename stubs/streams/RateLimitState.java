// Stand-in for the in-app messaging SDK's stored rate limits (not served): a counter per limiter key.
package streams;

import java.util.Collections;
import java.util.Map;

public final class RateLimitState {
    private static final RateLimitState DEFAULT = new RateLimitState(Collections.emptyMap());
    public final Map<String, Counter> counters;

    public RateLimitState(Map<String, Counter> counters) {
        this.counters = Collections.unmodifiableMap(counters);
    }

    public Counter getCounterOrDefault(String key, Counter defaultCounter) {
        return counters.getOrDefault(key, defaultCounter);
    }

    public static RateLimitState getDefaultInstance() {
        return DEFAULT;
    }
}
