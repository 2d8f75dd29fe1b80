/*
 * Copies a source future's result into an owning settable future once the task runs. The owner's
 * value slot must still hold this runnable. The compare-and-set then swaps in the resolved value,
 * and completion runs only when that swap succeeds, so a value stored meanwhile by another path
 * wins.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {

    public final SettableFutureBase owner;

    public final FutureSource future;

    public CompletionRunnable(SettableFutureBase settableFutureBase, FutureSource futureSource) {
        this.owner = settableFutureBase;
        this.future = futureSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettableFutureBase settableFutureBase = this.owner;
        // only act while this runnable is still the pending value
        if (settableFutureBase.value == this) {
            FutureSource futureSource = this.future;
            Object resolved = SettableFutureBase.resolveValue(futureSource);
            if (AtomicAccess.helper.casValue(settableFutureBase, this, resolved)) {
                SettableFutureBase.complete(this.owner);
            }
        }
    }
}
