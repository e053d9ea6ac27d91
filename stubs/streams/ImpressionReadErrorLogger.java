// Stand-in for the in-app messaging SDK's impression store read error logger (not served).
package streams;

import io.reactivex.functions.Consumer;
import logs.InAppLog;

public final class ImpressionReadErrorLogger implements Consumer<Throwable> {
    public static final ImpressionReadErrorLogger INSTANCE = new ImpressionReadErrorLogger();

    @Override
    public void accept(Throwable error) {
        InAppLog.info("Impressions store read fail: " + error.getMessage());
    }
}
