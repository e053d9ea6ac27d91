// Stand-in for Firebase Remote Config's config object (not served): values come from the activated fetch, else from
// the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FirebaseRemoteConfig {
    /** Drops the container that putting the defaults gives. */
    public static final SuccessContinuation<ConfigContainer, Void> IGNORE_CONTAINER = result -> Tasks.forResult(null);
    /** Drops the fetch response. */
    public static final SuccessContinuation<ConfigFetchHandler.FetchResponse, Void> IGNORE_FETCH_RESPONSE = result -> Tasks.forResult(null);

    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    private ConfigContainer active;

    public synchronized Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.fetchedConfigsCache.current;
        boolean changed = fetched != null && fetched != active;
        if (changed) active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        if (active != null && active.configs.has(key)) return active.configs.optString(key);
        ConfigContainer defaults = defaultConfigsCache.current;
        return defaults != null ? defaults.configs.optString(key) : "";
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here; the SDK's getBoolean also accepts 1, t, yes,
        // y and on.
        return Boolean.parseBoolean(getString(key));
    }
}
