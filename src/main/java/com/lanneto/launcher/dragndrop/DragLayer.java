package com.lanneto.launcher.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanneto.launcher.InsettableFrameLayout;
import com.lanneto.launcher.Launcher;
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

    /** While a drag is on, every touch goes to the drag controller. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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

    /**
     * Slides the drag's picture from where it was dropped onto the view that now shows the item,
     * then shows the view and runs onFinish. duration -1 picks a length from the distance.
     */
    public void animateViewIntoPosition(DragView dragView, View child, int duration,
            Runnable onFinish, View anchorView) {
        Rect to = new Rect();
        getDescendantRectRelativeToSelf(child, to);
        child.setVisibility(INVISIBLE);
        float distance = (float) Math.hypot(to.left - dragView.getX(), to.top - dragView.getY());
        int length = duration > 0 ? duration : (int) Math.min(400, 150 + distance / 4);
        dragView.animate().x(to.left).y(to.top).setDuration(length).withEndAction(() -> {
            child.setVisibility(VISIBLE);
            dragView.remove();
            if (onFinish != null) {
                onFinish.run();
            }
        }).start();
    }

    /**
     * Children whose params ask for a custom position are placed at their x and y, at their
     * measured size; the others as in a FrameLayout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams
                    && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Layout params of the layer's children; customPosition places a child at x, y. */
    public static class LayoutParams extends InsettableFrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }
    }
}
