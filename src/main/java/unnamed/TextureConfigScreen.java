/*
 * Gives the texture sheet typed access to its views: the static table sends each view id to a
 * slot, mapBindings fills an array of 11 slots from the root's hierarchy, and the private
 * constructor casts slots 1 to 10 into fields. No variables or observable fields are bound, so the
 * dirty flag only records that a rebind was requested, and running the rebind just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import newer.galaxya.launcher.R;

/**
 * Holds the views of lib_texture_config_bottom_container, looked up once in the constructor.
 */
public final class TextureConfigScreen extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    public final SwitchMaterial enabledToggle;

    public final RecyclerView recyclerView;

    public final SeekbarContainerView rotationSeekbar;

    public final SeekbarContainerView scaleContainer;

    public final SeekbarContainerView opacityContainer;

    public final SwitchMaterial firstTargetToggle;

    public final SwitchMaterial secondTargetToggle;

    public final SwitchMaterial fillColorToggle;

    public final View colorPreview;

    public final Button pickButton;

    /**
     * 1 while a rebind is pending and 0 after executeBindings; it is read and written only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enabled_toggle, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.rotation_seekbar, 3);
        sViewsWithIds.put(R.id.scale_container, 4);
        sViewsWithIds.put(R.id.opacity_container, 5);
        sViewsWithIds.put(R.id.first_target_toggle, 6);
        sViewsWithIds.put(R.id.second_target_toggle, 7);
        sViewsWithIds.put(R.id.fill_color_toggle, 8);
        sViewsWithIds.put(R.id.color_preview, 9);
        sViewsWithIds.put(R.id.pick_button, 10);
    }

    public TextureConfigScreen(View root) {
        // The 11 slots are the root at 0 plus the ten listed ids, so adding an id to the table
        // means raising this count.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private TextureConfigScreen(View root, Object[] bindings) {
        // No DataBindingComponent and no observed fields, hence the field count of 0.
        super(null, root, 0);
        this.enabledToggle = (SwitchMaterial) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rotationSeekbar = (SeekbarContainerView) bindings[3];
        this.scaleContainer = (SeekbarContainerView) bindings[4];
        this.opacityContainer = (SeekbarContainerView) bindings[5];
        this.firstTargetToggle = (SwitchMaterial) bindings[6];
        this.secondTargetToggle = (SwitchMaterial) bindings[7];
        this.fillColorToggle = (SwitchMaterial) bindings[8];
        this.colorPreview = (View) bindings[9];
        this.pickButton = (Button) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Starts dirty so that the first requestRebind runs executeBindings once.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is declined.
        return false;
    }
}
