// Stand-in for the in-app messaging SDK's indexed lambda (not served): kind 3 (on the cache client) is the cache's
// validity filter, a response is valid until it expires; kind 5 (on a campaign) maps a passed check to the campaign.
package lambdas;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import responses.CampaignsResponse;

public final class IndexedFunction implements Predicate<Object>, Function<Object, Object> {
    private final Object target;

    /**
     * kind is ignored here, so every kind gets the same test and apply; the lambda it imitates
     * picks its body by kind.
     */
    public IndexedFunction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public boolean test(Object response) {
        return ((CampaignsResponse) response).expiresAt > System.currentTimeMillis();
    }

    @Override
    public Object apply(Object passed) {
        return target;
    }
}
