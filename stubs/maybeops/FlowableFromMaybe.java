// Stand-in for the reactive SDK's Maybe.toFlowable (not served): hands on to RxJava 2.
package maybeops;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import reactive.FlowableStream;

public final class FlowableFromMaybe<T> extends FlowableStream<T> {
    public FlowableFromMaybe(MaybeSource<T> source) {
        super(Maybe.wrap(source).toFlowable());
    }
}
