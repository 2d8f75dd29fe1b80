/*
 * Static helpers for the Android back-invocation API: fetch an activity's OnBackInvokedDispatcher,
 * register a callback that forwards each back event to the listener's D method at overlay
 * priority, and remove that callback again.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {

  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback registerBackCallback(Object dispatcher, vn listener) {
    Objects.requireNonNull(listener);
    OnBackInvokedCallback callback = () -> listener.D();
    vc.j(dispatcher)
        .registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback);
    // The callback is returned so the caller can later pass this same object to
    // unregisterBackCallback.
    return callback;
  }

  public static void unregisterBackCallback(Object dispatcher, Object callback) {
    vc.j(dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
