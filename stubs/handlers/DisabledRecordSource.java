// Stand-in for Crashlytics' disabled breadcrumb source (not served): while no analytics is present it registers nothing.
package handlers;

public final class DisabledRecordSource implements RecordSource {
    @Override
    public void publish(RecordHandler handler) {
    }
}
