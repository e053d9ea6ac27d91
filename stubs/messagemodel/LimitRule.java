// Stand-in for the in-app messaging SDK's rate limit (not served): a limiter key, how many events per window, and
// the window's length.
package messagemodel;

public final class LimitRule {
    private final String key;
    public final long limit;
    public final long timeToLiveMillis;

    public LimitRule(String key, long limit, long timeToLiveMillis) {
        this.key = key;
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String getKey() {
        return key;
    }
}
