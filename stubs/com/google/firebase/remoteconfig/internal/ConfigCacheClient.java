// Stand-in for Firebase Remote Config's config cache client (not served): holds one config container in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    public volatile ConfigContainer current;

    public Task<ConfigContainer> put(ConfigContainer container) {
        // Memory only; the SDK's cache client also writes each container to a file.
        current = container;
        return Tasks.forResult(container);
    }

    public Task<ConfigContainer> get() {
        return Tasks.forResult(current);
    }
}
