package com.lanneto.launcher.allapps.search;

import java.util.ArrayList;

/**
 * Fixed-capacity pool of detached views and holders.
 */
final class ViewRecycler {
    private final int maxSize;
    private final ArrayList list;


    public ViewRecycler(int maxSize) {
        super();
        this.maxSize = maxSize;
        this.list = new ArrayList(maxSize);
    }

    public final void enqueue(Object item) {

        ArrayList list = this.list;
        // Items beyond maxSize are silently dropped.
        if (list.size() < this.maxSize) {
            list.add(item);
        }
    }

    public final Object get() {
        // Removes and returns the first queued item. Returns null when nothing has been
        // queued.
        return this.list.size() > 0 ? this.list.remove(0) : null;
    }
}
