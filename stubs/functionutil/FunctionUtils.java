// Stand-in for the reactive SDK's function helpers (not served): a no-op consumer, an array zipper and a constant
// supplier, as RxJava 2 functions.
package functionutil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class FunctionUtils {
    public static final NoOpConsumer NO_OP = new NoOpConsumer();

    public static final class NoOpConsumer implements Consumer<Object> {
        @Override
        public void accept(Object value) {
        }
    }

    /** Combines zipped values into one array. */
    public static final class ArrayCombiner<T> implements Function<Object[], T> {
        @Override
        @SuppressWarnings("unchecked")
        public T apply(Object[] values) {
            return (T) values.clone();
        }
    }

    public static final class ConstantValue<T> implements Callable<T> {
        private final T value;

        public ConstantValue(T value) {
            this.value = value;
        }

        @Override
        public T call() {
            return value;
        }
    }
}
