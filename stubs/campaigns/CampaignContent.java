// Stand-in for the in-app messaging SDK's campaign content (not served): test flag and triggering conditions.
package campaigns;

import campaignmodel.TriggerCondition;

import java.util.List;

public final class CampaignContent {
    private final boolean testCampaign;
    private final List<TriggerCondition> triggers;

    public CampaignContent(boolean testCampaign, List<TriggerCondition> triggers) {
        this.testCampaign = testCampaign;
        this.triggers = triggers;
    }

    public boolean isTestCampaign() {
        return testCampaign;
    }

    public List<TriggerCondition> getTriggers() {
        return triggers;
    }
}
