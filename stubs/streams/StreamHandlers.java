// Stand-in for the in-app messaging SDK's stream handler lambda (not served): kind 1, the only one called, puts a
// fetched response into the campaign cache (storage and memory).
package streams;

import io.reactivex.functions.Consumer;
import responses.CampaignsResponse;

public final class StreamHandlers implements Consumer<Object> {
    private final MessageStreamManager manager;

    public StreamHandlers(MessageStreamManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void accept(Object response) {
        CampaignCacheClient cache = manager.campaignCache;
        cache.storage.stored = response;
        cache.cachedResponse = (CampaignsResponse) response;
    }
}
