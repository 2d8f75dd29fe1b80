/*
 * When resumed, the continuation stores the result, sets the top bit of state, and calls
 * SuspendUtils.forEachSuspending again with itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends BaseContinuation {
    public Iterator iterator;
    public Object result;

    public Serializable captured;

    public int state;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= 0x80000000;
        return SuspendUtils.forEachSuspending(null, null, this);
    }

    public IteratorContinuation(Continuation2 completion) {
        super(completion);
    }

}
