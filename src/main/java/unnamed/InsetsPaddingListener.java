/*
 * Adds window insets to a view's padding according to three flags and writes the result with
 * setPaddingRelative. It then passes the same insets and padding state on to a wrapped listener
 * and returns the insets unchanged.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsPaddingListener implements SideSheetSettleRunner2 {
    public final WrapperHolder delegate;
    public final boolean padLeft;
    public final boolean padRight;
    public final boolean padTop;

    /**
     * The arguments map in order to padLeft, padTop and padRight. padLeft governs bottom padding,
     * padTop adds the left inset, and padRight adds the right inset.
     */
    public InsetsPaddingListener(boolean z, boolean z2, boolean z3, WrapperHolder wrapperHolder) {
        this.padLeft = z;
        this.padTop = z2;
        this.padRight = z3;
        this.delegate = wrapperHolder;
    }

    @Override // unnamed.SideSheetSettleRunner2
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insetsSnapshot, PaddingState paddingState) {
        if (this.padLeft) {
            paddingState.bottom = insetsSnapshot.bottomInset() + paddingState.bottom;
        }
        // start and end swap sides in right-to-left layouts
        boolean n = ResultUtils.isLayoutRtl(view);
        if (this.padTop) {
            if (n) {
                // Example: a left inset of 24 with start padding 8 gives start 32 in a
                // left-to-right layout; in a right-to-left layout the 24 goes to end instead.
                paddingState.end = insetsSnapshot.leftInset() + paddingState.end;
            } else {
                paddingState.start = insetsSnapshot.leftInset() + paddingState.start;
            }
        }
        if (this.padRight) {
            if (n) {
                paddingState.start = insetsSnapshot.rightInset() + paddingState.start;
            } else {
                paddingState.end = insetsSnapshot.rightInset() + paddingState.end;
            }
        }
        int i = paddingState.start;
        int i2 = paddingState.top;
        int i3 = paddingState.end;
        int i4 = paddingState.bottom;
        WeakHashMap weakHashMap = ViewTagStore.registry;
        view.setPaddingRelative(i, i2, i3, i4);
        // The delegate receives the padding state already increased by this listener.
        this.delegate.onApplyInsets(view, insetsSnapshot, paddingState);
        return insetsSnapshot;
    }
}
