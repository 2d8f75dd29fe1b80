/*
 * AtomicHelper built on AtomicReferenceFieldUpdaters over fields named a, b and c in Waiter and
 * FutureBase, giving lock-free compare-and-set, get-and-set and lazy writes. Compare-and-set goes
 * through WindowInsetsController.compareAndSetField, and each swap method installs a TOMBSTONE and
 * returns the previous value. The updaters are created in the static initializer, so a field whose
 * name or type does not match makes the class fail to load.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UpdaterAtomicHelper extends AtomicHelper {
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "b");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Waiter.class, "c");
    public static final AtomicReferenceFieldUpdater waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Listener.class, "b");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "a");

    @Override
    public final boolean casValue(FutureBase future, Object expected, Object update) {
        return WindowInsetsController.compareAndSetField(valueUpdater, future, expected, update);
    }

    @Override
    public final boolean casListeners(FutureBase future, Waiter expected, Waiter update) {
        return WindowInsetsController.compareAndSetField(nextUpdater, future, expected, update);
    }

    @Override
    public final Waiter swapListeners(FutureState futureState) {
        // Returns the previous Waiter and leaves TOMBSTONE in place, so any later compare-and-set
        // expecting a real Waiter fails.
        return (Waiter) nextUpdater.getAndSet(futureState, Waiter.TOMBSTONE);
    }

    @Override
    public final boolean casWaiters(FutureState futureState, Listener expected, Listener update) {
        return WindowInsetsController.compareAndSetField(waitersUpdater, futureState, expected, update);
    }

    @Override
    public final Listener swapWaiters(FutureState futureState) {
        // Same swap for the Listener field: the old head is returned and TOMBSTONE takes its
        // place.
        return (Listener) waitersUpdater.getAndSet(futureState, Listener.TOMBSTONE);
    }

    @Override
    public final void setNextListener(Waiter waiter, Waiter next) {
        // lazySet is an ordered write without a full fence, so other threads may see it only after
        // a delay.
        listenersUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        // Same ordered, unfenced write for the waiter's thread field.
        threadUpdater.lazySet(waiter, thread);
    }
}
