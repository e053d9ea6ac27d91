// Stand-in for the in-app messaging SDK's campaign logging consumer (not served): logs the campaign chosen to show.
package persistence;

import io.reactivex.functions.Consumer;
import logs.InAppLog;
import streams.MessageStreamManager;

public final class CampaignLogger implements Consumer<Object> {
    public CampaignLogger(MessageStreamManager manager) {
    }

    @Override
    public void accept(Object campaign) {
        InAppLog.debug("Campaign to display: " + campaign);
    }
}
