// Stand-in for the event-upload runtime's dropped-event record (not served): why events were dropped.
package metrics;

public final class DroppedEvent {
    public enum Reason {
        INVALID_PAYLOD
    }
}
