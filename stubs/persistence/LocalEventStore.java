// Stand-in for the event-upload runtime's local event store (not served), in memory: pending events with the time
// they were stored, and dropped-event counts per (log source, reason).
package persistence;

import metrics.DroppedEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class LocalEventStore implements MetricsStore {
    private static final long MAX_AGE_MS = TimeUnit.DAYS.toMillis(7);
    public final Map<Object, Long> events = new HashMap<>();
    private final Map<List<Object>, Integer> dropped = new HashMap<>();

    /** Drops events older than the maximum age; returns how many. */
    public synchronized Integer cleanUp() {
        int before = events.size();
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        events.values().removeIf(storedAt -> storedAt < oldest);
        return before - events.size();
    }

    public synchronized void recordSuccess(Iterable<?> sent) {
        for (Object event : sent) {
            events.remove(event);
        }
    }

    public synchronized void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
        dropped.merge(Arrays.asList(logSource, reason), count, Integer::sum);
    }

    @Override
    public synchronized Map<List<Object>, Integer> loadMetrics() {
        return new HashMap<>(dropped);
    }
}
