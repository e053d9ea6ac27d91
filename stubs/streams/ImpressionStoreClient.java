// Stand-in for the in-app messaging SDK's impression storage client (not served): the impressions kept in memory.
package streams;

import maybeops.EmptyMaybe;
import reactive.MaybeStream;

public final class ImpressionStoreClient {
    public volatile MaybeStream<?> cachedImpressions = EmptyMaybe.INSTANCE;

    public MaybeStream<?> getAllImpressions() {
        return cachedImpressions;
    }
}
