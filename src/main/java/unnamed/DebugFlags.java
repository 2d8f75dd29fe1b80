/*
 * Holds process-wide static switches, each initialised to false, and helpers for the system bars
 * and for starting activities. setDecorFlags is the one method here that edits the light-bar bits.
 * setDecorViewFlag, apply and init only forward to it, and init takes the decor view from the
 * activity's window. styleWindow makes the bars transparent and drawn by the window, while
 * styleWindowBars lets the content extend beneath them.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Debug switches (all off in release builds) and the window and launch helpers the screens share.
 */
public final class DebugFlags {

    private static final String TAG = "DebugFlags";

    public static boolean enabled = false;
    public static boolean disabled = false;
    public static boolean isDebug = false;
    public static boolean DEBUGFLAG = false;
    public static boolean useServiceState = false;
    public static boolean forceFontWeight = false;
    public static boolean useMediaImages = false;
    public static boolean useColorHints = false;
    public static boolean storageCheckEnabled = false;
    public static boolean forceGoMode = false;

    private DebugFlags() {
    }

    /**
     * applyDimension gives a fractional pixel count, which is rounded to the nearest whole pixel.
     * 10 dp at density 2.625 is 26.25 and gives 26.
     */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * Lays the content out behind the status and navigation bars; with light set, the bars draw
     * dark icons.
     */
    public static void setDecorFlags(View decorView, boolean light) {
        // OR-ing keeps the visibility bits already set and adds the layout flags. LAYOUT_STABLE
        // keeps the insets steady when a bar hides.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int lightFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // Both light bits are set or cleared together. Clearing them with the inverted mask lets a
        // later call switch the bars back to light icons.
        flags = light ? flags | lightFlags : flags & ~lightFlags;
        decorView.setSystemUiVisibility(flags);
    }

    public static void setDecorViewFlag(View decorView, boolean light) {
        setDecorFlags(decorView, light);
    }

    public static void apply(View decorView, boolean light) {
        setDecorFlags(decorView, light);
    }

    public static void init(Activity activity, boolean light) {
        setDecorFlags(activity.getWindow().getDecorView(), light);
    }

    /** Transparent status and navigation bars drawn by the window. */
    public static void styleWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Clearing the translucent flags and setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for the transparent bar colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Content laid out behind both bars. */
    public static void styleWindowBars(Window window) {
        View decorView = window.getDecorView();
        // Only the layout bits are added here; unlike setDecorFlags, the light-icon bits are left
        // as they are.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Starts the activity; a device without a matching screen only logs it. */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "Unable to launch " + intent, e);
        }
    }

    public static void launchIntent(Context context, Intent intent) {
        startActivity(context, intent);
    }
}
