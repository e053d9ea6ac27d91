// Stand-in for the event-upload runtime's client health metrics store (not served).
package persistence;

public interface MetricsStore {
    Object loadMetrics();
}
