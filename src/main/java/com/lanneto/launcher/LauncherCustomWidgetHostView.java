/*
 * Frame view for launcher custom widgets that detects long presses through a helper. Until
 * ignoredLongPress is cleared, touch handling defers fully to the children; after that, action 0
 * posts the long-press check and registers this view with the drag layer, and actions 1 and 3 or
 * the drag layer's touch-complete callback cancel it.
 */
package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.dragndrop.DragLayer$TouchCompleteListener;

public abstract class LauncherCustomWidgetHostView extends FrameLayout implements DragLayer$TouchCompleteListener {
    /**
     * Defaults to true, so both touch handlers return false at once and no long-press check runs
     * until a caller sets this to false.
     */
    public boolean ignoredLongPress = true;
    private CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);
    protected DragLayer mDragLayer;

    public abstract String getTitle();

    public void updateAppWidgetSize(Object options, int minWidth, int minHeight, int columnSpan, int rowSpan) {
    }

    public LauncherCustomWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            this.mDragLayer = ((Launcher) context).getDragLayer();
        }
    }

    /**
     * A null padding yields a new zero Rect; otherwise the given Rect is zeroed in place and
     * returned, so callers can reuse one instance.
     */
    public static Rect getDefaultPaddingForWidget(Context context, LauncherCustomWidgetHostView child, Rect padding) {
        if (padding == null) {
            return new Rect(0, 0, 0, 0);
        }
        padding.set(0, 0, 0, 0);
        return padding;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        this.mLongPressHelper.cancelLongPress();
    }

    @Override
    public void onTouchComplete() {
        this.mLongPressHelper.cancelLongPress();
    }

    @Override
    public int getDescendantFocusability() {
        return 393216;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.ignoredLongPress) {
            return false;
        }
        // Once the helper has fired, the view cancels it and returns true to take the rest of the
        // gesture from its children.
        if (this.mLongPressHelper.mHasPerformedLongPress) {
            this.mLongPressHelper.cancelLongPress();
            return true;
        }
        switch (ev.getAction()) {
            case 0:
                this.mLongPressHelper.postCheckForLongPress();
                if (this.mDragLayer != null) {
                    this.mDragLayer.setTouchCompleteListener(this);
                    break;
                }
                break;
            case 1:
            case 3:
                this.mLongPressHelper.cancelLongPress();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.ignoredLongPress) {
            return false;
        }
        switch (event.getAction()) {
            case 1:
            case 3:
                this.mLongPressHelper.cancelLongPress();
                break;
        }
        return false;
    }
}
