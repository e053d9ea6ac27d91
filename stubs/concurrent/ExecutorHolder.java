// Stand-in for the Firebase SDKs' shared background executor holder (not served).
package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService SHARED = Executors.newCachedThreadPool();
}
