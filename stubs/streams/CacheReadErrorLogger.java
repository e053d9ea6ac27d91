// Stand-in for the in-app messaging SDK's cache read error logger (not served).
package streams;

import io.reactivex.functions.Consumer;
import logs.InAppLog;

public final class CacheReadErrorLogger implements Consumer<Throwable> {
    public static final CacheReadErrorLogger INSTANCE = new CacheReadErrorLogger();

    @Override
    public void accept(Throwable error) {
        InAppLog.info("Cache read error: " + error.getMessage());
    }
}
