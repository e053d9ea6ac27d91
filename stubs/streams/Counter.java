// Stand-in for the in-app messaging SDK's rate-limit counter (not served): a count and when its window started.
package streams;

public final class Counter {
    public final long value;
    public final long startTimeMillis;

    public Counter(long value, long startTimeMillis) {
        this.value = value;
        this.startTimeMillis = startTimeMillis;
    }
}
