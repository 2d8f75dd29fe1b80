/*
 * Data binding for an item layout with a FrameLayout root and two child views: a SmoothImageView
 * and an ImageView. It binds no variables, so executeBindings only resets the dirty flags that the
 * constructor sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.view.SmoothImageView;

import newer.galaxya.launcher.R;

public final class ImageItemBinding extends ImageItemBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Maps view ids to slots in the array that mapBindings fills: slot 0 is the root and slots
        // 1 and 2 are the two child views, which is why 3 is passed as the size.
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.iv, 1);
        sparseIntArray.put(R.id.selected, 2);
    }

    public ImageItemBinding(View view) {
        this(view, BaseDataBinding.mapBindings(view, 3, null, ImageItemBinding.sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Clears the root's tag, tags the root with this binding, then sets one dirty bit and calls
     * requestRebind so that the pending bind clears the flags back to 0.
     */
    private ImageItemBinding(View view, Object[] arr_object) {
        super(null, view, ((SmoothImageView)arr_object[1]), ((ImageView)arr_object[2]));
        this.mDirtyFlags = -1L;
        ((FrameLayout)arr_object[0]).setTag(null);
        this.setRootTag(view);
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
