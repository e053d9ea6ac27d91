// Stand-in for Crashlytics' breadcrumb handler (not served): what a record source is given to report to.
package handlers;

public interface RecordHandler {
}
