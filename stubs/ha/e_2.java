// Stand-in for Firebase Remote Config's component (not served): a(namespace) gives that namespace's config, one per
// namespace. Registered by com.google.firebase.remoteconfig.RemoteConfigRegistrar (manifest meta-data).
package ha;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private final Map<String, a_2> configs = new HashMap<>();

    public synchronized a_2 a(String namespace) {
        a_2 config = configs.get(namespace);
        if (config == null) {
            config = new a_2();
            configs.put(namespace, config);
        }
        return config;
    }
}
