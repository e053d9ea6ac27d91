// Stand-in for Firebase Remote Config's fetch continuation (not served): after the fetched cache is read, fetches the
// server's values unless the cached fetch is younger than the minimum interval (seconds), puts them in the cache and
// hands on to the app's CampaignFlowAdapter.createConfigTask for the fetch response.
package ia;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.a_2;

import app.inapp.CampaignFlowAdapter;

import org.json.JSONObject;

import java.util.Date;

public final class e_2 implements Continuation<d_2, Task<a_2.a_3>> {
    public final a_2 handler;
    public final long minimumFetchIntervalSeconds;

    public e_2(a_2 handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<a_2.a_3> then(Task<d_2> cached) throws Exception {
        d_2 last = cached.getResult();
        long now = System.currentTimeMillis();
        if (last != null && now - last.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(new a_2.a_3(last));
        }
        d_2 fetched = new d_2(new JSONObject(handler.server), new Date(now), null, null);
        return handler.e.c(fetched).onSuccessTask(handler.c, new CampaignFlowAdapter(new a_2.a_3(fetched))::createConfigTask);
    }
}
