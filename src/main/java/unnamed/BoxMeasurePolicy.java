/*
 * Measures children for a layout that takes the size of its largest child, and never less than the
 * incoming minimums. Every child is measured under the same constraints. measure picks one of
 * three paths by child count, then hands placement to an action that receives the measured
 * children, the final size, the factory and this policy. Intrinsic sizes are delegated to the
 * ColorComposite defaults. equals and hashCode cover both fields, so two policies with equal
 * alignment and flag compare equal.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements LayoutMeasurePolicy {

    public final BoxAlignment alignment;
    /**
     * When true, children are measured with the incoming constraints unchanged. When false, they
     * get a copy made by ConstraintsUtil.copy.
     */
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override // unnamed.LayoutMeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return ColorComposite.defaultMaxIntrinsicHeight(this, scope, list, i);
    }

    @Override // unnamed.LayoutMeasurePolicy
    public final LayoutResult measure(TaskFactory factory, List list, long j) {
        EmptyMap emptyLines = EmptyMap.INSTANCE;
        // With no children, the layout takes exactly the minimum width and height and places
        // nothing.
        if (list.isEmpty()) {
            return factory.createSession(ConstraintsUtil.minWidth(j), ConstraintsUtil.minHeight(j), emptyLines, LayoutLambdas.EMPTY_PLACEMENT);
        }
        long childConstraints = this.propagateMinConstraints ? j : ConstraintsUtil.copy(j, 0, 0, 0, 0, 10);
        // A single child skips the array and the boxed maxima. Each dimension is the larger of the
        // minimum and the child's size: with minWidth 100, a 60-wide child gives 100 and a
        // 140-wide child gives 140.
        if (list.size() == 1) {
            MeasurableItem measurable = (MeasurableItem) list.get(0);
            measurable.getParentData();
            MeasuredItem placeable = measurable.measure(childConstraints);
            int iMax = Math.max(ConstraintsUtil.minWidth(j), placeable.width);
            int iMax2 = Math.max(ConstraintsUtil.minHeight(j), placeable.height);
            return factory.createSession(iMax, iMax2, emptyLines, new SinglePlacementAction(placeable, measurable, factory, iMax, iMax2, this));
        }
        MeasuredItem[] placeables = new MeasuredItem[list.size()];
        // The running maxima start at the minimums and are handed to the placement action as these
        // same BoxedInt objects. For example, children of 50x80 and 120x30 under zero minimums
        // give a size of 120x80.
        BoxedInt maxWidth = new BoxedInt();
        maxWidth.value = ConstraintsUtil.minWidth(j);
        BoxedInt maxHeight = new BoxedInt();
        maxHeight.value = ConstraintsUtil.minHeight(j);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MeasurableItem measurable2 = (MeasurableItem) list.get(i);
            measurable2.getParentData();
            MeasuredItem placeable2 = measurable2.measure(childConstraints);
            placeables[i] = placeable2;
            maxWidth.value = Math.max(maxWidth.value, placeable2.width);
            maxHeight.value = Math.max(maxHeight.value, placeable2.height);
        }
        return factory.createSession(maxWidth.value, maxHeight.value, emptyLines, new MultiPlacementAction(placeables, list, factory, maxWidth, maxHeight, this));
    }

    @Override // unnamed.LayoutMeasurePolicy
    public final int minIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return ColorComposite.defaultMinIntrinsicHeight(this, scope, list, i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxMeasurePolicy)) {
            return false;
        }
        BoxMeasurePolicy c = (BoxMeasurePolicy) obj;
        return this.alignment.equals(c.alignment) && this.propagateMinConstraints == c.propagateMinConstraints;
    }

    @Override // unnamed.LayoutMeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return ColorComposite.defaultMaxIntrinsicWidth(this, scope, list, i);
    }

    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false, which keeps the hash
        // consistent with equals on both fields.
        return (this.alignment.hashCode() * 31) + (this.propagateMinConstraints ? 1231 : 1237);
    }

    @Override // unnamed.LayoutMeasurePolicy
    public final int minIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return ColorComposite.defaultMinIntrinsicWidth(this, scope, list, i);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BoxMeasurePolicy(alignment=");
        sb.append(this.alignment);
        sb.append(", propagateMinConstraints=");
        return ColorMixer.appendAndClose(sb, this.propagateMinConstraints, ')');
    }
}
