package com.lanneto.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.widget.CustomAppWidget;
import com.lanneto.launcher.widget.CustomAppWidgetLoader;

import newer.galaxya.launcher.R;

/**
 * The frame drawn around a widget being resized, with a handle on each side its resize mode
 * allows. Dragging a handle moves that side; on release the side snaps to whole cells, and the
 * widget takes the new cells when they lie on the page and hold no other item, never smaller than
 * its minimum span. The new place and size are saved.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final Launcher mLauncher;
    private final LauncherAppWidgetHostView mWidgetView;
    private final CellLayout mCellLayout;
    private final DragLayer mDragLayer;
    private final ImageView[] mHandles = new ImageView[4];
    private final boolean[] mHandleEnabled = new boolean[4];
    private final int mHandleSize;
    private final Rect mWidgetRect = new Rect();

    private int mActiveHandle = -1;
    private float mDownX;
    private float mDownY;
    private int mDeltaX;
    private int mDeltaY;

    public AppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView,
            CellLayout cellLayout, DragLayer dragLayer) {
        super(context);
        mLauncher = Launcher.getLauncher(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        mHandleSize = getResources().getDimensionPixelSize(R.dimen.widget_resize_handle_size);
        setBackgroundResource(R.drawable.widget_resize_frame);

        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) widgetView.getTag();
        CustomAppWidget widget = CustomAppWidgetLoader.load(context, info.providerName);
        int resizeMode = widget != null ? widget.getResizeMode() : 0;
        boolean horizontal = (resizeMode & AppWidgetProviderInfo.RESIZE_HORIZONTAL) != 0;
        boolean vertical = (resizeMode & AppWidgetProviderInfo.RESIZE_VERTICAL) != 0;
        mHandleEnabled[LEFT] = horizontal;
        mHandleEnabled[RIGHT] = horizontal;
        mHandleEnabled[TOP] = vertical;
        mHandleEnabled[BOTTOM] = vertical;
        int[] gravities = {
                android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL,
                android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL,
                android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL};
        for (int i = 0; i < 4; i++) {
            mHandles[i] = new ImageView(context);
            mHandles[i].setImageResource(R.drawable.widget_resize_handle);
            mHandles[i].setVisibility(mHandleEnabled[i] ? VISIBLE : GONE);
            addView(mHandles[i], new LayoutParams(mHandleSize, mHandleSize, gravities[i]));
        }
    }

    public LauncherAppWidgetHostView getWidgetView() {
        return mWidgetView;
    }

    /** Places the frame over the widget, the handles standing half outside its edges. */
    public void snapToWidget() {
        mDragLayer.getDescendantRectRelativeToSelf(mWidgetView, mWidgetRect);
        int half = mHandleSize / 2;
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.width = mWidgetRect.width() + mHandleSize;
        lp.height = mWidgetRect.height() + mHandleSize;
        lp.leftMargin = mWidgetRect.left - half;
        lp.topMargin = mWidgetRect.top - half;
        setLayoutParams(lp);
        setTranslationX(0);
        setTranslationY(0);
    }

    /** Whether the touch, in the drag layer's coordinates, lies on the frame. */
    public boolean isTouchOnFrame(MotionEvent ev) {
        Rect hit = new Rect();
        mDragLayer.getDescendantRectRelativeToSelf(this, hit);
        return hit.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActiveHandle = handleAt(ev.getX(), ev.getY());
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDeltaX = 0;
                mDeltaY = 0;
                return mActiveHandle >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mActiveHandle >= 0) {
                    mDeltaX = (int) (ev.getRawX() - mDownX);
                    mDeltaY = (int) (ev.getRawY() - mDownY);
                    visualizeResize();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mActiveHandle >= 0) {
                    mDeltaX = (int) (ev.getRawX() - mDownX);
                    mDeltaY = (int) (ev.getRawY() - mDownY);
                    commitResize();
                }
                mActiveHandle = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mActiveHandle = -1;
                snapToWidget();
                return true;
        }
        return false;
    }

    /** The enabled handle under the point, in this frame's coordinates, or -1. */
    private int handleAt(float x, float y) {
        for (int i = 0; i < 4; i++) {
            ImageView handle = mHandles[i];
            if (mHandleEnabled[i] && x >= handle.getLeft() - mHandleSize && x <= handle.getRight() + mHandleSize
                    && y >= handle.getTop() - mHandleSize && y <= handle.getBottom() + mHandleSize) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the dragged side of the frame with the finger. */
    private void visualizeResize() {
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        int width = mWidgetRect.width() + mHandleSize;
        int height = mWidgetRect.height() + mHandleSize;
        switch (mActiveHandle) {
            case LEFT:
                setTranslationX(mDeltaX);
                lp.width = width - mDeltaX;
                break;
            case RIGHT:
                lp.width = width + mDeltaX;
                break;
            case TOP:
                setTranslationY(mDeltaY);
                lp.height = height - mDeltaY;
                break;
            case BOTTOM:
                lp.height = height + mDeltaY;
                break;
        }
        setLayoutParams(lp);
    }

    /** Turns the drag into whole cells and gives them to the widget when they are free. */
    private void commitResize() {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        int cellWidth = Math.max(1, mWidgetView.getWidth() / Math.max(1, lp.cellHSpan));
        int cellHeight = Math.max(1, mWidgetView.getHeight() / Math.max(1, lp.cellVSpan));
        int cellsX = Math.round((float) mDeltaX / cellWidth);
        int cellsY = Math.round((float) mDeltaY / cellHeight);
        int cellX = lp.cellX;
        int cellY = lp.cellY;
        int spanX = lp.cellHSpan;
        int spanY = lp.cellVSpan;
        switch (mActiveHandle) {
            case LEFT:
                cellX += cellsX;
                spanX -= cellsX;
                break;
            case RIGHT:
                spanX += cellsX;
                break;
            case TOP:
                cellY += cellsY;
                spanY -= cellsY;
                break;
            case BOTTOM:
                spanY += cellsY;
                break;
        }
        resizeWidget(mLauncher, mWidgetView, mCellLayout, cellX, cellY, spanX, spanY);
        mWidgetView.post(this::snapToWidget);
    }

    /**
     * Gives the widget the cells spanX by spanY from (cellX, cellY) on its page and saves them.
     * Refused (false, nothing changed) when they leave the page, are smaller than the widget's
     * minimum span or cover another item.
     */
    public static boolean resizeWidget(Launcher launcher, LauncherAppWidgetHostView widgetView,
            CellLayout cellLayout, int cellX, int cellY, int spanX, int spanY) {
        ItemInfo info = (ItemInfo) widgetView.getTag();
        if (spanX < Math.max(1, info.minSpanX) || spanY < Math.max(1, info.minSpanY)
                || cellX < 0 || cellY < 0 || cellX + spanX > cellLayout.getCountX()
                || cellY + spanY > cellLayout.getCountY()) {
            return false;
        }
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                View occupant = cellLayout.getChildAt(x, y);
                if (occupant != null && occupant != widgetView) {
                    return false;
                }
            }
        }
        // The view leaves and comes back so that its page marks the new cells as taken.
        cellLayout.removeView(widgetView);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widgetView.getLayoutParams();
        lp.cellX = info.cellX = cellX;
        lp.cellY = info.cellY = cellY;
        lp.cellHSpan = info.spanX = spanX;
        lp.cellVSpan = info.spanY = spanY;
        cellLayout.addViewToCellLayout(widgetView, -1, widgetView.getId(), lp, true);
        launcher.getModelWriter().updateItemInDatabase(info);
        return true;
    }
}
