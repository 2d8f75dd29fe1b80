/*
 * Data binding for an item layout with a ConstraintLayout root, an ImageView and a TextView. There
 * are no bound variables, so the constructor marks one dirty bit and executeBindings just clears
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import newer.galaxya.launcher.R;

public final class ImageTextItemBinding extends ImageTextItemBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slot numbers must match the casts in the private constructor: 1 for the image, 2 for the
        // text, and 0 for the root, giving 3 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_iv, 1);
        sViewsWithIds.put(R.id.item_tv, 2);
    }

    public ImageTextItemBinding(View view) {
        this(view, BaseDataBinding.mapBindings(view, 3, null, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true only between construction or a new dirty mark and the next executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * The root loses its tag and gets this binding as its root tag before requestRebind is called.
     */
    private ImageTextItemBinding(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
