/*
 * View binding for a colour-edit panel layout. It looks up the layout's child views by id and
 * hands the seekbars and switch to StudioSeekbarPanel. It tracks whether a rebind is pending in a
 * dirty-flag word that the constructor sets, executeBindings clears and hasPendingBindings reads.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

import newer.galaxya.launcher.R;

public final class ColorEditBottomBinding extends StudioSeekbarPanel
{
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is read back
     * as the ConstraintLayout root.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    /**
     * Nonzero means bindings still have to run; the methods here read and write it only inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    
    static {
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.colors, 1);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.enable_switch, 2);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.relation, 3);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.scale, 4);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.angle, 5);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.offset_x, 6);
        ColorEditBottomBinding.ID_TO_INDEX.put(R.id.offset_y, 7);
    }
    
    public ColorEditBottomBinding(final View view) {
        // Eight slots: slot 0 plus the seven ids mapped above.
        this(view, mapBindings(null, view, 8, null, ColorEditBottomBinding.ID_TO_INDEX));
    }

    // Receives the views found in the layout, indexed as in ID_TO_INDEX
    private ColorEditBottomBinding(final View view, final Object[] bindings) {
        // Slots 5, 2, 6, 7 and 4 (angle, enable_switch, offset_x, offset_y, scale) go to the
        // parent in that order; a view of another type in any of those slots makes the cast throw
        // ClassCastException.
        super(null, view, (SeekbarContainerView) bindings[5], (SwitchMaterial) bindings[2], (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[7], (SeekbarContainerView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag("color_edit_bottom");
        this.setRootTag(view);
        synchronized (this) {
            // A nonzero flag set before requestRebind makes hasPendingBindings report true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No data is bound here; running the bindings only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
