/*
 * The layout has no bound expressions. The constructor maps the root's views into a five-slot
 * array by id, keeps slots 1 to 4 as typed fields and clears the root's tag. mDirtyFlags, guarded
 * by the instance lock, is the only state: construction and invalidateAll set it and request a
 * rebind, and executeBindings only resets it, so hasPendingBindings is true only between those
 * calls.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

/**
 * Holds the views of the Icon Studio pack list (lib_home_activity_layout), looked up once in the
 * constructor.
 */
public final class LibHomeActivityLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout anchorView;

    public final ImageView closeButton;

    public final TextView createButton;

    public final RecyclerView packList;

    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.anchor_view, 2);
        sViewsWithIds.put(R.id.pack_list, 3);
        sViewsWithIds.put(R.id.create_button, 4);
    }

    public LibHomeActivityLayoutBinding(View root) {
        super(null, root, 0);
        // Five slots: the root in slot 0, plus the four ids of sViewsWithIds.
        Object[] bindings = mapBindings(null, root, 5, null, sViewsWithIds);
        this.closeButton = (ImageView) bindings[1];
        this.anchorView = (LinearLayout) bindings[2];
        this.packList = (RecyclerView) bindings[3];
        this.createButton = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can be found again from its view.
        setRootTag(root);
        synchronized (this) {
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
        // No observable field is bound, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; false reports every id as unknown.
        return false;
    }
}
