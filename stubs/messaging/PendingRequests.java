// Stand-in for Firebase Messaging's request deduplicator (not served): the running token request per key.
package messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {
    public final Map<String, Task<?>> requests = new HashMap<>();
}
