// Stand-in for the in-app messaging SDK's content selection (not served): of a response's campaigns, the first
// that the event triggers and the display filter lets through, logged; through RxJava 2.
package streams;

import app.inapp.CampaignFlowAdapter;
import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import responses.CampaignsResponse;

public final class CampaignResultMapper implements Function<Object, MaybeSource<Object>> {
    private final String event;
    private final Consumer<Object> logger;
    private final Function<Object, Object> displayFilter;

    public CampaignResultMapper(MessageStreamManager manager, String event, Consumer<Object> logger, Function<Object, Object> displayFilter) {
        this.event = event;
        this.logger = logger;
        this.displayFilter = displayFilter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MaybeSource<Object> apply(Object response) {
        CampaignFlowAdapter triggered = new CampaignFlowAdapter(event);
        return Flowable.fromIterable(((CampaignsResponse) response).campaigns)
                .filter(triggered::containsTrigger)
                .concatMapMaybe(campaign -> (MaybeSource<Object>) displayFilter.apply(campaign))
                .firstElement()
                .doOnSuccess(logger);
    }
}
