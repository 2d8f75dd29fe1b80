package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallerio.compat.views.BottomTabView;

/**
 * Listener of a BottomTabView select animation: when it starts, the picked tab's label and icon
 * show as selected and the previous tab's as not.
 */
public final class TabAnimatorListener extends AnimatorListenerAdapter {
    public final BottomTabView tabView;
    public final int selectedIndex;
    public final int lastIndex;

    public TabAnimatorListener(BottomTabView tabView, int selectedIndex, int lastIndex) {
        this.tabView = tabView;
        this.selectedIndex = selectedIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (lastIndex >= 0) {
            ((View) tabView.iconViews.get(lastIndex)).setSelected(false);
            ((View) tabView.labelViews.get(lastIndex)).setSelected(false);
        }
        ((View) tabView.iconViews.get(selectedIndex)).setSelected(true);
        ((View) tabView.labelViews.get(selectedIndex)).setSelected(true);
    }
}
