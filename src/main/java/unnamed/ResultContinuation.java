/*
 * Continuation for SuspendOperation.execute. On resume it stores the incoming value in result,
 * flags label, and calls execute again with itself as the continuation and null for the other two
 * arguments.
 */
package unnamed;

import java.io.Serializable;

public final class ResultContinuation extends BaseContinuation {
    public Object savedValue;
    public Serializable savedState;
    public int savedIndex;
    public Object result;
    public int label;

    public final SuspendOperation owner;

    public ResultContinuation(SuspendOperation suspendOperation, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
