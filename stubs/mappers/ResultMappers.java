// Stand-in for the reactive SDK's identity mapper of a collected result (not served): the collection as an Iterable.
package mappers;

import io.reactivex.functions.Function;

public final class ResultMappers implements Function<Object, Iterable<Object>> {
    public static final ResultMappers INSTANCE = new ResultMappers();

    @Override
    @SuppressWarnings("unchecked")
    public Iterable<Object> apply(Object collected) {
        return (Iterable<Object>) collected;
    }
}
