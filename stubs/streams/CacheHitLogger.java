// Stand-in for the in-app messaging SDK's cache-hit logging consumer (not served).
package streams;

import io.reactivex.functions.Consumer;
import logs.InAppLog;

public final class CacheHitLogger implements Consumer<Object> {
    public static final CacheHitLogger INSTANCE = new CacheHitLogger();

    @Override
    public void accept(Object response) {
        InAppLog.debug("Fetched from cache");
    }
}
