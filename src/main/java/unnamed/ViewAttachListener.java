/*
 * One-shot listener: on the first attach it unregisters itself and then hands the view to
 * ViewAttachHelper.handleAttached; detaching does nothing.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap tags = ViewTagStore.tags;
        ViewAttachHelper.handleAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
