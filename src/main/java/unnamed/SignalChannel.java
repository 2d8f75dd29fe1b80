/*
 * Coroutine context element that suspends callers of acquire until the next resumeAll call, then
 * resumes each with its handler's result for the given time. acquire registers a Waiter under
 * lock, and on the first waiter calls onEmpty after the lock is released. resumeAll swaps the
 * waiters list with the spare pending list before resuming the batch. failAll records a terminal
 * error and fails every queued waiter; once an error is stored, acquire fails new callers at once.
 * All list and error access goes through lock.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class SignalChannel implements ChannelElement {
    /**
     * Terminal failure recorded by failAll. Only the first error is kept, and acquire resumes new
     * callers with it.
     */
    public Throwable error;
    public final SwitchLambda onEmpty;
    public final Object lock = new Object();
    /**
     * New registrations go into waiters. pending is an empty spare list that resumeAll swaps in,
     * so no list is allocated per tick.
     */
    public ArrayList<Waiter> waiters = new ArrayList<>();
    public ArrayList<Waiter> pending = new ArrayList<>();
    /**
     * Set to 1 when the first waiter is added, and reset to 0 by resumeAll and failAll.
     */
    public final AtomicIntHolder count = new AtomicIntHolder(0);

    public SignalChannel(SwitchLambda onEmpty) {
        this.onEmpty = onEmpty;
    }

    public static final void failAll(SignalChannel channel, Throwable error) {
        synchronized (channel.lock) {
            // A second failAll call is ignored, so waiters are failed at most once and the first
            // error wins.
            if (channel.error == null) {
                channel.error = error;
                ArrayList<Waiter> waiters = channel.waiters;
                int i = 0;
                int size = waiters.size();
                while (i < size) {
                    Waiter waiter = (Waiter) waiters.get(i);
                    waiter.continuation.resumeWith(new Failure(error));
                    i++;
                }
                waiters.clear();
                channel.count.set(0);
            }
        }
    }

    @Override
    public final ContextType minusKey(ContextKey context) {
        return ContextOps.minusKey(this, context);
    }

    @Override
    public final ContextType plus(ContextType context) {
        return ContextOps.plus(context, this);
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 operation) {
        return ContextOps.fold(this, initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextOps.get(this, key);
    }

    /**
     * Swapping first means any waiter added while the batch runs, including one added reentrantly
     * by a handler on this thread, lands in the fresh list and waits for the next call. The batch
     * is then resumed in registration order.
     */
    public final void resumeAll(long time) {
        synchronized (this.lock) {
            ArrayList temp = this.waiters;
            this.waiters = this.pending;
            this.pending = temp;
            this.count.set(0);
            int size = temp.size();
            int i = 0;
            while (i < size) {
                Waiter w = (Waiter) temp.get(i);
                Continuation continuation = w.continuation;
                Object result;
                try {
                    // A throwing handler fails only its own waiter; the loop still resumes the
                    // rest.
                    result = w.handler.invoke(time);
                } catch (Throwable t) {
                    result = new Failure(t);
                }
                continuation.resumeWith(result);
                i++;
            }
            // Emptied here so it can serve as the spare list on the next swap.
            temp.clear();
        }
    }

    @Override
    public final Object acquire(CallbackHandler handler, BaseContinuation continuation) {
        // Wraps the caller's intercepted continuation in a cancellable one, which the Waiter holds
        // and other threads can resume.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(RectangleMapper.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        Waiter waiter = new Waiter(handler, cancellableContinuation);
        boolean wasEmpty = false;
        boolean failed = false;
        synchronized (this.lock) {
            if (this.error != null) {
                cancellableContinuation.resumeWith(new Failure(this.error));
                failed = true;
            } else {
                // Only the change from no waiters to one triggers onEmpty. For example, three
                // acquires before one resumeAll call onEmpty once.
                wasEmpty = this.waiters.isEmpty();
                this.waiters.add(waiter);
                if (wasEmpty) {
                    this.count.set(1);
                }
            }
        }
        if (!failed) {
            // The cancellation handler is attached only when the waiter was actually queued. It
            // receives this channel and the waiter.
            cancellableContinuation.invokeOnCancellation(new CancelHandler(7, this, waiter));
            if (wasEmpty) {
                try {
                    // Runs after the lock is released. If onEmpty throws, failAll fails every
                    // queued waiter, including the one just added, with that error.
                    this.onEmpty.invoke();
                } catch (Throwable t) {
                    failAll(this, t);
                }
            }
        }
        // Returns the value at once if the continuation was already resumed, for example with the
        // stored error; otherwise it returns the suspension marker.
        return cancellableContinuation.getResult();
    }

    @Override
    public final ContextKey getKey() {
        // Lookups by FRAME_CLOCK_KEY in a coroutine context find this element.
        return ChannelKeys.FRAME_CLOCK_KEY;
    }
}
