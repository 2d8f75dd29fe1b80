/*
 * Runs events over a list of items and keeps a shared pool of event argument objects. dispatchAll
 * walks the items in two ranges, the first 64 and then the rest, and counts nesting in
 * iterationDepth. dispatchAndRecycle does the same under the instance lock and then returns its
 * argument to the static pool. clone gives a copy with its own item list.
 */
package unnamed;

import java.util.ArrayList;

public final class EventDispatcher implements Cloneable {
    /**
     * Process-wide pool of jw2 argument objects shared by every dispatcher; obtain takes from it
     * and dispatchAndRecycle gives back to it.
     */
    public static final uz3 sharedPool = new uz3(10);
    public static final AppCallbacks sharedRecycler = new AppCallbacks(12);
    public final AppCallbacks itemFactory;
    public ArrayList items;
    public int iterationDepth;

    public EventDispatcher(AppCallbacks factory) {
        this.items = new ArrayList();
        this.itemFactory = factory;
    }

    public static jw2 obtain(int position, int count) {
        // Reuses a pooled instance when one is free and allocates a new jw2 only when the pool
        // returns null.
        jw2 args = (jw2) sharedPool.acquire();
        if (args == null) {
            args = new jw2();
        }

        return args;
    }

    public void dispatch(int event, Object target, Object data) {
        dispatchAll(event, target, data);
    }

    public final synchronized void dispatchAndRecycle(uh5 target, int event, jw2 data) {
        dispatchAll(event, target, data);
        // The argument goes back to the pool after dispatch, so the caller must not keep using
        // data once this returns.
        sharedPool.release(data);
    }

    @Override
    public final Object clone() {
        synchronized (this) {
            EventDispatcher cloned = null;

            try {
                cloned = (EventDispatcher) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return cloned;
            }

            // The copy starts at nesting depth zero with a fresh list holding the same item
            // references, so adding or removing items on one dispatcher does not change the
            // other's list.
            cloned.iterationDepth = 0;
            cloned.items = new ArrayList();
            int count = this.items.size();

            for (int i = 0; i < count; i++) {
                // the removal mask is always empty
                if (i >= 64 || 0L == 0L) {
                    cloned.items.add(this.items.get(i));
                }
            }

            return cloned;
        }
    }

    public final void dispatchRange(uh5 target, int event, jw2 data, int start, int end) {
        for (int i = start; i < end; i++) {
            // the removal mask is always empty
            if (0L == 0L) {
                Object item = this.items.get(i);
                if (item != null) {
                    throw new ClassCastException();
                }
                switch (event) {
                    case 1:
                        throw null;
                    case 2:
                        throw null;
                    case 3:
                        throw null;
                    case 4:
                        throw null;
                    default:
                        throw null;
                }
            }
        }
    }

    public final synchronized void dispatchAll(int event, Object targetObj, Object dataObj) {
        this.iterationDepth++;
        int count = this.items.size();

        // Splits at 64. With 100 items the first call covers 0 to 64 and the second covers 64 to
        // 100. With 10 items the first covers 0 to 10, and the second loop does not run because
        // start 64 is not below end 10.
        this.dispatchRange((uh5) targetObj, event, (jw2) dataObj, 0, Math.min(64, this.items.size()));
        this.dispatchRange((uh5) targetObj, event, (jw2) dataObj, 64, count);

        this.iterationDepth--;
    }
}
