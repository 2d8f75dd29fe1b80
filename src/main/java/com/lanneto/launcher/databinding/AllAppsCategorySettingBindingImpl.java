/*
 * Binds the category settings layout. A public constructor maps the view tree with mapBindings,
 * then hands the array to a private constructor. That constructor passes the four exposed views to
 * the base class and casts the rest. The dirty flags only record whether a rebind is pending,
 * because the layout binds no data.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanneto.launcher.views.SettingListView;

import newer.galaxya.launcher.R;

/**
 * The root must be a RelativeLayout, because slot 0 is cast to one.
 */
public final class AllAppsCategorySettingBindingImpl extends AllAppsCategorySettingBinding {
    /**
     * Id-to-slot table; for example R.id.cate_list goes to 7, and the private constructor reads
     * slot 7 as the SettingListView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initializer runs after the super constructor returns and before the body below, which
     * then sets the value to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.section_container, 3);
        sViewsWithIds.put(R.id.text_container, 4);
        sViewsWithIds.put(android.R.id.title, 5);
        sViewsWithIds.put(R.id.enable_group_check_box, 6);
        sViewsWithIds.put(R.id.cate_list, 7);
        sViewsWithIds.put(R.id.category_reset_container, 8);
        sViewsWithIds.put(R.id.category_reset, 9);
    }

    public AllAppsCategorySettingBindingImpl(View root) {
        // The mapping must run before super, and Java allows that only inside the arguments of an
        // explicit this call; so the array is built here and passed along.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    // The views are mapped first so the bound ones can be handed to the super constructor.
    private AllAppsCategorySettingBindingImpl(View root, Object[] bindings) {
        // Slot 9 is categoryReset and slot 8 is categoryResetContainer, so the order of the
        // arguments must match the base constructor's parameter list.
        super(null, root, (SettingListView) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (Switch) bindings[6]);

        RelativeLayout sectionContainer = (RelativeLayout) bindings[3];
        LinearLayout textContainer = (LinearLayout) bindings[4];
        TextView title = (TextView) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[2];
        RelativeLayout toolbarContainer = (RelativeLayout) bindings[1];

        ((RelativeLayout)bindings[0]).setTag(null);

        // Stores the binding on the root view so it can be retrieved from the view later.
        setRootTag(root);

        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until the first executeBindings.
            mDirtyFlags = 2L;
        }

        // Schedules that first pass; it only clears the flags.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs.
            return (mDirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No data is bound, so the rebind consists only of clearing the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
