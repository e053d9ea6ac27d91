// Stand-in for the in-app messaging SDK's fetch-eligible-campaigns response (not served): the campaigns and when the
// response expires; parser() reads one back from the campaign storage.
package responses;

import campaigns.CampaignContent;
import io.reactivex.functions.Function;

import java.util.List;

public final class CampaignsResponse {
    public final List<CampaignContent> campaigns;
    public final long expiresAt;

    public CampaignsResponse(List<CampaignContent> campaigns, long expiresAt) {
        this.campaigns = campaigns;
        this.expiresAt = expiresAt;
    }

    public static Function<Object, CampaignsResponse> parser() {
        return CampaignsResponse.class::cast;
    }
}
