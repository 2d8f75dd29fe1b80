/*
 * Continuation for SuspendingOperation: when resumed, it stores the result, sets the sign bit of
 * state while leaving the lower bits intact, and calls the owner's invoke again with itself as the
 * continuation.
 */
package unnamed;

public final class StateMachineContinuation extends BaseContinuation {

    public Object result;
    public int state;
    public ScopeHolder scope;
    public CallbackHandler handler;
    public String tag;
    public SuspendingOperation machine;
    public final SuspendingOperation owner;

    public StateMachineContinuation(SuspendingOperation function, BaseContinuation continuation) {
        super(continuation);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
