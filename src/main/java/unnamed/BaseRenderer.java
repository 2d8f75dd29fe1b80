package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import java.util.Collection;

import newer.galaxya.launcher.R;

/**
 * Dialog theme choice and collection checks shared by the screens.
 */
public final class BaseRenderer {

    private BaseRenderer() {
    }

    /** The context's theme already names a material alert dialog theme. */
    public static boolean hasMaterialTheme(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, value, true);
    }

    public static boolean useDefaultDialogTheme(Context context) {
        return hasMaterialTheme(context);
    }

    public static boolean usesDefaultDialogTheme(Context context) {
        return hasMaterialTheme(context);
    }

    public static boolean isDefaultDialogTheme(Context context) {
        return hasMaterialTheme(context);
    }

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** 0 (the context's own dialog theme) when it has one, else Lib_M3_DayNight_Dialog. */
    public static int getDialogTheme(Context context) {
        return hasMaterialTheme(context) ? 0 : R.style.Lib_M3_DayNight_Dialog;
    }

    public static int getTheme(Context context) {
        return getDialogTheme(context);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
