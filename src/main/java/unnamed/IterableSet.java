package unnamed;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A read-only set over a fixed list of distinct elements, iterated in list order.
 */
public final class IterableSet<E> extends AbstractSet<E> {

    private final List<E> elements;

    public IterableSet(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
