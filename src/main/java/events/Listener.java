/*
 * The shared instance is kept in listener. start is synchronized, so concurrent calls are
 * serialized and repeated calls leave the same state.
 */
package events;

/**
 * A start-once hook that NotificationHelper starts before it builds each pending intent. Nothing else of it is
 * known: it only records that it was started, and starting it again changes nothing.
 */
public final class Listener {
    public static Listener listener;
    private boolean started;

    public synchronized void start() {
        started = true;
    }
}
