/*
 * A future state whose cancellation test is whether its stored value is a CancelledState.
 */
package unnamed;

public abstract class CancelableFuture extends FutureState implements TrustedMarker {
    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancelledState;
    }
}
