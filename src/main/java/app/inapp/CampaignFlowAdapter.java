/*
 * Adapts one captured object to many single-method callback interfaces. Each method casts the
 * shared `source` field to the type it needs, so an instance works only through the method that
 * matches the object it was built with. The main path is `apply`, which builds the campaign fetch
 * for a trigger event: cached response first, otherwise a service fetch fed by stored impressions
 * and installation data, then mapped through `CampaignResultMapper`. `containsTrigger` filters
 * campaigns by event. The other methods forward record handlers, complete a `CreateMaybe` emitter
 * once, react to billing results, run store cleanup, wrap a config fetch response and release a
 * latch.
 */
package app.inapp;

import billing.BillingOutcome;

import campaignmodel.ResponseCacheCallbacks;
import campaignmodel.TriggerCondition;

import campaigns.CampaignContent;

import disposables.DisposableHandle;

import disposal.DisposableState;

import functions.Condition;
import functions.Mapper;

import functionutil.FunctionUtils;

import fusion.FlowableFusible;

import guard.StoreGuard;

import handlers.DisabledRecordSource;
import handlers.RecordHandler;
import handlers.RecordSource;

import info.obralio.contra.modules.lobby.MoreGames;

import lambdas.IndexedFunction;

import logs.InAppLog;

import maybeops.CallableMaybe;
import maybeops.CreateMaybe;
import maybeops.EmptyMaybe;
import maybeops.FilterMaybe;
import maybeops.FlatMapMaybe;
import maybeops.FlowableFromMaybe;
import maybeops.PeekMaybe;
import maybeops.ScheduledMaybe;
import maybeops.ZipMaybe;

import kotlin.jvm.internal.Intrinsics;

import persistence.CampaignLogger;
import persistence.LocalEventStore;

import proxies.DeferredRecordProxy;

import purchases.PurchaseResultListener;

import reactive.FlowableStream;
import reactive.MaybeProvider;
import reactive.MaybeStream;
import reactive.WorkScheduler;

import responses.CampaignsResponse;
import responses.ImpressionList;

import streams.CacheClientCallbacks;
import streams.CacheHitLogger;
import streams.CacheReadErrorLogger;
import streams.CachedResponseReader;
import streams.CampaignCacheClient;
import streams.CampaignResultMapper;
import streams.DeviceState;
import streams.ImpressionReadErrorLogger;
import streams.MessageStreamManager;
import streams.StreamFunctions;
import streams.StreamHandlers;

import taskapi.TaskContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import taskapi.TaskSuccessContinuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import taskbridge.TaskMaybeAdapter;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class CampaignFlowAdapter implements StoreGuard.GuardedWork, RecordSource, Mapper, Condition, PurchaseResultListener, TaskContinuation, OnSuccessListener, TaskSuccessContinuation {
    /**
     * The only state; every method casts it to a different type, so calling a method whose type
     * does not match what was passed to the constructor throws ClassCastException.
     */
    public final Object source;

    @Override
    public final void publish(RecordHandler handler) {
        DeferredRecordProxy proxy = (DeferredRecordProxy) source;
        // Locking the proxy makes the disabled check, the queueing and the publish one step for
        // any other code that synchronizes on the same proxy.
        synchronized (proxy) {
            // Handlers registered while disabled are kept for a later source
            if (proxy.source instanceof DisabledRecordSource) {
                proxy.pendingHandlers.add(handler);
            }
            // Runs in both cases, so a queued handler is also published to the current, disabled
            // source right away.
            proxy.source.publish(handler);
        }
    }

    public CampaignFlowAdapter(Object source) {
        this.source = source;
    }

    @Override
    public final boolean containsTrigger(Object obj) {
        String eventName = (String) this.source;
        CampaignContent campaign = (CampaignContent) obj;
        if (eventName.equals("ON_FOREGROUND") && campaign.isTestCampaign()) {
            return true;
        }
        for (TriggerCondition condition : campaign.getTriggers()) {
            if (condition.getTrigger().toString().equals(eventName) || condition.getEvent().getName().equals(eventName)) {
                InAppLog.debug(String.format("The event %s is contained in the list of triggers", eventName));
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object apply(Object obj) {
        FlowableStream result;
        MessageStreamManager manager = (MessageStreamManager) this.source;
        String eventName = (String) obj;
        CampaignCacheClient cacheClient = manager.campaignCache;
        Objects.requireNonNull(cacheClient);
        // The in-memory response is read first; storage is read only when memory is empty, and a
        // stored hit is passed to `storeInMemory` on its way out.
        CachedResponseReader reader = new CachedResponseReader(cacheClient);
        MaybeStream inMemory = new CallableMaybe<>(reader);
        MaybeStream stored = cacheClient.storage.read(CampaignsResponse.parser());
        ResponseCacheCallbacks storeInMemory = new ResponseCacheCallbacks(cacheClient, 1);
        FunctionUtils.NoOpConsumer noOp = FunctionUtils.NO_OP;
        MaybeStream cacheLookup = inMemory.switchIfEmpty(new PeekMaybe<>(stored, storeInMemory, noOp));
        IndexedFunction validityCheck = new IndexedFunction(cacheClient, 3);
        // Responses that fail the predicate bound to the cache client turn into an empty result.
        FilterMaybe validResponses = new FilterMaybe<>(cacheLookup, validityCheck);
        CacheClientCallbacks errorCallback = new CacheClientCallbacks(cacheClient, 0);
        PeekMaybe clientRead = new PeekMaybe<>(validResponses, noOp, errorCallback);
        CacheHitLogger hitCallback = CacheHitLogger.INSTANCE;
        PeekMaybe loggedRead = new PeekMaybe<>(clientRead, hitCallback, noOp);
        CacheReadErrorLogger readErrorLogger = CacheReadErrorLogger.INSTANCE;
        // Read errors go to the client's error callback and are logged, and hits are logged; the
        // error is then turned into empty, so a failed cache read falls through to the service
        // fetch instead of ending the stream.
        MaybeStream cached = new PeekMaybe<>(loggedRead, noOp, readErrorLogger).onErrorResumeNext(EmptyMaybe.INSTANCE);

        StreamHandlers cacheUpdater = new StreamHandlers(manager, 1);
        CampaignLogger campaignLogger = new CampaignLogger(manager);
        InAppMessageDisplayer displayer = new InAppMessageDisplayer(manager, eventName);
        CampaignResultMapper resultMapper = new CampaignResultMapper(manager, eventName, campaignLogger, displayer);

        MaybeStream impressions = manager.impressionStore.getAllImpressions();
        ImpressionReadErrorLogger impressionErrorLogger = ImpressionReadErrorLogger.INSTANCE;
        Objects.requireNonNull(impressions);
        // Empty or failing impression reads both become the default list, so the fetch always gets
        // an impression list.
        MaybeStream alreadySeen = new PeekMaybe<>(impressions, noOp, impressionErrorLogger).defaultIfEmpty(ImpressionList.getDefaultInstance()).onErrorResumeNext(MaybeStream.just(ImpressionList.getDefaultInstance()));

        Task<String> idTask = manager.installationIds.getId();
        TaskMaybeAdapter idAdapter = new TaskMaybeAdapter(idTask);
        CreateMaybe idMaybe = new CreateMaybe<>(idAdapter);
        Task tokenTask = manager.installationIds.getToken();
        TaskMaybeAdapter tokenAdapter = new TaskMaybeAdapter(tokenTask);
        CreateMaybe tokenMaybe = new CreateMaybe<>(tokenAdapter);
        FunctionUtils.ArrayCombiner combiner = new FunctionUtils.ArrayCombiner<>();

        MaybeProvider[] sources = {idMaybe, tokenMaybe};
        // Installation id and token tasks become Maybes and are zipped into one array by
        // `combiner`, so installation data carries both values together.
        ZipMaybe zipped = new ZipMaybe<>(sources, combiner);
        WorkScheduler scheduler = manager.schedulers.io;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The zipped lookup is bound to the manager's io scheduler; a null scheduler fails here
        // with "scheduler is null".
        ScheduledMaybe installationData = new ScheduledMaybe<>(zipped, scheduler);

        // `serviceFetch` holds the installation data and is flat-mapped from the impression list.
        StreamFunctions serviceFetch = new StreamFunctions(manager, installationData, 1);
        DeviceState deviceState = manager.deviceState;
        // Fresh installs force a service fetch on foreground; otherwise only test devices do
        boolean forceFetch = deviceState.freshInstall ? eventName.equals("ON_FOREGROUND") : deviceState.testDevice;

        if (forceFetch) {
            InAppLog.info(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s", manager.deviceState.testDevice, manager.deviceState.freshInstall));
            // The forced branch never reads the cache, and the fetched response skips
            // `cacheUpdater`.
            FlatMapMaybe fetched = new FlatMapMaybe<>(alreadySeen, serviceFetch);
            FlatMapMaybe mapped = new FlatMapMaybe<>(fetched, resultMapper);
            // A fusible Maybe is turned into a Flowable directly, otherwise it is wrapped; either
            // way the caller receives a FlowableStream.
            result = (Object) mapped instanceof FlowableFusible ? ((FlowableFusible) (Object) mapped).fuseToFlowable() : new FlowableFromMaybe<>(mapped);
        } else {
            InAppLog.debug("Attempting to fetch campaigns using cache");
            FlatMapMaybe fetched = new FlatMapMaybe<>(alreadySeen, serviceFetch);
            // The service fetch is subscribed only when `cached` is empty, and its response passes
            // through `cacheUpdater` before mapping.
            MaybeStream fetchedOrCached = cached.switchIfEmpty(new PeekMaybe<>(fetched, cacheUpdater, noOp));
            FlatMapMaybe mapped = new FlatMapMaybe<>(fetchedOrCached, resultMapper);
            result = (Object) mapped instanceof FlowableFusible ? ((FlowableFusible) (Object) mapped).fuseToFlowable() : new FlowableFromMaybe<>(mapped);
        }

        return result;
    }

    @Override
    public final void onSuccess(Object result) {
        // The emitter is an atomic reference to its disposable, and DISPOSED marks that a terminal
        // signal was already sent.
        CreateMaybe.CreateEmitter emitter = (CreateMaybe.CreateEmitter) this.source;
        Object current = emitter.get();
        DisposableState disposed = DisposableState.DISPOSED;
        if (current != disposed) {
            // getAndSet lets only the first caller deliver a value; a later call sees DISPOSED and
            // skips delivery.
            DisposableHandle previous = (DisposableHandle) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    // A null result is sent downstream as a NullPointerException error instead of
                    // a value.
                    if (result == null) {
                        emitter.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        emitter.downstream.onSuccess(result);
                    }
                } finally {
                    // The previous resource is disposed in the finally, so it is released even
                    // when the downstream callback throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
        // Called on every path, including when the emitter was already disposed.
        emitter.onComplete();
    }

    public final void onPurchaseResult(BillingOutcome billingResult) {
        MoreGames moreGames = (MoreGames) this.source;
        int classInit = MoreGames.defaultRequestCode;
        Intrinsics.checkNotNullParameter(moreGames, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        Intrinsics.checkNotNullExpressionValue(billingResult.debugMessage, "billingResult.debugMessage");
        // Only response code 0 shows the toast and calls `onAdsRemoved`; any other code leaves the
        // screen unchanged.
        if (responseCode == 0) {
            moreGames.showToast("Purchase completed - Ads removed");
            moreGames.onAdsRemoved();
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever the store's cleanup returns, so a guarded caller receives that result.
        return ((LocalEventStore) this.source).cleanUp();
    }

    @Override
    public final Task createConfigTask(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) this.source;
        ConfigContainer snapshot = (ConfigContainer) obj;
        // Returns an already completed task holding the captured fetch response, whatever
        // container is passed in.
        return Tasks.forResult(response);
    }

    @Override
    public final Object onTaskFinished(Task task) {
        CountDownLatch latch = (CountDownLatch) this.source;
        // Counts down on every finished task, successful or failed, so a thread waiting on the
        // latch is released either way.
        latch.countDown();
        return null;
    }
}
