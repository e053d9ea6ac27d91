// Stand-in for Crashlytics' breadcrumb source (not served): takes handlers to report records to.
package handlers;

public interface RecordSource {
    void publish(RecordHandler handler);
}
