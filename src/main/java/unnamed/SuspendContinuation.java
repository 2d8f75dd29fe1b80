/*
 * Continuation frame for SuspendRunner.runSuspend. It stores the value it is resumed with, then
 * re-enters the runner with itself as the frame.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object pendingValue;
    public Object resultValue;
    public int label;
    public final SuspendRunner owner;

    public SuspendContinuation(SuspendRunner mutexImpl, BaseContinuation continuation) {
        super(continuation);
        this.owner = mutexImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Sets the sign bit of label while keeping its lower bits, then passes this frame back to
        // runSuspend with a null argument.
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.runSuspend(this.owner, null, this);
    }
}
