package unnamed;

import android.view.View;

/**
 * Shows the view when its renderer has a picture to show and hides it (keeping its place)
 * otherwise; posted to the view, so it runs on the UI thread.
 */
public final class VisibilityRunnable implements Runnable {
    public final View view;
    public final boolean visible;

    public VisibilityRunnable(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void run() {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
