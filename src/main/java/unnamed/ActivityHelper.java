/*
 * Bundles an activity with a layout callback; the controller field starts null because the
 * constructor never sets it.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHelper {

    public final Activity activity;

    public WindowLayoutInfoHolder controller;

    public final LayoutCallback delegate;

    public ActivityHelper(Activity activity, ControllerFactory controllerFactory, LayoutCallback callback) {
        this.activity = activity;
        this.delegate = callback;
    }
}
