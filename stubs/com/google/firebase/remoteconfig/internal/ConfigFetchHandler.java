// Stand-in for Firebase Remote Config's fetch handler (not served): the fetched-configs cache and its executor;
// server = the values the stand-in's server side answers a fetch with (a test or run sets them).
package com.google.firebase.remoteconfig.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    /**
     * Runs each task on the calling thread; the SDK's handler uses a background executor.
     */
    public final Executor executor = Runnable::run;
    public final Map<String, String> server = new ConcurrentHashMap<>();

    /** A fetch response: the container that the fetch produced. */
    public static final class FetchResponse {
        public final ConfigContainer container;

        public FetchResponse(ConfigContainer container) {
            this.container = container;
        }
    }
}
