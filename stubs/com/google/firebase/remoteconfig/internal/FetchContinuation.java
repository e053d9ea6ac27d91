// Stand-in for Firebase Remote Config's fetch continuation (not served): after the fetched cache is read, fetches the
// server's values unless the cached fetch is younger than the minimum interval (seconds), puts them in the cache and
// hands on to the app's CampaignFlowAdapter.createConfigTask for the fetch response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.inapp.CampaignFlowAdapter;

import org.json.JSONObject;

import java.util.Date;

public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigFetchHandler.FetchResponse>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(Task<ConfigContainer> cached) throws Exception {
        ConfigContainer last = cached.getResult();
        long now = System.currentTimeMillis();
        if (last != null && now - last.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(new ConfigFetchHandler.FetchResponse(last));
        }
        // Reads the in-memory server map, where the SDK sends an HTTP fetch to the Remote Config
        // backend.
        ConfigContainer fetched = new ConfigContainer(new JSONObject(handler.server), new Date(now), null, null);
        return handler.fetchedConfigsCache.put(fetched).onSuccessTask(handler.executor,
                new CampaignFlowAdapter(new ConfigFetchHandler.FetchResponse(fetched))::createConfigTask);
    }
}
