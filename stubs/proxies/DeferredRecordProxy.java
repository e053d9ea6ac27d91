// Stand-in for Crashlytics' deferred analytics proxy (not served): the current record source (disabled until one
// arrives) and the handlers kept for it meanwhile.
package proxies;

import handlers.DisabledRecordSource;
import handlers.RecordHandler;
import handlers.RecordSource;

import java.util.ArrayList;
import java.util.List;

public final class DeferredRecordProxy {
    public RecordSource source = new DisabledRecordSource();
    public final List<RecordHandler> pendingHandlers = new ArrayList<>();
}
