// Stand-in for the reactive SDK's empty Maybe (not served): RxJava 2's Maybe.empty().
package maybeops;

import io.reactivex.Maybe;
import reactive.MaybeStream;

public final class EmptyMaybe extends MaybeStream<Object> {
    public static final EmptyMaybe INSTANCE = new EmptyMaybe();

    private EmptyMaybe() {
        super(Maybe.empty());
    }
}
