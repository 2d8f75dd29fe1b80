/*
 * Shows one tab's live-effect items as a horizontal grid and forwards selection calls to the
 * adapter that setItems builds. As an effect page callback, its resetPreviewItem returns false
 * until an adapter exists. updateSelected, setLiveEffectItem and setPreviewSelectItem use the
 * adapter directly, so setItems must run before them.
 */
package com.lanneto.launcher.liveEffect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.views.CustomPageAdapter$EffectPrimaryCallback;
import com.lanneto.launcher.views.EffectContainerView;

import java.util.ArrayList;


public class LiveEffectContainerView extends RecyclerView implements CustomPageAdapter$EffectPrimaryCallback {
    public static final int INITIAL_VALUE = 0;
    private LiveEffectContainerView$Adapter mAdapter;
    private ArrayList<LiveEffectItem> mItems;
    /**
     * Row count of the horizontal grid, fixed at construction from the orientation in effect then.
     */
    private final int spanCount;

    public LiveEffectContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEffectContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int initialValue = LiveEffectContainerView.INITIAL_VALUE;
        // One row in landscape, two otherwise
        spanCount = context.getResources().getConfiguration().orientation == 2 ? 1 : 2;
    }

    @Override
    public final boolean resetPreviewItem() {
        LiveEffectContainerView$Adapter adapter = mAdapter;
        if (adapter != null) {
            return adapter.resetPreviewItem();
        }
        return false;
    }

    /**
     * Lists are compared by reference. Passing the same list again keeps the current adapter even
     * if tab differs, while a new list rebuilds the adapter and the layout manager.
     */
    public final void setItems(int tab, ArrayList items) {
        if (mItems != items) {
            this.mItems = items;
            mAdapter = new LiveEffectContainerView$Adapter(this, getContext(), mItems, tab);
            // With HORIZONTAL orientation the span count is the number of rows, and items fill
            // each column before moving to the next.
            setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false));
            setAdapter(mAdapter);
        }
    }

    /**
     * The listener is not stored; selection is handled by the adapter's own click handling.
     */
    public void setOnItemClickListener(LiveEffectContainerView$OnItemClickListener onItemClickListener) {
    }

    public final void updateSelected(String effectName) {
        mAdapter.updateSelected(effectName);
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        mAdapter.setLiveEffectItem(item);
    }

    /**
     * Only records the name; resetPreviewItem applies it.
     */
    public void setPreviewSelectItem(String effectName) {
        LiveEffectContainerView$Adapter.setPreviewSelectItemName(mAdapter, effectName);
    }
}
