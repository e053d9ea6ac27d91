// Stand-in for the reactive SDK's first-value collection (not served): a list that keeps only the first value added.
package observableops;

import java.util.ArrayList;

public final class FirstValueCollector<T> extends ArrayList<T> {
    @Override
    public boolean add(T value) {
        return isEmpty() && super.add(value);
    }
}
