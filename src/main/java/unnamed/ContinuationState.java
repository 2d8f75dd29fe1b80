/*
 * Continuation for ToastUtils3.execute. invokeSuspend stores the resumed value in pendingItem and
 * sets the top bit of counter while keeping its lower bits. It then calls execute again with null
 * for the first three arguments and this object last.
 */
package unnamed;

public final class ContinuationState extends er0 {
    public TaskHandler handler;
    public TaskChain chain;
    public TaskSource source;
    public Object pendingItem;
    public int counter;

    public ContinuationState(dr0 continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        pendingItem = result;
        counter |= Integer.MIN_VALUE;
        return ToastUtils3.execute(null, null, null, this);
    }

}
