/*
 * One listener class serves two roles, chosen by the constructor and stored in type. Role 0 waits
 * for the first attach and unregisters itself. If the weakly held activity is still alive and its
 * window has a layout token, it reports that token and the activity to the registry. Role 1
 * ignores attach; on detach it unregisters from the stored view and notifies the observer.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final int type;

    public final Object owner;
    public final Object payload;

    public AttachStateListener(ActivityWindowRegistry registry, Activity activity) {
        this.type = 0;
        registry.getClass();
        this.owner = registry;
        // The weak reference keeps a pending listener from holding the activity reachable.
        this.payload = new WeakReference(activity);
    }

    public AttachStateListener(View view, ViewLifecycleObserver lifecycleObserver) {
        this.type = 1;
        this.owner = view;
        this.payload = lifecycleObserver;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0:
                view.getClass();
                // Removing itself first makes role 0 one-shot, so no report follows later even if
                // the token was missing on this attach.
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) this.payload).get();
                Window window = activity != null ? activity.getWindow() : null;
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                IBinder iBinder = attributes != null ? attributes.token : null;
                if (activity != null && iBinder != null) {
                    ((ActivityWindowRegistry) this.owner).onActivityAttached(iBinder, activity);
                }
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                view.getClass();
                return;
            default:
                ((View) this.owner).removeOnAttachStateChangeListener(this);
                ((ViewLifecycleObserver) this.payload).onViewDetached();
                return;
        }
    }

    private final void onAttachIgnored(View view) {
    }
}
