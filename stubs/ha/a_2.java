// Stand-in for Firebase Remote Config's config object (not served): e = the defaults cache, f = the fetch handler;
// values come from the activated fetch, else from the defaults.
package ha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ia.ConfigCache;
import ia.d_2;

public final class a_2 {
    public final ConfigCache e = new ConfigCache();
    public final com.google.firebase.remoteconfig.internal.a_2 f = new com.google.firebase.remoteconfig.internal.a_2();
    private d_2 active;

    public synchronized Task<Boolean> activate() {
        d_2 fetched = f.e.current;
        boolean changed = fetched != null && fetched != active;
        if (changed) active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        if (active != null && active.configs.has(key)) return active.configs.optString(key);
        d_2 defaults = e.current;
        return defaults != null ? defaults.configs.optString(key) : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
