/*
 * A data binding for the shadow sheet. It finds the on/off switch, the in-stroke row with its
 * switch, an action button and four seekbar rows for offset X, offset Y, opacity and radius, then
 * keeps them as final fields. It declares these fields itself and extends ViewDataBinding
 * directly. The dirty flag only tracks whether a rebind is pending, since no expressions are
 * bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import newer.galaxya.launcher.R;

/**
 * Holds the views of lib_shadow_bottom_container, looked up once in the constructor.
 */
public final class ShadowPanelScreen extends ViewDataBinding {
    /**
     * Slots here must line up with the bindings indices read in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    public final SwitchMaterial toggle;

    public final LinearLayout inStrokeContainer;

    public final SwitchMaterial inStrokeToggle;

    public final Button actionButton;

    public final SeekbarContainerView offsetXContainer;

    public final SeekbarContainerView offsetYContainer;

    public final SeekbarContainerView opacityContainer;

    public final SeekbarContainerView radiusContainer;

    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle, 1);
        sViewsWithIds.put(R.id.in_stroke_container, 2);
        sViewsWithIds.put(R.id.in_stroke_toggle, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.offset_x_container, 5);
        sViewsWithIds.put(R.id.offset_y_container, 6);
        sViewsWithIds.put(R.id.opacity_container, 7);
        sViewsWithIds.put(R.id.radius_container, 8);
    }

    public ShadowPanelScreen(View root) {
        // Nine slots: the root at 0 and the eight ids listed above at 1 to 8.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ShadowPanelScreen(View root, Object[] bindings) {
        // The trailing 0 is the count of observed fields, which is why onFieldChange always
        // returns false.
        super(null, root, 0);
        this.toggle = (SwitchMaterial) bindings[1];
        this.inStrokeContainer = (LinearLayout) bindings[2];
        this.inStrokeToggle = (SwitchMaterial) bindings[3];
        this.actionButton = (Button) bindings[4];
        this.offsetXContainer = (SeekbarContainerView) bindings[5];
        this.offsetYContainer = (SeekbarContainerView) bindings[6];
        this.opacityContainer = (SeekbarContainerView) bindings[7];
        this.radiusContainer = (SeekbarContainerView) bindings[8];
        ((View) bindings[0]).setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        setRootTag(root);
        synchronized (this) {
            // Dirty from the start, so the first rebind pass clears it.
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
            // True until executeBindings has run after construction or the last invalidateAll.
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
