/*
 * Answers SheetEdgeHelper's position, velocity and margin queries for a SideSheetBehavior sheet on
 * the parent's right side. All offsets are read and written as right margins. The expanded
 * position is derived from the behaviour's fields and clamped at 0. calculateSlideOffset,
 * isCloserToHidden and getMinPosition all build on that expanded position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends SheetEdgeHelper {

    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(final SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public int getHiddenPosition() {
        // The hidden and maximum positions are the same value, so hiding puts the sheet at the end
        // of the drag range.
        return behavior.m;
    }

    @Override
    public int getMaxPosition() {
        return behavior.m;
    }

    @Override
    public int getMinPosition() {
        return getExpandedPosition();
    }

    @Override
    public int getViewOffset(final View view) {
        return view.getLeft() - behavior.o;
    }

    @Override
    public int getParentOuterEdge(final CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getRight();
    }

    @Override
    public int getEdge() {
        return 0;
    }

    @Override
    public boolean isTowardsExpanded(final float n) {
        // A leftward (negative) velocity counts as moving toward expanded.
        return n < 0.0f;
    }

    @Override
    public boolean isCloserToHidden(final View view) {
        // past the midpoint between the expanded and the hidden position
        return view.getLeft() > (getExpandedPosition() + behavior.m) / 2;
    }

    @Override
    public boolean isSignificantSwipe(final float n, final float n2) {
        // The horizontal speed must exceed 500 and also exceed the vertical speed: (-800, 300)
        // qualifies, (-400, 100) doesn't.
        return Math.abs(n) > Math.abs(n2) && Math.abs(n) > 500.0f;
    }

    @Override
    public boolean shouldHide(final View view, final float n) {
        return Math.abs(view.getRight() + n * behavior.k) > 0.5f;
    }

    @Override
    public void setOuterMargin(final ViewGroup.MarginLayoutParams marginLayoutParams, final int rightMargin) {
        marginLayoutParams.rightMargin = rightMargin;
    }

    @Override
    public void updateSiblingMargin(final ViewGroup.MarginLayoutParams marginLayoutParams, final int n, final int n2) {
        final int m = this.behavior.m;
        // When n exceeds behavior.m, the margin is left unchanged. With m 1000 and n 700, the
        // margin becomes 300.
        if (n <= m) {
            marginLayoutParams.rightMargin = m - n;
        }
    }

    @Override
    public int getSiblingMargin(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public float calculateSlideOffset(final int n) {
        final float n2 = (float)behavior.m;
        // With behavior.m 1000 and an expanded position of 700, n = 1000 gives 0, n = 700 gives 1
        // and n = 850 gives 0.5. If the two positions are equal, the float division yields
        // infinity or NaN rather than throwing.
        return (n2 - n) / (n2 - (float)getExpandedPosition());
    }

    @Override
    public int getOuterMargin(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.rightMargin;
    }

    @Override
    public int getExpandedPosition() {
        final SideSheetBehavior behavior = this.behavior;
        // With m 1000, l 300 and o 100 the result is 600. Whenever l + o exceeds m, it is 0.
        return Math.max(0, behavior.m - behavior.l - behavior.o);
    }

}
