// Stand-in for the reactive SDK's Single.filter (not served): a Maybe, through RxJava 2.
package singleops;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Predicate;
import reactive.MaybeStream;

public final class FilterSingle<T> extends MaybeStream<T> {
    public FilterSingle(SingleSource<T> source, Predicate<? super T> predicate) {
        super(Single.wrap(source).filter(predicate));
    }
}
