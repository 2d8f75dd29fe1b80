package com.lanneto.launcher.dragndrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.DragSource;
import com.lanneto.launcher.DropTarget;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;

import java.util.ArrayList;

/**
 * Runs a drag: the drag layer hands it every touch while a drag is on. The picture of the item
 * follows the finger, the drop target under the finger is told when the drag enters, moves over
 * and leaves it, and on release it gets the drop if it accepts it; the source is then told how
 * the drop ended. With a pre-drag condition the drag itself starts only once the finger has
 * moved as far as the condition wants; a release before that ends it without a drop.
 */
public class DragController {
    private final Launcher mLauncher;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private final Rect mRectTemp = new Rect();

    private DropTarget$DragObject mDragObject;
    private DragOptions mOptions;
    private DropTarget mLastDropTarget;
    private boolean mIsInPreDrag;
    /** Where the last touch went down, and the last touch point, in the drag layer. */
    private int mMotionDownX;
    private int mMotionDownY;
    private int mLastTouchX;
    private int mLastTouchY;

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DropTarget$DragObject dragObject, DragOptions options);

        void onDragEnd();
    }

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    /**
     * Starts dragging the item of the view from the last touch point. Returns the drag's picture.
     */
    public DragView startDrag(View view, DragSource source, ItemInfo dragInfo, DragOptions options) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        int[] location = new int[2];
        int[] layerLocation = new int[2];
        view.getLocationInWindow(location);
        dragLayer.getLocationInWindow(layerLocation);
        int viewX = location[0] - layerLocation[0];
        int viewY = location[1] - layerLocation[1];

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        mOptions = options;
        mDragObject = new DropTarget$DragObject();
        mDragObject.dragSource = source;
        mDragObject.dragInfo = dragInfo;
        mDragObject.xOffset = mMotionDownX - viewX;
        mDragObject.yOffset = mMotionDownY - viewY;
        mDragObject.x = mMotionDownX;
        mDragObject.y = mMotionDownY;
        mLastTouchX = mMotionDownX;
        mLastTouchY = mMotionDownY;
        DragView dragView = new DragView(mLauncher, bitmap, mDragObject.xOffset, mDragObject.yOffset);
        mDragObject.dragView = dragView;

        mIsInPreDrag = options.preDragCondition != null
                && !options.preDragCondition.shouldStartDrag(0);
        if (mIsInPreDrag) {
            options.preDragCondition.onPreDragStart(mDragObject);
        } else {
            callOnDragStart();
        }
        dragView.show(dragLayer, mMotionDownX, mMotionDownY);
        view.setVisibility(View.INVISIBLE);
        return dragView;
    }

    private void callOnDragStart() {
        if (mOptions.preDragCondition != null) {
            mOptions.preDragCondition.onPreDragEnd(mDragObject, true);
        }
        mIsInPreDrag = false;
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(mDragObject, mOptions);
        }
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    /** Ends the drag without a drop: the item stays where it came from. */
    public void cancelDrag() {
        if (isDragging()) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            mDragObject.cancelled = true;
            mDragObject.dragComplete = true;
            if (!mIsInPreDrag) {
                mDragObject.dragSource.onDropCompleted(null, mDragObject, false, false);
            }
        }
        endDrag();
    }

    private void endDrag() {
        if (mDragObject == null) {
            return;
        }
        boolean wasInPreDrag = mIsInPreDrag;
        DropTarget$DragObject dragObject = mDragObject;
        mDragObject = null;
        mLastDropTarget = null;
        mIsInPreDrag = false;
        dragObject.dragView.remove();
        if (wasInPreDrag && mOptions.preDragCondition != null) {
            mOptions.preDragCondition.onPreDragEnd(dragObject, false);
        }
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragEnd();
        }
    }

    /** Moves the drag again to the last touch point, as after the targets under it changed. */
    public void forceTouchMove() {
        if (isDragging()) {
            handleMoveEvent(mLastTouchX, mLastTouchY);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = x;
                mMotionDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The move that takes the touch from the pressed view is a drag move too.
                if (isDragging()) {
                    handleMoveEvent(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging()) {
                    handleMoveEvent(x, y);
                    drop(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return isDragging();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = x;
                mMotionDownY = y;
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                handleMoveEvent(x, y);
                drop(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void handleMoveEvent(int x, int y) {
        mLastTouchX = x;
        mLastTouchY = y;
        mDragObject.dragView.move(x, y);
        mDragObject.x = x;
        mDragObject.y = y;
        if (mIsInPreDrag) {
            double distance = Math.hypot(x - mMotionDownX, y - mMotionDownY);
            if (!mOptions.preDragCondition.shouldStartDrag(distance)) {
                return;
            }
            callOnDragStart();
        }
        DropTarget dropTarget = findDropTarget(x, y);
        if (dropTarget != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            if (dropTarget != null) {
                dropTarget.onDragEnter(mDragObject);
            }
        }
        if (dropTarget != null) {
            dropTarget.onDragOver(mDragObject);
        }
        mLastDropTarget = dropTarget;
    }

    /** The last added target whose bounds hold the point and that takes drops now. */
    private DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(mRectTemp);
            if (mRectTemp.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    private void drop(int x, int y) {
        if (mIsInPreDrag) {
            endDrag();
            return;
        }
        mDragObject.x = x;
        mDragObject.y = y;
        DropTarget dropTarget = findDropTarget(x, y);
        if (mLastDropTarget != null && mLastDropTarget != dropTarget) {
            mLastDropTarget.onDragExit(mDragObject);
        }
        mDragObject.dragComplete = true;
        boolean accepted = false;
        if (dropTarget != null) {
            dropTarget.onDragExit(mDragObject);
            if (dropTarget.acceptDrop(mDragObject)) {
                dropTarget.onDrop(mDragObject);
                accepted = true;
            }
        }
        View targetView = dropTarget instanceof View ? (View) dropTarget : null;
        // A target that hands the item on (as to the uninstaller) marks the drag cancelled: the
        // item goes back to its place.
        mDragObject.dragSource.onDropCompleted(targetView, mDragObject, false,
                accepted && !mDragObject.cancelled);
        endDrag();
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        mListeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        mListeners.remove(listener);
    }
}
