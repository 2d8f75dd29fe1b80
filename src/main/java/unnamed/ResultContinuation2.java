/*
 * Suspend frame for SuspendCalls.execute. On resume it stores the incoming result, sets the sign
 * bit of labelBits, and calls execute again, passing itself as the continuation.
 */
package unnamed;

public final class ResultContinuation2 extends BaseContinuation
{
    public SuspendTarget owner;
    public CallbackHandler callback;

    public ResultContinuation2(Continuation2 completion)
    {
        super(completion);
    }

    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendCalls.execute((SuspendTarget) null, 0L, (CallbackHandler) null, this);
    }
}
