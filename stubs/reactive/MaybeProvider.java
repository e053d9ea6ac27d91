// Stand-in for the reactive SDK's Maybe source type (not served): RxJava 2's MaybeSource.
package reactive;

import io.reactivex.MaybeSource;

public interface MaybeProvider<T> extends MaybeSource<T> {
}
