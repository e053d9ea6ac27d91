// Stand-in for Firebase Remote Config's config cache client (not served): holds one config container in memory;
// c(container) = put, b() = get.
package ia;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCache {
    public volatile d_2 current;

    public Task<d_2> c(d_2 container) {
        current = container;
        return Tasks.forResult(container);
    }

    public Task<d_2> b() {
        return Tasks.forResult(current);
    }
}
