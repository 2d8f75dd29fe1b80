package unnamed;

import android.app.Activity;

/**
 * Per-screen preparation the store screens run at the start of onCreate. The screens here need
 * nothing beyond what their ToolbarActivity base already sets up, so it leaves the activity as is.
 */
public final class ActivitySetup {
    private ActivitySetup() {
    }

    public static void prepare(Activity activity) {
    }
}
