// Stand-in for the SDKs' mapping function (not served): RxJava 2's Function.
package functions;

import io.reactivex.functions.Function;

public interface Mapper extends Function<Object, Object> {
}
