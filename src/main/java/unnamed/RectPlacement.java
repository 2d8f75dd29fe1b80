/*
 * Lays out three measured items in a row of a given height, centering each one vertically. The
 * start item sits at x 0 and the end item sits flush right at the maximum width. The middle item's
 * x depends on the arrangement: centered but kept clear of both neighbors, pushed against the end
 * item, or placed at the title inset.
 */
package unnamed;

import kotlin.Unit;

public final class RectPlacement extends ArityLambda implements CallbackHandler {
    public final MeasuredItem end;
    public final TaskFactory taskFactory;
    public final MeasuredItem start;
    public final int height;
    public final MeasuredItem middle;
    public final RowArrangement arrangement;
    public final long constraints;

    public RectPlacement(MeasuredItem start, int height, MeasuredItem middle, RowArrangement arrangement, long constraints, MeasuredItem end, TaskFactory taskFactory, int flags) {
        super(1);
        this.start = start;
        this.height = height;
        this.middle = middle;
        this.arrangement = arrangement;
        this.constraints = constraints;
        this.end = end;
        this.taskFactory = taskFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope scope = (PlacementScope) obj;
        // Integer division centers the item vertically; for example, height 56 and item height 24
        // give y 16.
        PlacementScope.place(scope, this.start, 0, (this.height - this.start.height) / 2);
        int middleX;
        if (this.arrangement.equals(Arrangements.CENTER)) {
            // For example, max width 400 and middle width 200 give middleX 100 before the clamps
            // below.
            middleX = (ConstraintsUtil.maxWidth(this.constraints) - this.middle.width) / 2;
            // Keep the centered item clear of the start and end items
            if (middleX < this.start.width) {
                // This sets middleX to start.width; with a start item 120 wide, 100 becomes 120.
                middleX += this.start.width - middleX;
            } else if (this.middle.width + middleX > ConstraintsUtil.maxWidth(this.constraints) - this.end.width) {
                // This shifts the item left until its right edge meets the end item; with end
                // width 120, the right edge 300 exceeds 280, so middleX goes from 100 to 80.
                middleX += (ConstraintsUtil.maxWidth(this.constraints) - this.end.width) - (this.middle.width + middleX);
            }
        } else if (this.arrangement.equals(Arrangements.END)) {
            // END puts the middle item directly to the left of the end item.
            middleX = ConstraintsUtil.maxWidth(this.constraints) - this.middle.width - this.end.width;
        } else {
            // Any other arrangement starts the middle item at the title inset converted to pixels,
            // or after the start item if that is wider.
            middleX = Math.max(this.taskFactory.toPixels(BarDimensions.titleInset), this.start.width);
        }
        PlacementScope.place(scope, this.middle, middleX, (this.height - this.middle.height) / 2);
        PlacementScope.place(scope, this.end, ConstraintsUtil.maxWidth(this.constraints) - this.end.width, (this.height - this.end.height) / 2);
        return Unit.INSTANCE;
    }
}
