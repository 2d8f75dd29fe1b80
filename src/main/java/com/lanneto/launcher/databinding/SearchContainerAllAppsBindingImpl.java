/*
 * Binds the all-apps search bar. The AppsSearchContainerLayout in slot 0 is exposed as
 * searchContainerAllApps and the view in slot 10 as divider. The id table places ten views in
 * slots 1 to 10 of an eleven-slot array, and the private constructor casts every slot to its view
 * type before keeping the two fields. The constructor schedules its first rebind through
 * invalidateAll, which sets the dirty flag to 1 and calls requestRebind. executeBindings only
 * clears the flag.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneto.launcher.ExtendedEditText;
import com.lanneto.launcher.allapps.search.AppsSearchContainerLayout;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class SearchContainerAllAppsBindingImpl extends ViewDataBinding {
    public final View divider;
    public final AppsSearchContainerLayout searchContainerAllApps;
    private long mDirtyFlags;

    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.search_container, 1);
        sViewsWithIds.put(R.id.search_box_input, 2);
        sViewsWithIds.put(R.id.search_box_fake, 3);
        sViewsWithIds.put(R.id.iv_all_apps_menu, 4);
        sViewsWithIds.put(R.id.iv_all_apps_clear, 5);
        sViewsWithIds.put(R.id.search_icon_container, 6);
        sViewsWithIds.put(R.id.search_icon, 7);
        sViewsWithIds.put(R.id.search_hint_text, 8);
        sViewsWithIds.put(R.id.search_divider, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    public SearchContainerAllAppsBindingImpl(View root) {
        // Count 11 covers slot 0 plus the ten ids above, the highest at index 10.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    // The views are mapped once and handed over here.
    private SearchContainerAllAppsBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        // Each cast checks the type of the view in its slot. A layout where, say, search_box_input
        // is not an ExtendedEditText fails here with ClassCastException.
        View dividerView = (View) bindings[10];
        ImageView clearButton = (ImageView) bindings[5];
        ImageView menuButton = (ImageView) bindings[4];
        TextView searchBoxFake = (TextView) bindings[3];
        ExtendedEditText searchBoxInput = (ExtendedEditText) bindings[2];
        FrameLayout searchContainer = (FrameLayout) bindings[1];
        AppsSearchContainerLayout containerLayout = (AppsSearchContainerLayout) bindings[0];
        FrameLayout searchDivider = (FrameLayout) bindings[9];
        TextView searchHintText = (TextView) bindings[8];
        ImageView searchIcon = (ImageView) bindings[7];
        LinearLayout searchIconContainer = (LinearLayout) bindings[6];
        this.divider = dividerView;
        this.searchContainerAllApps = containerLayout;
        mDirtyFlags = -1L;
        this.searchContainerAllApps.setTag(null);
        setRootTag(root);
        // Same effect as setting the flag to 1 under this object's lock and then calling
        // requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * This still overrides ViewDataBinding.invalidateAll without the annotation, because the
     * signature matches. Being final, no subclass can change what the constructor calls.
     */
    public final void invalidateAll() {
        synchronized(this) {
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
