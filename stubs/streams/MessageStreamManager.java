// Stand-in for the in-app messaging SDK's message stream manager (not served): the clients and settings that a
// campaign fetch uses; service = the campaign server's answer to (installation id and token, impressions), set by a
// test or run.
package streams;

import static io.reactivex.schedulers.Schedulers.io;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import io.reactivex.functions.BiFunction;
import messagemodel.LimitRule;
import reactive.WorkScheduler;
import responses.CampaignsResponse;
import responses.ImpressionList;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class MessageStreamManager {
    public final CampaignCacheClient campaignCache = new CampaignCacheClient();
    public final ImpressionStoreClient impressionStore = new ImpressionStoreClient();
    public final Installations installationIds = new Installations();
    public final Schedulers schedulers = new Schedulers();
    public final DeviceState deviceState = new DeviceState();
    public final RateLimiter rateLimiter = new RateLimiter();
    public final LimitRule foregroundLimit = new LimitRule("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", 1, TimeUnit.DAYS.toMillis(1));
    public BiFunction<Object[], ImpressionList, CampaignsResponse> service;

    /** This installation's id and auth token. */
    public static final class Installations {
        /**
         * Random per instance, and both tasks below are already complete; Firebase Installations
         * keeps one id across launches, and its getToken takes a forceRefresh flag and gives an
         * InstallationTokenResult.
         */
        private final String id = UUID.randomUUID().toString();
        private final String token = UUID.randomUUID().toString();

        public Task<String> getId() {
            return Tasks.forResult(id);
        }

        public Task<String> getToken() {
            return Tasks.forResult(token);
        }
    }

    public static final class Schedulers {
        public WorkScheduler io = new WorkScheduler(io());
    }
}
