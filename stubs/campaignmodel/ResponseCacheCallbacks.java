// Stand-in for the in-app messaging SDK's campaign-cache lambda (not served): kind 1, the only one called, keeps a
// response read from storage in the cache client's memory.
package campaignmodel;

import io.reactivex.functions.Consumer;
import responses.CampaignsResponse;
import streams.CampaignCacheClient;

public final class ResponseCacheCallbacks implements Consumer<Object> {
    private final CampaignCacheClient client;

    public ResponseCacheCallbacks(CampaignCacheClient client, int kind) {
        this.client = client;
    }

    @Override
    public void accept(Object response) {
        client.cachedResponse = (CampaignsResponse) response;
    }
}
