/*
 * Exposes the stroke sheet's toggle, action button and width and opacity seekbar containers, and
 * binds no variables or expressions. mapBindings walks the root once and fills a five-slot array
 * by the ids in sViewsWithIds, and the private constructor casts each slot to its view type. The
 * dirty-flag methods follow the ViewDataBinding contract, but running the bindings only clears the
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import newer.galaxya.launcher.R;

/**
 * Holds the views of lib_stroke_bottom_container, looked up once in the constructor.
 */
public final class StrokePanelScreen extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    public final SwitchMaterial toggle;

    public final Button actionButton;

    public final SeekbarContainerView widthContainer;

    public final SeekbarContainerView opacityContainer;

    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.width_container, 3);
        sViewsWithIds.put(R.id.opacity_container, 4);
    }

    public StrokePanelScreen(View root) {
        // The 5 is the slot count, the root plus four ids, so a new id slot in sViewsWithIds needs
        // a larger count.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private StrokePanelScreen(View root, Object[] bindings) {
        super(null, root, 0);
        this.toggle = (SwitchMaterial) bindings[1];
        this.actionButton = (Button) bindings[2];
        this.widthContainer = (SeekbarContainerView) bindings[3];
        this.opacityContainer = (SeekbarContainerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Starts dirty, so the first requestRebind runs executeBindings once.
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
            // True from construction or invalidateAll until executeBindings has run.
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
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so false tells the caller that the id was not taken.
        return false;
    }
}
