package com.midelor.launcherguide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Makes the system ask again for the default home app: a second home activity of this app
 * (com.lanneto.launcher.setting.HomeReset, disabled in the manifest) is enabled for the moment
 * the HOME intent is sent, so no default choice applies and the chooser shows.
 */
public class HomeReset {

    public static void reset(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName alias = new ComponentName(context, com.lanneto.launcher.setting.HomeReset.class);
        packageManager.setComponentEnabledSetting(alias,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        packageManager.setComponentEnabledSetting(alias,
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    /** Whether the HOME intent resolves to this app. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home,
                PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** From the "set as default" banner: asks for the home chooser. */
    public static void start(Context context) {
        reset(context);
    }

    /** From the desktop settings: asks for the home chooser. */
    public static void resetDefaultHome(Context context) {
        reset(context);
    }

    /** From the kid zone's guide: asks for the home chooser. */
    public static void resetFromKidZone(Context context) {
        reset(context);
    }
}
