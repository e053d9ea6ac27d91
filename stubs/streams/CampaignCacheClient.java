// Stand-in for the in-app messaging SDK's campaign cache client (not served): the response kept in memory and the
// one kept in its storage.
package streams;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import reactive.MaybeStream;
import responses.CampaignsResponse;

public final class CampaignCacheClient {
    public final Storage storage = new Storage();
    public volatile CampaignsResponse cachedResponse;

    public static final class Storage {
        public volatile Object stored;

        public <T> MaybeStream<T> read(Function<Object, T> parser) {
            return new MaybeStream<>(Maybe.fromCallable(() -> stored).map(parser));
        }
    }
}
