package startup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Run by the store screens before they create their views: lets their layouts use vector
 * drawables from resources on every API level.
 */
public final class ActivityInit {

    private ActivityInit() {
    }

    public static void prepare() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
