/*
 * Performs compare-and-set and detach on the waiters, listeners and value fields of an AtomicState
 * while holding that object's monitor. Each read, compare and write is therefore one step for
 * every caller that locks the same AtomicState. Comparisons use reference identity, not equals.
 */
package unnamed;

// Lock-based fallback for the atomic field updates.
public final class SynchronizedAtomicHelper extends CommonApps {
    @Override
    public final WaiterNode detachWaiters(AtomicState atomicState) {
        WaiterNode empty = WaiterNode.TOMBSTONE;
        
        synchronized (atomicState) {
            WaiterNode node = atomicState.waiters;
            
            if (node != empty) {
                atomicState.waiters = empty;
            }
            
            return node;
        }
    }

    @Override
    public final ListenerNode detachListeners(AtomicState atomicState) {
        ListenerNode empty = ListenerNode.TOMBSTONE;
        
        synchronized (atomicState) {
            ListenerNode node = atomicState.listeners;
            
            if (node != empty) {
                atomicState.listeners = empty;
            }
            
            return node;
        }
    }

    @Override
    public final void setNextListener(ListenerNode chainHead, ListenerNode link) {
        chainHead.next = link;
    }

    @Override
    public final void setListenerThread(ListenerNode chainHead, Thread newThread) {
        chainHead.thread = newThread;
    }

    @Override
    public final boolean casWaiters(AtomicState atomicState, WaiterNode oldWaiter, WaiterNode newWaiter) {
        synchronized (atomicState) {
            if (atomicState.waiters != oldWaiter) {
                return false;
            }
            
            atomicState.waiters = newWaiter;
            return true;
        }
    }

    @Override
    public final boolean casValue(AtomicState atomicState, Object oldValue, Object newValue) {
        synchronized (atomicState) {
            if (atomicState.value != oldValue) {
                return false;
            }
            
            atomicState.value = newValue;
            return true;
        }
    }

    @Override
    public final boolean casListeners(AtomicState atomicState, ListenerNode oldListener, ListenerNode newListener) {
        synchronized (atomicState) {
            if (atomicState.listeners != oldListener) {
                return false;
            }
            
            atomicState.listeners = newListener;
            return true;
        }
    }
}
