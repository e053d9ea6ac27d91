/*
 * Adapts a captured `holder` and `argument` to several callback interfaces, casting both to
 * different types in each method. `apply` gates a campaign behind the foreground rate limit before
 * it is shown. `displayMessage` shows at most one message at a time. The remaining methods clear a
 * pending request key, record upload success and replace cached impressions.
 */
package app.inapp;

import android.app.Activity;

import campaignmodel.DisplayCallbacks;

import campaigns.CampaignContent;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import display.DisplayController;

import displaylogs.DisplayLog;

import functions.Mapper;
import functions.StreamAction;

import functionutil.FunctionUtils;

import guard.StoreGuard;

import lambdas.IndexedFunction;

import mappers.ResultMappers;

import maybeops.FilterMaybe;
import maybeops.FirstElementMaybe;
import maybeops.MapMaybe;
import maybeops.ObservableFromMaybe;

import messagemodel.LimitRule;
import messagemodel.MessageData;

import messaging.PendingRequests;

import observableops.CollectObservable;
import observableops.FirstValueCollector;
import observableops.MapObservable;

import persistence.LimitCheck;

import reactive.MaybeStream;

import responses.ImpressionList;

import streams.ImpressionStoreClient;
import streams.LimitResultMapper;
import streams.MessageStreamManager;
import streams.RateLimitState;
import streams.RateLimiter;
import streams.StreamFunctions;

import taskapi.TaskContinuation;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class InAppMessageDisplayer implements StoreGuard.GuardedWork, StreamAction, Mapper, FirebaseInAppMessagingDisplay, TaskContinuation {
    public final Object holder;
    public final Object argument;

    @Override
    public final Object apply(Object obj) {
        MessageStreamManager manager = (MessageStreamManager) this.holder;
        String eventName = (String) this.argument;
        CampaignContent campaign = (CampaignContent) obj;
        Objects.requireNonNull(manager);
        MaybeStream allowedCampaign;
        // Non-test campaigns on foreground are dropped while the foreground limit is reached
        if (!campaign.isTestCampaign() && eventName.equals("ON_FOREGROUND")) {
            RateLimiter rateLimiter = manager.rateLimiter;
            LimitRule foregroundLimit = manager.foregroundLimit;
            // A missing limiter state is replaced by the default state, so the counter lookup
            // always has something to read.
            MaybeStream limits = rateLimiter.getState().switchIfEmpty(MaybeStream.just(RateLimitState.getDefaultInstance()));
            StreamFunctions counterLookup = new StreamFunctions(rateLimiter, foregroundLimit, 3);
            MapMaybe counters = new MapMaybe<>(limits, counterLookup);
            LimitCheck limitCheck = new LimitCheck(rateLimiter, foregroundLimit);
            // The counter for the foreground limit is looked up, then kept only if `LimitCheck`
            // accepts it.
            FilterMaybe limited = new FilterMaybe<>(counters, limitCheck);
            ObservableFromMaybe limitedStream = new ObservableFromMaybe<>(limited);
            LimitResultMapper limitMapper = LimitResultMapper.INSTANCE;
            MapObservable mapped = new MapObservable<>(limitedStream, limitMapper);
            FirstValueCollector collector = new FirstValueCollector<>();
            FunctionUtils.ConstantValue constantValue = new FunctionUtils.ConstantValue<>(collector);
            CollectObservable collected = new CollectObservable<>(mapped, constantValue);
            ResultMappers firstResult = ResultMappers.INSTANCE;
            // The filtered result is turned into an observable, mapped and collected so that
            // exactly one outcome value is taken, empty or not.
            FirstElementMaybe first = new FirstElementMaybe<>(collected, firstResult);
            IndexedFunction campaignFilter = new IndexedFunction(campaign, 5);
            // That single outcome is mapped against this campaign by `campaignFilter` to give the
            // Maybe returned to the result mapper.
            allowedCampaign = new MapMaybe<>(first, campaignFilter);
        } else {
            // Test campaigns and every event other than ON_FOREGROUND skip the limiter and pass
            // through unchanged.
            allowedCampaign = MaybeStream.just(campaign);
        }
        return allowedCampaign;
    }

    @Override
    public final void displayMessage(MessageData message, DisplayCallbacks callbacks) {
        DisplayController controller = (DisplayController) this.holder;
        Activity activity = (Activity) this.argument;
        // While a message is active, new triggers are only logged and dropped. The message and its
        // callbacks are stored before `showActiveMessage`, so the display code can read them.
        if (controller.currentMessage == null) {
            controller.settings.getClass();
            controller.currentMessage = message;
            controller.callbacks = callbacks;
            controller.showActiveMessage(activity);
        } else {
            DisplayLog.debug("Active FIAM exists. Skipping trigger");
        }
    }

    public InAppMessageDisplayer(Object holder, Object argument) {
        this.holder = holder;
        this.argument = argument;
    }

    @Override
    public final Object onTaskFinished(Task task) {
        PendingRequests pending = (PendingRequests) this.holder;
        String key = (String) this.argument;
        synchronized (pending) {
            // Removal happens under the pending object's lock so it cannot interleave with other
            // code locking it; the same task is returned, so later continuations still see the
            // original outcome.
            pending.requests.remove(key);
        }
        return task;
    }

    @Override
    public final Object execute() {
        ((EventUploader) this.holder).eventStore.recordSuccess((Iterable) this.argument);
        return null;
    }

    @Override
    public final void run() {
        ImpressionStoreClient storeClient = (ImpressionStoreClient) this.holder;
        ImpressionList impressions = (ImpressionList) this.argument;
        Objects.requireNonNull(storeClient);
        // Later reads of cached impressions get this list as an immediately available Maybe.
        storeClient.cachedImpressions = MaybeStream.just(impressions);
    }
}
