/*
 * Runs the in-app campaign flow against in-memory collaborators: a MessageStreamManager whose
 * service always returns one campaign and whose cache holds another, a rate limiter, impression
 * and event stores, a pending-request map and a record proxy. Each test builds an adapter class
 * around one collaborator, calls it, then reads that collaborator's fields to see what changed.
 */
package app.inapp;

import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import campaignmodel.TriggerCondition;
import campaigns.CampaignContent;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import handlers.RecordHandler;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import messagemodel.LimitRule;
import messaging.PendingRequests;
import metrics.DroppedEvent;
import persistence.LocalEventStore;
import proxies.DeferredRecordProxy;
import responses.CampaignsResponse;
import responses.ImpressionList;
import streams.CampaignCacheClient;
import streams.Counter;
import streams.ImpressionStoreClient;
import streams.MessageStreamManager;
import streams.RateLimitState;
import streams.RateLimiter;
import org.junit.Test;

public class InAppCallbacksTest {
    /**
     * Event name the flow treats as the foreground event; a test campaign matches it whatever
     * triggers it lists, as the containsTrigger test shows.
     */
    private static final String FG = "ON_FOREGROUND";
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private final long now = System.currentTimeMillis();
    /**
     * Two distinct instances, so an assertResult on either one tells whether a campaign came from
     * the cache or from the service.
     */
    private final CampaignContent cachedC = campaign(false), fetchedC = campaign(false);

    private static CampaignContent campaign(boolean test) {
        return new CampaignContent(test, singletonList(new TriggerCondition(FG, "level_up")));
    }

    /**
     * Both the service response and the in-memory cached response expire at Long.MAX_VALUE, so
     * neither runs out unless a test replaces it.
     */
    private MessageStreamManager manager() {
        MessageStreamManager m = new MessageStreamManager();
        m.service = (ids, seen) -> new CampaignsResponse(singletonList(fetchedC), Long.MAX_VALUE);
        m.campaignCache.cachedResponse = new CampaignsResponse(singletonList(cachedC), Long.MAX_VALUE);
        return m;
    }

    /**
     * Waits up to five seconds for the flow to terminate, so assertResult sees every campaign it
     * emitted, or none when it completes empty.
     */
    @SuppressWarnings("unchecked")
    private static TestSubscriber<Object> fetch(MessageStreamManager m, String event) {
        return ((Flowable<Object>) new CampaignFlowAdapter(m).apply(event)).test().awaitDone(5, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private static TestObserver<Object> display(MessageStreamManager m, String event, CampaignContent c) {
        return Maybe.wrap((MaybeSource<Object>) new InAppMessageDisplayer(m, event).apply(c)).test();
    }

    @Test
    public void containsTrigger_matchesEventNameTriggerOrTestCampaignOnForeground() {
        // A campaign matches either an event name or a trigger name, but not the foreground event;
        // a test campaign matches the foreground event alone.
        CampaignContent c = new CampaignContent(false, singletonList(new TriggerCondition("APP_LAUNCH", "level_up")));
        assertTrue(new CampaignFlowAdapter("level_up").containsTrigger(c));
        assertTrue(new CampaignFlowAdapter("APP_LAUNCH").containsTrigger(c));
        assertFalse(new CampaignFlowAdapter(FG).containsTrigger(c));
        CampaignContent test = new CampaignContent(true, singletonList(new TriggerCondition("APP_LAUNCH", "x")));
        assertTrue(new CampaignFlowAdapter(FG).containsTrigger(test));
        assertFalse(new CampaignFlowAdapter("level_up").containsTrigger(test));
    }

    @Test
    public void campaignFetch_usesValidCacheElseFetchesAndCaches() {
        MessageStreamManager m = manager();
        CampaignsResponse stored = m.campaignCache.cachedResponse;
        // Moving the valid response from memory to storage makes the foreground fetch read
        // storage, and the assertSame shows the read response put back in memory.
        m.campaignCache.cachedResponse = null;
        m.campaignCache.storage.stored = stored;
        fetch(m, FG).assertResult(cachedC);
        assertSame(stored, m.campaignCache.cachedResponse);
        // Expiring one millisecond before now sends the level_up fetch to the service, whose
        // response then replaces the cached one.
        m.campaignCache.cachedResponse = new CampaignsResponse(singletonList(cachedC), now - 1); // expired
        fetch(m, "level_up").assertResult(fetchedC);
        assertSame(fetchedC, m.campaignCache.cachedResponse.campaigns.get(0));
        fetch(m, "other").assertResult();
    }

    @Test
    public void campaignFetch_forcedForTestDeviceAndForFreshInstallOnForeground() {
        MessageStreamManager m = manager();
        // A test device fetches from the service for any matching event, despite a valid cache.
        m.deviceState.testDevice = true;
        fetch(m, "level_up").assertResult(fetchedC);
        m = manager();
        // A fresh install fetches only on the foreground event; level_up on the same manager is
        // still answered with the cached campaign.
        m.deviceState.freshInstall = true;
        fetch(m, FG).assertResult(fetchedC);
        fetch(m, "level_up").assertResult(cachedC);
    }

    @Test
    public void foregroundRateLimit_dropsNonTestCampaignsOnForegroundOnly() {
        MessageStreamManager m = new MessageStreamManager();
        CampaignContent c = campaign(false), test = campaign(true);
        display(m, FG, c).assertResult(c); // nothing stored yet
        // A count of 1 started now under the foreground rule's key drops the non-test campaign on
        // the foreground event, while a test campaign and any other event still pass.
        String key = m.foregroundLimit.getKey();
        m.rateLimiter.state = new RateLimitState(singletonMap(key, new Counter(1, now)));
        display(m, FG, c).assertResult();
        display(m, FG, test).assertResult(test);
        display(m, "level_up", c).assertResult(c);
        // A counter started two days ago no longer blocks the campaign.
        m.rateLimiter.state = new RateLimitState(singletonMap(key, new Counter(1, now - 2 * DAY)));
        display(m, FG, c).assertResult(c);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void counterUpdate_incrementsOrRestartsExpiredCounterAndStoresIt() {
        RateLimiter limiter = new RateLimiter();
        LimitRule rule = new LimitRule("k", 3, DAY);
        // Rule k allows 3 per day. A count of 2 started now becomes 3 and is stored as the
        // limiter's state; the same count started two days ago restarts at 1.
        Object next = new ImpressionTracker(limiter, rule).apply(new RateLimitState(singletonMap("k", new Counter(2, now))));
        RateLimitState state = Single.wrap((SingleSource<RateLimitState>) next).blockingGet();
        assertEquals(3, state.getCounterOrDefault("k", null).value);
        assertSame(state, limiter.state);
        next = new ImpressionTracker(limiter, rule).apply(new RateLimitState(singletonMap("k", new Counter(2, now - 2 * DAY))));
        assertEquals(1, Single.wrap((SingleSource<RateLimitState>) next).blockingGet().getCounterOrDefault("k", null).value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cacheActions_keepImpressionsAndResponseInMemory() throws Exception {
        ImpressionStoreClient store = new ImpressionStoreClient();
        ImpressionList seen = new ImpressionList();
        new InAppMessageDisplayer(store, seen).run();
        Maybe.wrap((MaybeSource<Object>) store.getAllImpressions()).test().assertResult(seen);
        CampaignCacheClient cache = new CampaignCacheClient();
        CampaignsResponse response = new CampaignsResponse(Collections.emptyList(), 0);
        new ImpressionTracker(cache, response).run();
        assertSame(response, cache.cachedResponse);
    }

    @Test
    public void eventStoreWork_recordsDroppedAndSentEventsAndCleansUp() {
        LocalEventStore store = new LocalEventStore();
        EventUploader uploader = new EventUploader(store);
        Map<String, Integer> invalid = new LinkedHashMap<>();
        invalid.put("log1", 2);
        invalid.put("log2", 1);
        // Dropped counts add up per log name: 2 then 3 for log1 give 5, while log2 keeps 1. The
        // metrics map is keyed by a [log name, reason] list.
        new ImpressionTracker(uploader, invalid).execute();
        new ImpressionTracker(uploader, singletonMap("log1", 3)).execute();
        Map<?, ?> metrics = (Map<?, ?>) new TaskResultAdapter(store).execute();
        assertEquals(5, metrics.get(Arrays.asList("log1", DroppedEvent.Reason.INVALID_PAYLOD)));
        assertEquals(1, metrics.get(Arrays.asList("log2", DroppedEvent.Reason.INVALID_PAYLOD)));
        // Only the event stamped eight days ago is removed by the cleanup, which returns the
        // number removed: 1.
        store.events.put("old", now - 8 * DAY);
        store.events.put("a", now);
        store.events.put("b", now);
        assertEquals(1, new CampaignFlowAdapter(store).execute());
        new InAppMessageDisplayer(uploader, singletonList("a")).execute();
        assertEquals(Collections.singleton("b"), store.events.keySet());
    }

    @Test
    public void pendingRequest_removedWhenItsTaskFinishes() {
        PendingRequests pending = new PendingRequests();
        TaskCompletionSource<String> task = new TaskCompletionSource<>();
        // Both keys hold the same task, and only the entry under k goes, so removal is by key
        // rather than by task; the finished task is returned unchanged.
        pending.requests.put("k", task.getTask());
        pending.requests.put("other", task.getTask());
        assertSame(task.getTask(), new InAppMessageDisplayer(pending, "k").onTaskFinished(task.getTask()));
        assertEquals(Collections.singleton("other"), pending.requests.keySet());
    }

    @Test
    public void taskFinished_forwardsResultOrFailureAndCountsDownLatch() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>(), failed = new TaskCompletionSource<>();
        // The result or the exception of the finished task is passed on to the completion source.
        new TaskResultAdapter(ok).onTaskFinished(Tasks.forResult("v"));
        assertEquals("v", ok.getTask().getResult());
        Exception error = new IllegalStateException();
        new TaskResultAdapter(failed).onTaskFinished(Tasks.forException(error));
        assertSame(error, failed.getTask().getException());
        CountDownLatch latch = new CountDownLatch(1);
        assertNull(new CampaignFlowAdapter(latch).onTaskFinished(Tasks.forResult(null)));
        assertEquals(0, latch.getCount());
    }

    @Test
    public void publish_keepsHandlersWhileSourceDisabled() {
        DeferredRecordProxy proxy = new DeferredRecordProxy();
        RecordHandler first = new RecordHandler() { }, second = new RecordHandler() { };
        // With no source set, the handler waits in pendingHandlers. Once a source exists, a new
        // handler goes straight to it and the earlier one stays pending, not replayed.
        new CampaignFlowAdapter(proxy).publish(first);
        List<RecordHandler> registered = new ArrayList<>();
        proxy.source = registered::add;
        new CampaignFlowAdapter(proxy).publish(second);
        assertEquals(singletonList(first), proxy.pendingHandlers);
        assertEquals(singletonList(second), registered);
    }
}
