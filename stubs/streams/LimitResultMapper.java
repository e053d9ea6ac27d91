// Stand-in for the in-app messaging SDK's rate-limit result (not served): a counter that passed the limit check
// means "not rate limited".
package streams;

import io.reactivex.functions.Function;

public final class LimitResultMapper implements Function<Object, Boolean> {
    public static final LimitResultMapper INSTANCE = new LimitResultMapper();

    @Override
    public Boolean apply(Object counter) {
        return Boolean.FALSE;
    }
}
