/*
 * Adapts a captured pair of objects, `parent` and `argument`, to several callback interfaces, and
 * each method casts the pair to its own types. `execute` reports dropped-event counts per key to
 * an uploader's health metrics. `apply` builds the counter update for one limit rule from a
 * rate-limit state. `run` stores a response as a cache client's cached response.
 */
package app.inapp;

import functions.Mapper;
import functions.StreamAction;

import guard.StoreGuard;

import messagemodel.LimitRule;

import metrics.DroppedEvent;

import proxies.LimiterUpdate;

import responses.CampaignsResponse;

import singleops.FilterSingle;
import singleops.JustSingle;
import singleops.MapSingle;
import singleops.PeekSingle;
import singleops.SwitchIfEmptySingle;

import streams.CampaignCacheClient;
import streams.Counter;
import streams.CounterCheck;
import streams.CounterIncrement;
import streams.RateLimitState;
import streams.RateLimiter;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImpressionTracker implements StoreGuard.GuardedWork, StreamAction, Mapper {
    public final Object parent;
    public final Object argument;

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.parent;
        Map map = (Map) this.argument;
        Objects.requireNonNull(uploader);
        // Each entry is read as a String key and an Integer count, and the whole count is recorded
        // as dropped with the given reason.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.healthMetrics.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        RateLimiter rateLimiter = (RateLimiter) this.parent;
        LimitRule limitRule = (LimitRule) this.argument;
        RateLimitState state = (RateLimitState) obj;
        Objects.requireNonNull(rateLimiter);
        // A key missing from the state falls back to a fresh counter from the limiter.
        Counter counter = state.getCounterOrDefault(limitRule.getKey(), rateLimiter.newCounter());
        Objects.requireNonNull(counter, "The item is null");
        // The counter survives only if `CounterCheck` accepts it, otherwise it is replaced by a
        // new counter. The result is then mapped by `CounterIncrement` with the state and rule,
        // and passed to `LimiterUpdate`.
        return new PeekSingle<>(new MapSingle<>(new SwitchIfEmptySingle<>(new FilterSingle<>(new JustSingle<>(counter), new CounterCheck(rateLimiter, limitRule)), new JustSingle<>(rateLimiter.newCounter())), new CounterIncrement(state, limitRule)), new LimiterUpdate(rateLimiter));
    }

    public ImpressionTracker(Object parent, Object argument) {
        this.parent = parent;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ((CampaignCacheClient) this.parent).cachedResponse = (CampaignsResponse) this.argument;
    }
}
