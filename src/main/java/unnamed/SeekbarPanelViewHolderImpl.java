/*
 * Looks up the panel's four controls (size, toggle, opacity and rotation) once in the inflated
 * root and passes them to the base class as typed views. mDirtyFlags marks a pending rebind: the
 * constructor and invalidateAll set it to 1 and request a rebind, and executeBindings only clears
 * it, since there are no variables or observed fields to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import newer.galaxya.launcher.R;

/**
 * Holds the views of lib_long_shadow_bottom_container, looked up once in the constructor.
 */
public final class SeekbarPanelViewHolderImpl extends SeekbarPanelViewHolder {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so there are 5
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.size_container, 1);
        sViewsWithIds.put(R.id.toggle, 2);
        sViewsWithIds.put(R.id.opacity_container, 3);
        sViewsWithIds.put(R.id.rotation_container, 4);
    }

    public SeekbarPanelViewHolderImpl(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private SeekbarPanelViewHolderImpl(View root, Object[] bindings) {
        // These casts depend on the slot numbers in sViewsWithIds: slots 1, 3 and 4 must be
        // seekbar containers and slot 2 the switch.
        super(null, root, (SeekbarContainerView) bindings[1], (SwitchMaterial) bindings[2], (SeekbarContainerView) bindings[3], (SeekbarContainerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
