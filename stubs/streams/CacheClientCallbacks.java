// Stand-in for the in-app messaging SDK's cache-client lambda (not served): kind 0, the only one called, forgets the
// in-memory response when a cache read fails.
package streams;

import io.reactivex.functions.Consumer;

public final class CacheClientCallbacks implements Consumer<Throwable> {
    private final CampaignCacheClient client;

    public CacheClientCallbacks(CampaignCacheClient client, int kind) {
        this.client = client;
    }

    @Override
    public void accept(Throwable error) {
        client.cachedResponse = null;
    }
}
