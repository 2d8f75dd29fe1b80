package com.midelor.launcherguide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Makes Android ask again which app is the home screen. The disabled home alias
 * com.lanneto.launcher.setting.HomeReset is switched on for a moment while the HOME intent is
 * sent: a new home app appearing clears the remembered choice, so Android shows its home
 * chooser. The alias is switched off again afterwards.
 */
public final class HomeReset {
    private static final String HOME_ALIAS = "com.lanneto.launcher.setting.HomeReset";

    private HomeReset() {
    }

    /** Whether the HOME intent resolves to this app. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home,
                PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Toggles the home alias and sends the HOME intent, so the home chooser appears. */
    public static void reset(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName alias = new ComponentName(context.getPackageName(), HOME_ALIAS);
        pm.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        pm.setComponentEnabledSetting(alias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** From the "set as default" banner. */
    public static void start(Context context) {
        reset(context);
    }

    /** From the desktop settings. */
    public static void resetDefaultHome(Context context) {
        reset(context);
    }

    /** From the kid zone's guide. */
    public static void b(Context context) {
        reset(context);
    }
}
