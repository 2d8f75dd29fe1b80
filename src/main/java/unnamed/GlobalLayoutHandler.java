package unnamed;

import android.view.ViewTreeObserver;

import com.gallerio.compat.views.BottomTabView;

/**
 * Global layout listener; kind 1 sizes a BottomTabView's tabs once the bar has its width: each tab
 * gets an equal share, and the listener removes itself.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        BottomTabView tabView = (BottomTabView) target;
        int width = tabView.getWidth();
        // Still unmeasured: wait for the next layout.
        if (width <= 0) {
            return;
        }
        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabView.containerWidth = width;
        if (tabView.tabCount > 0) {
            tabView.tabWidth = width / tabView.tabCount;
        }
    }
}
