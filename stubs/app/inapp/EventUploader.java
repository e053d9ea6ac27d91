// Stand-in for the event-upload runtime's uploader (not served): the local event store it records into, both as
// the event store and as the health-metrics counter.
package app.inapp;

import persistence.LocalEventStore;

public final class EventUploader {
    public final LocalEventStore eventStore;
    public final LocalEventStore healthMetrics;

    public EventUploader(LocalEventStore store) {
        this.eventStore = store;
        this.healthMetrics = store;
    }
}
