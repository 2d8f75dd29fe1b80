/*
 * Supplies instances by kind: kind 0 builds a new ResultDialogHolder from a Context, and every
 * other kind returns its source unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements InstanceProvider {
    public final int kind;
    public final Object source;

    public ContextProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Object source = this.source;
                // Kind 0 requires source to be another ContextProvider whose own source is a
                // Context.
                Context context = (Context) ((ContextProvider) source).source;
                ResourceHelper resourceHelper = new ResourceHelper(27);
                return new ResultDialogHolder(context, resourceHelper, new ResourceHelper(26));
            default:
                return this.source;
        }
    }
}
