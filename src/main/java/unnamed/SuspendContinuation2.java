/*
 * Saved state of a suspended call to SuspendDelegate.execute, whose fields keep its locals and
 * label between suspensions. invokeSuspend stores the resume result, sets the sign bit of label
 * and re-enters execute with this continuation.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class SuspendContinuation2 extends BaseContinuation {
    public int label;
    public FileState state;
    public File file;
    public SourceHandle source;
    public Iterator iterator;
    public int index;
    public int count;
    public Object result;
    public final SuspendDelegate delegate;

    public SuspendContinuation2(SuspendDelegate delegate, BaseContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.delegate.execute(null, null, null, this);
    }
}
