/*
 * Builds the battery widget binding. One mapBindings pass over nine slots finds the root view, a
 * progress background, a progress image, a status text, a level text and four images, and seven of
 * these go to the base constructor. After that only mDirtyFlags changes: the constructor and
 * invalidateAll set it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanneto.launcher.widget.PacManBatteryWidgetView;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class PacManBatteryViewBindingImpl extends PacManBatteryViewBinding {
    /**
     * Eight ids fill slots 1 to 8 and the root takes slot 0, which is why nine slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.battery_progress_bg, 1);
        sViewsWithIds.put(R.id.battery_progress_iv, 2);
        sViewsWithIds.put(R.id.battery_status, 3);
        sViewsWithIds.put(R.id.battery_level_tv, 4);
        sViewsWithIds.put(R.id.pac_man_1, 5);
        sViewsWithIds.put(R.id.pac_man_2, 6);
        sViewsWithIds.put(R.id.pac_man_3, 7);
        sViewsWithIds.put(R.id.pac_man_4, 8);
    }

    public PacManBatteryViewBindingImpl(View view) {
        // Delegating through this(...) lets the array be built once and then read several times
        // inside the super call. Java requires that call to come first, so no local variable can
        // be used for it.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private PacManBatteryViewBindingImpl(View view, Object[] mapBindings) {
        // Argument order follows the base constructor, not the slots: battery_level_tv sits in
        // slot 4, yet it is the first view passed and becomes batteryLevelTv.
        super(null, view, (TextView) mapBindings[4], (ImageView) mapBindings[2], (TextView) mapBindings[3], (ImageView) mapBindings[5], (ImageView) mapBindings[6], (ImageView) mapBindings[7], (ImageView) mapBindings[8]);
        ImageView progressBackground = (ImageView) mapBindings[1];
        this.mDirtyFlags = -1;
        ((PacManBatteryWidgetView) mapBindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
