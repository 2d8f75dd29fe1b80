/*
 * Implements the atomic node operations declared by ResultUtils using five
 * AtomicReferenceFieldUpdater instances handed in by the caller. Each compare-and-set forwards to
 * AtomicCompat.compareAndSet with one stored updater. The two lazy setters call lazySet directly,
 * which is an ordered write without the full fence of a volatile store.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends ResultUtils {
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Argument order decides which field each method touches. casHead uses the fourth argument,
     * casTail the fifth, casNext the third, lazySetNext the second and lazySetThread the first, so
     * swapping two arguments silently redirects those operations.
     */
    public AtomicUpdaters(AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater,
                          AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater nextUpdater,
                          AtomicReferenceFieldUpdater threadUpdater) {
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
        this.stateUpdater = stateUpdater;
        this.nextUpdater = nextUpdater;
        this.threadUpdater = threadUpdater;
    }

    @Override
    public final boolean casHead(FutureState node, FutureListener expected, FutureListener update) {
        // True only if node's field, read through the updater stored as nextUpdater, still held
        // expected and was replaced by update.
        return AtomicCompat.compareAndSet(nextUpdater, node, expected, update);
    }

    @Override
    public final boolean casTail(FutureState node, Object expected, Object update) {
        return AtomicCompat.compareAndSet(threadUpdater, node, expected, update);
    }

    @Override
    public final boolean casNext(FutureState node, FutureWaiter expectedNext, FutureWaiter newNext) {
        return AtomicCompat.compareAndSet(stateUpdater, node, expectedNext, newNext);
    }

    @Override
    public final void lazySetNext(FutureWaiter node, FutureWaiter value) {
        // No return value: lazySet cannot fail, and other threads may see the write slightly later
        // than a volatile store.
        tailUpdater.lazySet(node, value);
    }

    @Override
    public final void lazySetThread(FutureWaiter node, Thread value) {
        headUpdater.lazySet(node, value);
    }
}
