/*
 * Coalesces settle requests for a SideSheetBehavior: settle records the requested state in
 * targetState and posts settleRunnable to the sheet view's next animation frame, but only while no
 * post is pending.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetSettleRunner {
    public boolean isPosted;
    public int targetState;

    public SideSheetSettleRunner() {
    }

    public Object settleRunnable;
    public Object sheet;

    public SideSheetSettleRunner(SideSheetBehavior sideSheetBehavior) {
        this.sheet = sideSheetBehavior;
        this.settleRunnable = new TaskRunnable(9, this);
    }

    public void settle(int settleState) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
        // If sideSheetBehavior.p is null or its referent is gone, the request is dropped and
        // targetState keeps its old value.
        Reference reference = sideSheetBehavior.p;
        if (reference != null && reference.get() != null) {
            this.targetState = settleState;
            // Post the settle runnable only once until it has run
            if (!this.isPosted) {
                ((View) sideSheetBehavior.p.get()).postOnAnimation((TaskRunnable) this.settleRunnable);
                this.isPosted = true;
            }
        }
    }
}
