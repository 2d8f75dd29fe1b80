/*
 * Data binding for a layout with a root ConstraintLayout, a LinearLayout and a RecyclerView. It
 * has no bound variables, so a rebind only clears the dirty flag; mDirtyFlags is read and written
 * under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class TopContainerBinding extends TopContainerLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Ids 1 and 2 give the slots read from the bindings array below; the root fills slot 0 of
        // the three.
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }

    public TopContainerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private TopContainerBinding(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[2]);

        LinearLayout mboundView0 = (LinearLayout) bindings[1];
        ConstraintLayout mboundView00 = (ConstraintLayout) bindings[0];
        mboundView00.setTag(null);

        setRootTag(root);
        synchronized (this) {
            // Set to 1 so that hasPendingBindings reports work until the requested rebind runs
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
