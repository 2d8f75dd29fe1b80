package com.lanneto.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.anim.SpringAnimationHandler;

/**
 * The scrolling grid of the vertical drawer.
 */
public class AllAppsRecyclerView extends RecyclerView {

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AlphabeticalAppsList mApps;
    private View mInputView;
    private SpringAnimationHandler mSpringAnimationHandler;
    /** The ruler section last scrolled to while the ruler is held; null once it is let go. */
    private String mFastScrollSection;

    public void setApps(AlphabeticalAppsList apps) {
        mApps = apps;
    }

    /** Keeps enough icon views for the rows that fit on the screen, numAppsPerRow to a row. */
    public void setNumAppsPerRow(DeviceProfile grid, int numAppsPerRow) {
        int rows = grid.cellHeightPx > 0 ? grid.availableHeightPx / grid.cellHeightPx + 1 : 1;
        getRecycledViewPool().setMaxRecycledViews(AllAppsGridAdapter.VIEW_TYPE_ICON, numAppsPerRow * rows);
    }

    /** Makes one row of icon views ahead, so the first layout does not wait for them. */
    public void preMeasureViews(AllAppsGridAdapter adapter) {
        int columns = adapter.getLayoutManager().getSpanCount();
        for (int i = 0; i < columns; i++) {
            getRecycledViewPool().putRecycledView(adapter.createViewHolder(this, AllAppsGridAdapter.VIEW_TYPE_ICON));
        }
    }

    /** The search field above the grid: it gives up focus and the keyboard when the grid is dragged. */
    public void setInputView(View inputView) {
        mInputView = inputView;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && mInputView.hasFocus()) {
                    mInputView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
                }
            }
        });
    }

    public void setSpringAnimationHandler(SpringAnimationHandler springAnimationHandler) {
        mSpringAnimationHandler = springAnimationHandler;
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void setShowScrollBar(boolean show) {
        setVerticalScrollBarEnabled(show);
    }

    /** The ruler was let go; the next section touched scrolls again. */
    public void onFastScrollCompleted() {
        mFastScrollSection = null;
    }

    /** Scrolls the grid so the first item of the ruler's section is at the top. */
    public void scrollToPositionAtSectionName(String sectionName) {
        if (mApps == null || TextUtils.equals(sectionName, mFastScrollSection)) {
            return;
        }
        for (AlphabeticalAppsList$FastScrollSectionInfo info : mApps.getFastScrollerSections()) {
            if (TextUtils.equals(info.sectionName, sectionName) && info.fastScrollToItem != null) {
                mFastScrollSection = sectionName;
                stopScroll();
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(info.fastScrollToItem.position, 0);
                return;
            }
        }
    }
}
