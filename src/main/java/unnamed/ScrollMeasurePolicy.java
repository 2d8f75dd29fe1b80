/*
 * Measure policy for a scrolling container. The child may grow without limit along the scroll
 * axis, while the container's own size is clamped to the incoming constraints. measure stores the
 * overflow as the scroll state's maxValue, lowers value if it now lies past that range and records
 * viewportSize. It then returns a layout whose PlacementCallback receives the scroll range. On the
 * scrolling axis, the intrinsic methods pass Integer.MAX_VALUE to the child in place of the given
 * extent.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class ScrollMeasurePolicy extends MeasurePolicyBase implements MeasurePolicy {
    public ScrollState state;
    public boolean vertical;

    @Override
    public final int minIntrinsicWidth(final IntrinsicScope scope, final MeasurableNode measurable, final int n) {
        if (this.vertical) {
            // The argument is the available height; a vertical scroller gives the child unbounded
            // height, so its width is queried at Integer.MAX_VALUE.
            return measurable.minIntrinsicWidth(Integer.MAX_VALUE);
        }
        return measurable.minIntrinsicWidth(n);
    }

    @Override
    public final LayoutResult measure(final TaskFactory taskFactory, final MeasurableNode measurable, final long constraints) {
        ConstraintChecks.checkScrollableConstraints(constraints, this.vertical ? ScrollOrientation.Vertical : ScrollOrientation.Horizontal);
        int maxHeight;
        if (this.vertical) {
            maxHeight = Integer.MAX_VALUE;
        }
        else {
            maxHeight = ConstraintsUtils.maxHeight(constraints);
        }
        // The child keeps the parent's maximum on the cross axis, gets Integer.MAX_VALUE on the
        // scroll axis, and has both minimums set to 0.
        final PlacedItem placed = measurable.measure(ConstraintsUtils.copy(constraints, 0, this.vertical ? ConstraintsUtils.maxWidth(constraints) : Integer.MAX_VALUE, 0, maxHeight, 5));
        // The container never exceeds the incoming maximum, even when the child is larger.
        final int width = Math.min(placed.width, ConstraintsUtils.maxWidth(constraints));
        final int height = Math.min(placed.height, ConstraintsUtils.maxHeight(constraints));
        // How far the content reaches beyond the viewport along the scroll axis
        final int scrollRange = this.vertical ? placed.height - height : placed.width - width;
        final ScrollState state = this.state;
        final ParcelableSnapshotMutableIntState maxValue = state.maxValue;
        final ParcelableSnapshotMutableIntState value = state.value;
        // Example: vertical, child height 1500, max height 600 gives height 600 and a scrollRange
        // of 900, which is stored as maxValue.
        maxValue.i(scrollRange);
        // The current snapshot and its read observer are captured so that restoreCurrent in the
        // finally block puts them back, even if the clamp throws.
        final StateSnapshot snapshot = WindowUtils.currentSnapshot();
        ResultCallback observer = null;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        }
        final StateSnapshot previous = WindowUtils.makeCurrent(snapshot);
        try {
            // Keeps the position inside a range that has shrunk: for example, value 950 with range
            // 900 becomes 900.
            if (value.h() > scrollRange) {
                value.i(scrollRange);
            }
        }
        finally {
            WindowUtils.restoreCurrent(snapshot, previous, observer);
        }
        final ScrollState state2 = this.state;
        int viewport;
        if (this.vertical) {
            viewport = height;
        }
        else {
            viewport = width;
        }
        // The viewport is the visible extent on the scroll axis: height when vertical, width
        // otherwise.
        state2.viewportSize.i(viewport);
        // Placement is deferred to PlacementCallback, which receives this policy, the scroll range
        // and the measured child.
        return taskFactory.createSession(width, height, EmptyMapHolder.instance, new PlacementCallback(this, scrollRange, 1, placed));
    }

    @Override
    public final int minIntrinsicHeight(final IntrinsicScope scope, final MeasurableNode measurable, final int n) {
        // Here the argument is the available width; a horizontal scroller replaces it with
        // Integer.MAX_VALUE.
        if (this.vertical) {
            return measurable.minIntrinsicHeight(n);
        }
        return measurable.minIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override
    public final int maxIntrinsicWidth(final IntrinsicScope scope, final MeasurableNode measurable, final int n) {
        if (this.vertical) {
            return measurable.maxIntrinsicWidth(Integer.MAX_VALUE);
        }
        return measurable.maxIntrinsicWidth(n);
    }

    @Override
    public final int maxIntrinsicHeight(final IntrinsicScope scope, final MeasurableNode measurable, final int n) {
        if (this.vertical) {
            return measurable.maxIntrinsicHeight(n);
        }
        return measurable.maxIntrinsicHeight(Integer.MAX_VALUE);
    }
}
