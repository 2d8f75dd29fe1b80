/*
 * Insets source backed by one InsetValues held in a Compose snapshot state. Each side query reads
 * the current value and ignores its scale and layout-key arguments. setRectState replaces the
 * whole value at once, so readers of the state see all four sides change together.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Insets source backed by an observable state holding the inset values of each side.
 */
public final class InsetsHolder implements InsetsSource {
    public final String name;
    public final ParcelableSnapshotMutableState rectState;

    public InsetsHolder(InsetValues rect, String str) {
        this.name = str;
        this.rectState = ZipEntryGuard.mutableStateOf(rect, StatePolicies.STRUCTURAL);
    }

    @Override
    public final int getTop(ScalePolicy scale) { return getRectState().top; }
    @Override
    public final int getRight(ScalePolicy scale, LayoutKey layoutKey) { return getRectState().right; }
    @Override
    public final int getBottom(ScalePolicy scale) { return getRectState().bottom; }
    @Override
    public final int getLeft(ScalePolicy scale, LayoutKey layoutKey) { return getRectState().left; }

    public final InsetValues getRectState() { return (InsetValues) rectState.getValue(); }

    /**
     * Equality compares only the current inset values; the name takes no part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof InsetsHolder)) return false;
        return ObjectUtils.areEqual(getRectState(), ((InsetsHolder) obj).getRectState());
    }

    public final void setRectState(InsetValues state) { rectState.setValue(state); }

    /**
     * The hash uses only the name, so it stays fixed while the state changes.
     */
    @Override
    public final int hashCode() { return name.hashCode(); }

    @Override
    public final String toString() {
        // Prints the name followed by left, top, right and bottom in that order.
        // Helpers.appendIntAndChar receives the bottom value and the closing parenthesis.
        return Helpers.appendIntAndChar(new StringBuilder().append(name).append("(left=").append(getRectState().left)
                .append(", top=").append(getRectState().top).append(", right=").append(getRectState().right)
                .append(", bottom="), getRectState().bottom, ')');
    }
}
