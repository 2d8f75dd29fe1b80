/*
 * Iterator with two modes, fixed by the constructor used and recorded in kind. Kind 1 wraps the
 * iterator of a jt5's j collection as read-only. Kind 0 wraps an mu3 built from an lu3 and eight
 * cl5 objects, each bound to this iterator. Every method switches on kind and forwards to the
 * delegate.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterator implements Iterator<Object>, wh2 {
    public final Iterator delegate;
    public final int kind;

    public MappedIterator(jt5 group) {
        this.kind = 1;
        this.delegate = group.j.iterator();
    }

    public MappedIterator(lu3 sorted) {
        zk5[] iterators = new zk5[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new cl5(this);
        }
        this.kind = 0;
        this.delegate = new mu3(sorted, iterators);
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                // Mode 0 reads mu3's c field directly instead of calling a hasNext method.
                return ((mu3) delegate).c;
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                return ((mu3) delegate).next();
            default:
                return delegate.next();
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0:
                ((mu3) delegate).remove();
                break;
            default:
                // Mode 1 never allows removal, whatever the wrapped collection supports.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
