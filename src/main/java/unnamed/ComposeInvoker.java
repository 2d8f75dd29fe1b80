/*
 * A two-argument lambda that takes a composer and an int and, based on kind, runs one of five
 * render calls with the stored first and second objects. The branches for kinds 0, 1 and any value
 * from 4 up pass flags derived from number with its lowest bit set. Kinds 2 and 3 instead pass
 * number as an item index and build their flags from 1 alone.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeInvoker extends ArityLambda implements SuspendFunction2 {
    public final int kind;
    public final int number;
    public final Object first;
    public final Object second;

    public ComposeInvoker(Object first, int number, int kind, Object second) {
        // Arity 2 matches invoke(Object, Object).
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // number | 1 forces the low bit on; for example, number 6 becomes 7 before
                // updateFlags.
                CommonApps.show((AppListState) this.first, (SuspendFunction2) this.second, composer, ArrayUtils.updateFlags(this.number | 1));
                break;
            case 1:
                SizeTable.render((TableState) this.first, (FunctionMarker) this.second, composer, ArrayUtils.updateFlags(this.number | 1));
                break;
            case 2:
                ((LazyItemProvider) this.first).itemContent(this.number, this.second, composer, ArrayUtils.updateFlags(1));
                break;
            case 3:
                ((LazyListProvider) this.first).itemContent(this.number, this.second, composer, ArrayUtils.updateFlags(1));
                break;
            default:
                ((ScopedContent) this.first).content((ContentScope) this.second, composer, ArrayUtils.updateFlags(this.number | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for the item-content kinds. With kind 2 or 3, invoke casts first to
     * LazyItemProvider or LazyListProvider, so the source passed here must also be one of those.
     */
    public ComposeInvoker(LazyItemSource first, int number, Object second, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.number = number;
        this.second = second;
    }
}
