/*
 * Colours a window's system bars. It passes false to WindowDecorHelper.setDecorFits, takes the
 * status bar colour from the first style according to the dark flag and the navigation bar colour
 * from the second style's dark colour, then sets light bars through an insets controller chosen by
 * SDK level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowInsetsStyler
extends CommonApps {
    @Override
    public void applySystemBarColors(SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2, Window window, View view, boolean darkStatusBar, boolean darkNavigationBar) {
        // These getClass calls throw NullPointerException for any null argument before the window
        // is touched.
        systemBarStyle.getClass();
        systemBarStyle2.getClass();
        window.getClass();
        view.getClass();
        WindowDecorHelper.setDecorFits(window, false);
        window.setStatusBarColor(darkStatusBar ? systemBarStyle.darkColor : systemBarStyle.lightColor);
        window.setNavigationBarColor(systemBarStyle2.darkColor);
        WindowInsetsHelper insetsHelper = new WindowInsetsHelper(view);
        // The highest matching threshold wins: SDK 33 gets Api30InsetsController and SDK 24 gets
        // Api23InsetsController. Light bars are requested only when the status bar is not dark.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new Api35InsetsController(window, insetsHelper)
                : sdkInt >= 30 ? new Api30InsetsController(window, insetsHelper)
                : sdkInt >= 26 ? new Api26InsetsController(window, insetsHelper)
                : new Api23InsetsController(window, insetsHelper))
                .setLightBars(!darkStatusBar);
    }
}
