package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.TypedValue;

import java.io.File;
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

    /**
     * Folder of an imported third-party icon pack, icon_studio/iconpack/<pack> in the external
     * files. The empty name (the apps' own icons) names a folder no import creates.
     */
    public static String packDirPath(Context context, String pack) {
        File externalFilesDir = context.getExternalFilesDir(null);
        String base = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null)
                + "/icon_studio/iconpack/";
        return base + (pack.isEmpty() ? "Default" : pack);
    }

    /**
     * Folder an Icon Studio pack is exported to, icon_studio/<title> in the external files;
     * created when missing.
     */
    public static String outputDirPath(Context context, String title) {
        File externalFilesDir = context.getExternalFilesDir(null);
        File dir = new File((externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null)
                + "/icon_studio/" + title);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Asks the open icon editor, in this app only, to redraw its preview. */
    public static void refresh(Context context) {
        context.sendBroadcast(new Intent("UPDATE_ICONS").setPackage(context.getPackageName()));
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /** Whether a theme's preview has the tall 19.5:9 shape ("tall"); otherwise it is 16:9. */
    public static boolean isTallPreview(String variant) {
        return "tall".equals(variant);
    }
}
