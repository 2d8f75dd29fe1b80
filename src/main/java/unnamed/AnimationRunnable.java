/*
 * Runnable that starts one transition on a SearchTransitionHost. A type of 0 starts the host's
 * enter animator; any other value first shifts the panel down and then starts the slide animator.
 * Each run attaches a new SearchTransitionListener tagged 0 or 1 to its animator before starting
 * it, matching the branch taken.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Starts one of the two transition animations of a {@link SearchTransitionHost}.
 */
public final class AnimationRunnable implements Runnable {

    public final int actionType;
    public final SearchTransitionHost host;

    public AnimationRunnable(SearchTransitionHost host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void run() {
        SearchTransitionHost searchTransitionHost = this.host;
        switch (actionType) {
            case 0:
                AnimatorSet enterAnimator = searchTransitionHost.createEnterAnimator(true);
                enterAnimator.addListener(new SearchTransitionListener(searchTransitionHost, 0));
                enterAnimator.start();
                break;
            default:
                View view = searchTransitionHost.panelView;
                // Offsetting by the panel's current height pushes it down by its full height
                // before the slide runs. If the view has not been laid out yet, the height is 0
                // and no offset is applied.
                view.setTranslationY(view.getHeight());
                AnimatorSet slideAnimator = searchTransitionHost.createSlideAnimator(true);
                slideAnimator.addListener(new SearchTransitionListener(searchTransitionHost, 1));
                slideAnimator.start();
                break;
        }
    }
}
