// Stand-in (not served; not AndroidX despite the package) for the in-app messaging SDK's cache-hit logging consumer.
package androidx.fragment.app;

import io.reactivex.functions.Consumer;
import logs.InAppLog;

public final class p0_2 implements Consumer<Object> {
    public static final p0_2 q = new p0_2();

    @Override
    public void accept(Object response) {
        InAppLog.debug("Fetched from cache");
    }
}
