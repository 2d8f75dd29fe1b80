/*
 * Binds a layout whose root is a NestedScrollView. It casts 18 mapped views and keeps four of them
 * as public fields for the screen code: two TextViews, an ImageView and a Button. As in the other
 * bindings here, nothing is bound to data, so the dirty flags only record whether executeBindings
 * still has to run.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class ActivityPrimeNewBindingImpl extends ViewDataBinding {
    /**
     * Id-to-slot table for mapBindings; the numbers are the bindings indexes that the constructor
     * reads, with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Taken from slot 10; it is a TextView, not a Button, so it is typed more loosely than noAdBt.
     */
    public final TextView buyBt;
    public final ImageView close;
    public final Button noAdBt;
    public final TextView watchBt;
    /**
     * Non-zero while a rebind is pending; both the constructor and invalidateAll set it to 1.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.buy_layout, 4);
        sViewsWithIds.put(R.id.buy_icon, 5);
        sViewsWithIds.put(R.id.buy_msg1, 6);
        sViewsWithIds.put(R.id.buy_msg2, 7);
        sViewsWithIds.put(R.id.buy_msg3, 8);
        sViewsWithIds.put(R.id.buy_msg4, 9);
        sViewsWithIds.put(R.id.buy_bt, 10);
        sViewsWithIds.put(R.id.no_ad_layout, 11);
        sViewsWithIds.put(R.id.icon1, 12);
        sViewsWithIds.put(R.id.no_ad_msg, 13);
        sViewsWithIds.put(R.id.no_ad_bt, 14);
        sViewsWithIds.put(R.id.watch_layout, 15);
        sViewsWithIds.put(R.id.watch_icon, 16);
        sViewsWithIds.put(R.id.watch_msg, 17);
        sViewsWithIds.put(R.id.watch_bt, 18);
    }

    public ActivityPrimeNewBindingImpl(View root) {
        super(null, root, 0);

        // 19 slots cover indexes 0 to 18. If an id is absent, its slot stays null.
        final Object[] bindings = mapBindings(null, root, 19, null, sViewsWithIds);

        TextView buyBtView = (TextView) bindings[10];
        ImageView buyIcon = (ImageView) bindings[5];
        CardView buyLayout = (CardView) bindings[4];
        TextView buyMsg1 = (TextView) bindings[6];
        TextView buyMsg2 = (TextView) bindings[7];
        TextView buyMsg3 = (TextView) bindings[8];
        TextView buyMsg4 = (TextView) bindings[9];

        ImageView closeView = (ImageView) bindings[3];

        ImageView icon1 = (ImageView) bindings[12];
        ImageView iv = (ImageView) bindings[2];

        Button noAdBtView = (Button) bindings[14];

        CardView noAdLayout = (CardView) bindings[11];
        TextView noAdMsg = (TextView) bindings[13];

        ConstraintLayout rootView = (ConstraintLayout) bindings[1];
        TextView watchBtView = (TextView) bindings[18];
        ImageView watchIcon = (ImageView) bindings[16];
        CardView watchLayout = (CardView) bindings[15];
        TextView watchMsg = (TextView) bindings[17];

        this.buyBt = buyBtView;
        this.close = closeView;
        this.noAdBt = noAdBtView;
        this.watchBt = watchBtView;
        // Non-zero before setRootTag so the binding counts as dirty from the start; it is
        // overwritten with 1 under the lock below.
        mDirtyFlags = -1L;

        ((NestedScrollView)bindings[0]).setTag(null);

        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);

        synchronized(this) {
            mDirtyFlags = 1L;
        }

        // Queues the first executeBindings, which only resets the flags to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction or invalidateAll until executeBindings has run.
            return (mDirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags is all the rebind does.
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
