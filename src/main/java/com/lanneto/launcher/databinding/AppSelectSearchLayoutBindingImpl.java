/*
 * Binds the app selection layout. It exposes the list, the fast scroller view, the bottom bar with
 * its two text actions and the root container, and it nests the binding of an included search
 * container layout. The parent registers the nested binding and passes invalidateAll,
 * hasPendingBindings and executeBindings on to it, so both update in the same pass.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanneto.launcher.allapps.AllAppsRecyclerView;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class AppSelectSearchLayoutBindingImpl extends ViewDataBinding {
    /**
     * Declares the include slots of a 7-slot binding array; the static block below fills them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    public final View allAppsFastScroller;
    public final AllAppsRecyclerView appsListView;
    public final ConstraintLayout bottomLayout;
    public final TextView cancelTv;
    public final TextView okTv;

    /**
     * The nested binding for the included search container, taken from slot 2 of the array.
     */
    public final SearchContainerAllAppsBindingImpl searchContainerAllApps;

    public final ConstraintLayout searchLayoutContainer;
    private long mDirtyFlags;

    static {
        // Root slot 0 contains one include: the layout named search_container_all_apps goes into
        // slot 2, so mapBindings stores a binding object there rather than a View.
        String[] names = new String[] {"search_container_all_apps"};
        int[] indexes = new int[] {2};
        int[] layouts = new int[] {R.layout.search_container_all_apps};

        sIncludes.setIncludes(0, names, indexes, layouts);

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_apps_fast_scroller, 1);
        sViewsWithIds.put(R.id.apps_list_view, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.cancel_tv, 5);
        sViewsWithIds.put(R.id.ok_tv, 6);
    }

    public AppSelectSearchLayoutBindingImpl(View view) {
        // One locally observed field is declared, but onFieldChange returns false for every field,
        // so no change to an observable field makes it schedule a rebind.
        super(null, view, 1);

        // Slots 1 and 3 to 6 are found by view id, slot 2 by the include and slot 0 is the root
        // ConstraintLayout.
        final Object[] bindings = mapBindings(null, view, 7, sIncludes, sViewsWithIds);

        View allAppsFastScrollerView = (View) bindings[1];
        com.lanneto.launcher.allapps.AllAppsRecyclerView appsListView = (com.lanneto.launcher.allapps.AllAppsRecyclerView) bindings[3];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[4];
        TextView cancelTv = (TextView) bindings[5];
        TextView okTv = (TextView) bindings[6];

        // Cast to the concrete Impl because this binding calls its invalidateAll,
        // hasPendingBindings and executeBindings.
        SearchContainerAllAppsBindingImpl searchContainerAllApps = (SearchContainerAllAppsBindingImpl) bindings[2];

        ConstraintLayout searchLayoutContainer = (ConstraintLayout) bindings[0];

        this.allAppsFastScroller = allAppsFastScrollerView;
        this.appsListView = appsListView;
        this.bottomLayout = bottomLayout;
        this.cancelTv = cancelTv;
        this.okTv = okTv;
        this.searchContainerAllApps = searchContainerAllApps;
        this.searchLayoutContainer = searchLayoutContainer;
        this.mDirtyFlags = -1L;

        // Registers the nested binding with this binding, which lets the two bindings' updates be
        // coordinated.
        this.setContainedBinding(this.searchContainerAllApps);

        this.searchLayoutContainer.setTag(null);

        this.setRootTag(view);

        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated together with the parent, so its first pass runs too.
        this.searchContainerAllApps.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending change in the child makes the whole binding report pending work, even when the
        // parent's own flags are zero.
        if (this.searchContainerAllApps.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // This layout binds no data of its own, so it only resets its flags and then runs the
        // child's pending bindings.
        executeBindingsOn(this.searchContainerAllApps);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child here keeps the parent and the child refreshed in the same pass.
        searchContainerAllApps.invalidateAll();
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
