/*
 * Keeps gesture state for a swipeable view in snapshot states: an offset, zoom starting at 1,
 * rotation at 0 and an unbounded maximum scale.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class SwipeState {
    public final ParcelableSnapshotMutableState offsetState = re.H(new em3(0L), bf.x);
    public final ParcelableSnapshotMutableFloatState zoom = fu0.J(1f);
    public final ParcelableSnapshotMutableFloatState rotation = fu0.J(0f);
    /**
     * Zoom has a fixed lower limit of a quarter, while maxScale is a state that can change.
     */
    public final float minScale = 0.25f;
    public final ParcelableSnapshotMutableFloatState maxScale = fu0.J(Float.MAX_VALUE);
    public boolean dragging;

    /**
     * Reads the long held in field a of the em3 stored in offsetState.
     */
    public final long getOffset() {
        return ((em3) this.offsetState.getValue()).a;
    }
}
