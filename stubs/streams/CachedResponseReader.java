// Stand-in for the in-app messaging SDK's in-memory cache read (not served): the cached response, or null.
package streams;

import java.util.concurrent.Callable;

public final class CachedResponseReader implements Callable<Object> {
    private final CampaignCacheClient client;

    public CachedResponseReader(CampaignCacheClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return client.cachedResponse;
    }
}
