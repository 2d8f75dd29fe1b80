/*
 * Set base class whose removeAll picks between two removal strategies by comparing sizes, and
 * whose removeAll and retainAll reject a null collection before touching any element.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class CustomAbstractSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        // getClass throws NullPointerException for a null argument, so a null fails here and not
        // partway through removal.
        collection.getClass();
        // A MultiElementCollection is replaced by its distinctElements result before sizes are
        // compared.
        if (collection instanceof MultiElementCollection) {
            collection = ((MultiElementCollection) collection).distinctElements();
        }
        // A non-set argument, or a set no larger than this one, removes by calling remove once per
        // element; e.g. a 3-element set against this 10-element set makes 3 remove calls. A larger
        // set instead scans this set and asks contains for each element.
        if (!(collection instanceof Set) || collection.size() <= size()) {
            boolean removed = false;
            for (Object o : collection) {
                removed |= remove(o);
            }
            return removed;
        }
        Iterator it = iterator();
        boolean z = false;
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
