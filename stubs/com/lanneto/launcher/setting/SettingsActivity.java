package com.lanneto.launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Stands in for src/main/java/com/lanneto/launcher/setting/SettingsActivity.java while that file
 * is left out of the build (its settings screens need classes the settings issue brings in).
 * Only the static check the home screen, its icons and the boot receiver call is here.
 * Remove this file when SettingsActivity.java compiles.
 */
public class SettingsActivity extends Activity {
    /** Whether the HOME intent resolves to this app, that is, it is the default home app. */
    public static boolean isDefaultLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info;
        try {
            info = context.getPackageManager().resolveActivity(intent, 0);
        } catch (RuntimeException e) {
            return false;
        }
        return info != null && info.activityInfo != null
                && "newer.galaxya.launcher".equals(info.activityInfo.packageName);
    }
}
