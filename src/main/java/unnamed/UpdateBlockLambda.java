/*
 * Captures the arguments of a composable render call so the call can be run again. invoke receives
 * the Composer, recomputes both change-flag values and calls ComposeFunctions.render with the
 * captured values. The second argument is read as an int and otherwise ignored.
 */
package unnamed;

import kotlin.Unit;

public final class UpdateBlockLambda extends LambdaImpl implements SuspendFunction2 {
    public final UpdateOwner owner;
    public final UpdateState state;
    public final long minWidth;
    public final long maxWidth;
    public final long padding;
    public final FunctionMarker colors;
    public final ImageConverter shape;
    public final Border border;
    public final FunctionMarker leading;
    public final FunctionMarker trailing;
    public final int flags;
    public final int extraFlags;

    public UpdateBlockLambda(UpdateOwner updateOwner, UpdateState updateState, long j, long j2, long j3, FunctionMarker functionMarker, ImageConverter imageConverter, Border border, FunctionMarker functionMarker2, FunctionMarker functionMarker3, int i, int i2) {
        super(2);
        this.owner = updateOwner;
        this.state = updateState;
        this.minWidth = j;
        this.maxWidth = j2;
        this.padding = j3;
        this.colors = functionMarker;
        this.shape = imageConverter;
        this.border = border;
        this.leading = functionMarker2;
        this.trailing = functionMarker3;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is ORed into flags before updateChangedFlags, while extraFlags goes
        // through updateChangedFlags without that OR.
        int updateChangedFlags = ArrayUtils.updateChangedFlags(this.flags | 1);
        int updateChangedFlags2 = ArrayUtils.updateChangedFlags(this.extraFlags);
        UpdateOwner updateOwner = this.owner;
        UpdateState updateState = this.state;
        long j = this.minWidth;
        long j2 = this.maxWidth;
        long j3 = this.padding;
        FunctionMarker functionMarker = this.colors;
        ImageConverter imageConverter = this.shape;
        Border border = this.border;
        FunctionMarker functionMarker2 = this.leading;
        FunctionMarker functionMarker3 = this.trailing;
        ComposeFunctions.render(updateOwner, updateState, j, j2, j3, functionMarker, imageConverter, border, functionMarker2, functionMarker3, composer, updateChangedFlags, updateChangedFlags2);
        // Unit is returned because the call is made only for what render does.
        return Unit.INSTANCE;
    }
}
