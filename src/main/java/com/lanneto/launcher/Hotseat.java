package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import newer.galaxya.launcher.R;

/**
 * The dock at the bottom of the desktop: one row of cells, one for each dock icon of the grid.
 */
public class Hotseat extends FrameLayout implements Insettable {
    private CellLayout mContent;
    private final Launcher mLauncher;
    private boolean mBackgroundTransparent;

    public Hotseat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Hotseat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.layout);
        mContent.setIsHotseat(true);
        mContent.setGridSize(LauncherAppState.getIDP(getContext()).numHotseatIcons, 1);
    }

    public CellLayout getLayout() {
        return mContent;
    }

    /** Removes every dock icon. */
    public void resetLayout() {
        mContent.removeAllViews();
    }

    /** Shows the dock without its background, as while the drawer opens over it. */
    public void setBackgroundTransparent(boolean transparent) {
        mBackgroundTransparent = transparent;
        if (getBackground() != null) {
            getBackground().setAlpha(transparent ? 0 : 255);
        }
    }

    @Override
    public void setInsets(Rect insets) {
        DeviceProfile grid = mLauncher.mDeviceProfile;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = grid.hotseatBarSizePx + insets.bottom;
        lp.bottomMargin = 0;
        setPadding(grid.edgeMarginPx + insets.left, grid.hotseatBarTopPaddingPx,
                grid.edgeMarginPx + insets.right, grid.hotseatBarBottomPaddingPx + insets.bottom);
        setLayoutParams(lp);
    }
}
