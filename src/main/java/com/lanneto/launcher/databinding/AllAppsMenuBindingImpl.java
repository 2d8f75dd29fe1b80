/*
 * Binds the all-apps menu layout. Four LinearLayout rows send their clicks to one AllAppsMenu.
 * setAllAppMenu stores the menu, marks bit 1 dirty and schedules a rebind. executeBindings then
 * wraps the menu in one reused listener and sets it on all four rows, or clears their listeners
 * when the menu is null. The constructor marks bit 2, so the first pass also sets the listeners.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneto.launcher.allapps.AllAppsMenu;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class AllAppsMenuBindingImpl extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The bound menu; it is read only in executeBindings, so setting it directly, without
     * setAllAppMenu, changes nothing until the next rebind.
     */
    protected AllAppsMenu mAllAppMenu;

    /**
     * Created lazily on the first rebind with a non-null menu; later rebinds reuse it and only
     * swap its target.
     */
    private AllAppsMenuBindingImpl$OnClickListenerImpl mAllAppMenuOnClickAndroidViewViewOnClickListener;
    public final LinearLayout drawerBackground;
    public final LinearLayout drawerCategory;
    public final LinearLayout drawerSetting;
    public final LinearLayout drawerStyle;
    private long mDirtyFlags;

    static {
        // Only this view is found by its id. Slots 1 to 4 are not in the table, so mapBindings has
        // to find those views by their binding tags.
        sViewsWithIds.put(R.id.tv_horizontal, 5);
    }

    public AllAppsMenuBindingImpl(View root) {
        super(null, root, 0);

        // Six slots: 0 is the root, 1 to 4 are the rows and 5 is the text view.
        final Object[] bindings = mapBindings(null, root, 6, null, sViewsWithIds);

        LinearLayout drawerBackgroundView = (LinearLayout) bindings[3];
        LinearLayout drawerCategoryView = (LinearLayout) bindings[2];
        LinearLayout drawerSettingView = (LinearLayout) bindings[4];
        LinearLayout drawerStyleView = (LinearLayout) bindings[1];

        TextView tvHorizontal = (TextView) bindings[5];
        this.drawerBackground = drawerBackgroundView;
        this.drawerCategory = drawerCategoryView;
        this.drawerSetting = drawerSettingView;
        this.drawerStyle = drawerStyleView;
        mDirtyFlags = -1L;

        // Clears the binding tags that mapBindings used to find the rows, so the views are left
        // with no binding tags.
        this.drawerBackground.setTag(null);
        this.drawerCategory.setTag(null);
        this.drawerSetting.setTag(null);
        this.drawerStyle.setTag(null);

        ((LinearLayout)bindings[0]).setTag(null);

        setRootTag(root);

        synchronized(this) {
            // Bit 2 falls inside the mask of 3 in executeBindings, so the first pass sets the
            // listeners even if no menu has been set.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets a new bit and causes another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AllAppsMenu mAllAppMenu = this.mAllAppMenu;

        // 3 covers bit 1 from setAllAppMenu and invalidateAll, and bit 2 from the constructor. For
        // example, after construction 2 & 3 = 2, so the listeners are applied.
        long maskedFlags = (3L & dirtyFlags);
        AllAppsMenuBindingImpl$OnClickListenerImpl onClickListener = null;
        // With a null menu, onClickListener stays null; the branch below then removes the click
        // listeners from all four rows.
        if ((maskedFlags != 0L) && mAllAppMenu != null) {
            AllAppsMenuBindingImpl$OnClickListenerImpl listener = mAllAppMenuOnClickAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new AllAppsMenuBindingImpl$OnClickListenerImpl();
                mAllAppMenuOnClickAndroidViewViewOnClickListener = listener;
            }
            // setValue returns the same listener here, because the menu is non-null.
            onClickListener = listener.setValue(mAllAppMenu);
        }

        // The listeners are set only when a masked bit was dirty, so a pass with no change leaves
        // them alone.
        if (maskedFlags != 0L) {
            this.drawerBackground.setOnClickListener(onClickListener);
            this.drawerCategory.setOnClickListener(onClickListener);
            this.drawerSetting.setOnClickListener(onClickListener);
            this.drawerStyle.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes effect on the next rebind, not right away, since requestRebind defers executeBindings.
     */
    public final void setAllAppMenu(AllAppsMenu AllAppMenu) {
        this.mAllAppMenu = AllAppMenu;
        synchronized(this) {
            // OR keeps any bit that is already pending, such as the constructor's 2.
            mDirtyFlags |= 1L;
        }
        // 0 is BR._all: every property of this binding may have changed.
        notifyPropertyChanged(0);
        // Several calls before the next frame lead to a single executeBindings, which applies the
        // last menu set.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 lies inside the mask of 3, so the next pass reapplies the listeners.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables that are set by id. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable field is bound. */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
