// Stand-in for the in-app messaging SDK's stream lambdas (not served): kind 1 (manager, installation data) fetches
// from the campaign service once the installation id and token arrive; kind 3 (limiter, rule) picks the rule's
// counter from the stored limits.
package streams;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import messagemodel.LimitRule;
import responses.ImpressionList;

public final class StreamFunctions implements Function<Object, Object> {
    private final Object owner;
    private final Object argument;
    private final int kind;

    public StreamFunctions(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        if (kind == 3) {
            return ((RateLimitState) value).getCounterOrDefault(((LimitRule) argument).getKey(), ((RateLimiter) owner).newCounter());
        }
        MessageStreamManager manager = (MessageStreamManager) owner;
        return Maybe.wrap((MaybeSource<Object[]>) argument).map(ids -> manager.service.apply(ids, (ImpressionList) value));
    }
}
