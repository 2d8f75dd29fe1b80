/*
 * A data binding for a panel with six seekbar rows, an apply button and a value label. Nothing is
 * bound by expression, so the dirty flag only records whether a rebind has been requested since
 * the last one ran.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import newer.galaxya.launcher.R;

/**
 * Holds the views of lib_logo_edit_bottom_container, looked up once in the constructor.
 */
public final class SeekbarPanelScreenImpl extends SeekbarPanelScreen {
    /**
     * Slot numbers must match the casts in the private constructor; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_seekbar, 1);
        sViewsWithIds.put(R.id.apply_button, 2);
        sViewsWithIds.put(R.id.value_label, 3);
        sViewsWithIds.put(R.id.second_seekbar, 4);
        sViewsWithIds.put(R.id.third_seekbar, 5);
        sViewsWithIds.put(R.id.fourth_seekbar, 6);
        sViewsWithIds.put(R.id.fifth_seekbar, 7);
        sViewsWithIds.put(R.id.sixth_seekbar, 8);
    }

    public SeekbarPanelScreenImpl(View root) {
        // Nine slots: the root plus the eight listed ids.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private SeekbarPanelScreenImpl(View root, Object[] bindings) {
        super(null, root, (SeekbarContainerView) bindings[1], (Button) bindings[2], (TextView) bindings[3], (SeekbarContainerView) bindings[4], (SeekbarContainerView) bindings[5], (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[7], (SeekbarContainerView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Starting dirty makes the first executeBindings pass run once after construction.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the dirty flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything stale and schedules a rebind, whose only effect here is to clear
            // the flag again.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells the caller that no variable with that id exists in this layout.
        return false;
    }
}
