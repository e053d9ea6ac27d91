// Stand-in for Firebase Remote Config's component (not served): get(namespace) gives that namespace's config, one per
// namespace. Registered by com.google.firebase.remoteconfig.RemoteConfigRegistrar (manifest meta-data).
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigComponent {
    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            configs.put(namespace, config);
        }
        return config;
    }
}
