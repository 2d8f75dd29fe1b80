/*
 * Continuation for SuspendCoordinator.suspendWith: when resumed, it stores the result, sets the
 * sign bit of state while leaving the lower bits as they were, and calls suspendWith again with
 * itself as the continuation.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;

public final class DeferredContinuation extends BaseContinuation {
    public Object holder;
    public int state;
    public CompletableDeferred deferred;
    public SuspendCoordinator lock;
    public Object result;
    public final SuspendCoordinator owner;

    public DeferredContinuation(SuspendCoordinator coordinator, BaseContinuation continuation) {
        super(continuation);
        this.owner = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SuspendCoordinator.suspendWith(this.owner, null, this);
    }
}
