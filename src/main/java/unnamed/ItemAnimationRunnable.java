/*
 * Starts one batch of queued RecyclerView item animations for a ListItemAnimator. Each holder is
 * added to the animator's moving or adding set before its ViewPropertyAnimator starts, and a
 * per-item listener receives the animation's end. After every item has started, the batch list is
 * cleared and removed from the animator's pending lists, so a second run finds nothing to start.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemAnimationRunnable implements Runnable {
    /**
     * 0 selects moves; any other value selects adds.
     */
    public final int mode;
    public final ListItemAnimator animator;
    /**
     * Holds MoveInfo entries in mode 0 and ViewHolder entries otherwise; it is the same list the
     * animator keeps pending, and run empties it.
     */
    public final ArrayList items;

    // Mode 0 starts the pending move animations, any other mode the pending add animations.
    @Override
    public final void run() {
        int mode = this.mode;
        ArrayList pendingItems = this.items;
        switch (mode) {
            case 0:
                Iterator moveIterator = pendingItems.iterator();
                while (true) {
                    ListItemAnimator itemAnimator = this.animator;
                    if (moveIterator.hasNext()) {
                        MoveInfo moveInfo = (MoveInfo) moveIterator.next();
                        RecyclerView.ViewHolder holder = moveInfo.holder;
                        int fromX = moveInfo.fromX;
                        int fromY = moveInfo.fromY;
                        // Offsets are target minus start, e.g. moving from (10, 40) to (10, 100)
                        // gives deltaX 0 and deltaY 60, so only translationY is animated.
                        int deltaX = moveInfo.toX - fromX;
                        int deltaY = moveInfo.toY - fromY;
                        final View view = holder.itemView;
                        if (deltaX != 0) {
                            // Animates translation toward 0; an axis with no offset is left as it
                            // is.
                            view.animate().translationX(0.0f);
                        }
                        if (deltaY != 0) {
                            view.animate().translationY(0.0f);
                        }
                        final ViewPropertyAnimator animate = view.animate();
                        // Recorded before start, so the holder is already in movingHolders by the
                        // time the listener can fire.
                        itemAnimator.movingHolders.add(holder);
                        animate.setDuration(itemAnimator.moveDuration)
                                .setListener(new MoveAnimationListener(itemAnimator, holder, deltaX, view, deltaY, animate))
                                .start();
                    } else {
                        // Runs only once every item in the batch has started.
                        pendingItems.clear();
                        itemAnimator.pendingMoveLists.remove(pendingItems);
                        return;
                    }
                }
            default:
                Iterator addIterator = pendingItems.iterator();
                while (true) {
                    ListItemAnimator itemAnimator = this.animator;
                    if (addIterator.hasNext()) {
                        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) addIterator.next();
                        final View view = holder.itemView;
                        final ViewPropertyAnimator animate = view.animate();
                        itemAnimator.addingHolders.add(holder);
                        // Fades the view in to full opacity over addDuration, starting from
                        // whatever alpha it already has.
                        animate.alpha(1.0f).setDuration(itemAnimator.addDuration)
                                .setListener(new AddAnimationListener(itemAnimator, holder, view, animate))
                                .start();
                    } else {
                        // Runs only once every add in the batch has started.
                        pendingItems.clear();
                        itemAnimator.pendingAddLists.remove(pendingItems);
                        return;
                    }
                }
        }
    }

    public ItemAnimationRunnable(ListItemAnimator itemAnimator, ArrayList list, int mode) {
        this.mode = mode;
        this.animator = itemAnimator;
        this.items = list;
    }
}
