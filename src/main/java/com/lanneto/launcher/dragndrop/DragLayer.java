package com.lanneto.launcher.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.view.ViewGroup;

import com.lanneto.launcher.AppWidgetResizeFrame;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.InsettableFrameLayout;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppWidgetHostView;
import com.lanneto.launcher.Utilities;

/**
 * The root of the launcher's screen: holds the workspace, the page indicator and the dock, and
 * passes the system bars' insets to them.
 */
public class DragLayer extends InsettableFrameLayout {
    private Launcher mLauncher;
    private final Rect mHitRect = new Rect();
    private DragController mDragController;
    private DragLayer$TouchCompleteListener mTouchCompleteListener;
    private AppWidgetResizeFrame mCurrentResizeFrame;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Whether the touch lies over the view, in this layer's coordinates. */
    public boolean isEventOverView(View view, MotionEvent ev) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(ownLocation);
        mHitRect.set(location[0] - ownLocation[0], location[1] - ownLocation[1],
                location[0] - ownLocation[0] + view.getWidth(),
                location[1] - ownLocation[1] + view.getHeight());
        return mHitRect.contains((int) ev.getX(), (int) ev.getY());
    }

    public void setDragController(DragController controller) {
        mDragController = controller;
    }

    /** The listener is told once, when the current gesture ends, and then forgotten. */
    public void setTouchCompleteListener(DragLayer$TouchCompleteListener listener) {
        mTouchCompleteListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && mTouchCompleteListener != null) {
            mTouchCompleteListener.onTouchComplete();
            mTouchCompleteListener = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * While a drag is on, every touch goes to the drag controller. A touch going down off the
     * resize frame closes it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mCurrentResizeFrame != null
                && !mCurrentResizeFrame.isTouchOnFrame(ev)) {
            clearResizeFrame();
        }
        if (mDragController != null && mDragController.onInterceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragController != null && mDragController.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** The bounds of a view inside this layer, in this layer's coordinates. */
    public void getDescendantRectRelativeToSelf(View descendant, Rect r) {
        int[] location = new int[2];
        int[] ownLocation = new int[2];
        descendant.getLocationInWindow(location);
        getLocationInWindow(ownLocation);
        r.set(location[0] - ownLocation[0], location[1] - ownLocation[1],
                location[0] - ownLocation[0] + descendant.getWidth(),
                location[1] - ownLocation[1] + descendant.getHeight());
    }

    public boolean isEventOverHotseat(MotionEvent ev) {
        return isEventOverView(mLauncher.getHotseat(), ev);
    }

    public boolean isEventOverPageIndicator(MotionEvent ev) {
        return isEventOverView(mLauncher.getWorkspace().getPageIndicator(), ev);
    }

    /**
     * Maps coord, given in descendant's coordinates, into this layer's coordinates and returns
     * the total scale between the two.
     */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        return Utilities.getDescendantCoordRelativeToAncestor(descendant, this, coord, false);
    }

    /** Shows the resize frame over the widget, in place of any frame shown before. */
    public void addResizeFrame(LauncherAppWidgetHostView widget, CellLayout cellLayout) {
        clearResizeFrame();
        mCurrentResizeFrame = new AppWidgetResizeFrame(getContext(), widget, cellLayout, this);
        addView(mCurrentResizeFrame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCurrentResizeFrame.snapToWidget();
    }

    public void clearResizeFrame() {
        if (mCurrentResizeFrame != null) {
            removeView(mCurrentResizeFrame);
            mCurrentResizeFrame = null;
        }
    }
}
