/*
 * Captures the arguments of one painter icon call so a composer can replay it. invoke takes a
 * composer and an int that it ignores, sets bit 0 of the stored changed flags, merges them through
 * ArrayUtils.mergeChangedFlags, and draws the icon with the stored painter, description, modifier,
 * tint and defaults.
 */
package unnamed;

import kotlin.Unit;

public final class DisplayLambda extends LambdaBase implements TwoArgFunction {
    public final Painter painter;
    public final String contentDescription;
    public final UiModifier modifier;
    public final long tint;
    public final int changed;
    public final int defaults;

    public DisplayLambda(Painter painter, String contentDescription, UiModifier modifier, long tint, int changed, int defaults) {
        super(2);
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before merging; for example, changed 6 becomes 7.
        int i = ArrayUtils.mergeChangedFlags(this.changed | 1);
        int i2 = this.defaults;
        IconComposables.PainterIcon(this.painter, this.contentDescription, this.modifier, this.tint, composer, i, i2);
        return Unit.INSTANCE;
    }
}
