// Stand-in for the Play Billing library's immutable list (not served): a read-only view of a list.
package r5;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public final class r_2<E> extends AbstractList<E> {
    public static final p_2 r = new p_2<>(Collections.emptyListIterator());
    private final List<E> items;

    r_2(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public p_2<E> listIterator(int index) {
        return new p_2<>(super.listIterator(index));
    }
}
