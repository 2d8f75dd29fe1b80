/*
 * Static helpers for the launcher: parsing component lists, opening the Play Store, caching and
 * saving version data, choosing and showing interstitial ads, writing preset shortcuts to the
 * desktop, and building launch intents. Version code and name are cached in static fields and
 * written to UserConfig preferences. The ad path picks between the AdConfigManager ad and the
 * IronSource interstitial by a config flag, and on the Launcher it shows a loading layer first and
 * removes it after the ad. The shortcut helpers write each item to the model database before
 * binding it to the workspace, then set a preference flag.
 */
package com.lanneto.launcher.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import com.da.config.AdBean;
import com.da.config.AdConfigManager;
import com.da.config.AdListener;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherProvider;
import com.lanneto.launcher.LauncherSettings;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.ironsource.mediationsdk.IronSource;

import config.UserConfig;

import interstitial.InterstitialHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import toast.ToastHelper;

import tracker.AdTracker;

public final class AppUtil {
    /**
     * Fixed list of package names, exposed for callers to match against.
     */
    public static final String[] PARALLEL_SPACE_PKGS = {
            "com.lbe.parallel.intl",
            "com.parallel.space.pro",
            "com.parallel.space.lite",
            "com.ludashi.dualspace",
            "com.ludashi.superboost",
            "com.excelliance.multiaccounts.b32",
            "com.excelliance.multiaccounts",
    };

    /**
     * Splits a ';' separated string and unflattens each non-empty piece, so "a/.B;;c/.D" gives two
     * components. An empty string gives an empty list and a null string throws.
     * unflattenFromString returns null for a piece without '/', so the list can hold null entries.
     */
    public static ArrayList<ComponentName> getComponentNameList(String strArray) {
        ArrayList<ComponentName> componetNames = new ArrayList<ComponentName>();
        if (!strArray.equals("")) {
            String[] componentNameStrArray = strArray.split(";");
            for (int i = 0; i < componentNameStrArray.length; i++) {
                if (!componentNameStrArray[i].equals("") && !componentNameStrArray[i].equals(";")) {
                    componetNames.add(ComponentName.unflattenFromString(componentNameStrArray[i]));
                }
            }
        }
        return componetNames;
    }

    /**
     * Together with S_COUNT, this makes the check in t run at most once per process, and not
     * before the third call.
     */
    public static boolean abxFlag = true;
    static int S_COUNT = 0;

    public static void t(Activity activity) {
        AppUtil.S_COUNT++;
        if (AppUtil.S_COUNT > 2 && abxFlag) {
            // The compared string is the package name with dots removed, reversed, and with its
            // first five characters dropped when it is longer than five.
            String pa = activity.getPackageName().replace(".", "");
            String pn = new StringBuffer(pa).reverse().toString();
            if (pn.length() > 5) {
                pn = pn.substring(5);
            }
            if (pn.startsWith("ualeminamoc") || pn.startsWith("ualetonyxalagrewen")
                    || pn.startsWith("ehcnuald4wenrehcnual") || pn.startsWith("ualayxalagrewen")) {
            } else {
                // Explicit broadcast to a fixed package; a non-Launcher activity is then closed.
                Intent intent = new Intent("newer.galaxya.launcher.broadcast.action_b_launcher");
                intent.setPackage("newer.galaxya.launcher");
                activity.sendBroadcast(intent);
                if (!(activity instanceof Launcher)) {
                    activity.finish();
                }
            }
            // Cleared whether or not a prefix matched, so later calls only bump the counter.
            abxFlag = false;
        }
    }

    /**
     * Tries the market: URI, first with the plain context and then with FLAG_ACTIVITY_NEW_TASK,
     * which a non-Activity context needs. After that it tries the web page the same two ways, and
     * shows a toast when all fail. Unless IS_3D_CN is set, the market attempt is limited to the
     * Play Store package. Only ActivityNotFoundException is caught on the retries; other
     * exceptions there propagate.
     */
    public static void gotoGooglePlay(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkg));
        if (!Utilities.IS_3D_CN) {
            intent.setPackage("com.android.vending");
        }
        boolean success = false;
        try {
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                success = true;
            } catch (android.content.ActivityNotFoundException anfe2) {
                success = false;
            }
        }
        if (!success) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            // The package is cleared so any app that handles https, such as a browser, can open
            // the web URL. NEW_TASK may still be set from the earlier retry.
            intent.setPackage(null);
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    success = true;
                } catch (android.content.ActivityNotFoundException anfe2) {
                    success = false;
                }
            }
            if (!success) {
                String tip = context.getString(R.string.no_google_play_toast);
                ToastHelper.makeText(context, Toast.LENGTH_SHORT, tip).show();
            }
        }
    }

    /**
     * The package manager is asked only when this is zero or less; with the starting value of 38
     * that lookup is skipped and 38 is what gets saved.
     */
    private static int sVersionCode = 38;
    private static String sVersionName = "unknown";

    public static void setCurrentVersion(Context context) {
        int versionCode = sVersionCode;
        if (versionCode <= 0) {
            try {
                // Flag 1 is GET_ACTIVITIES. Any failure is ignored and the cached value is kept.
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
                if (pinfo != null) {
                    sVersionCode = pinfo.versionCode;
                }
            } catch (Throwable e) {
            }

            versionCode = sVersionCode;
        }

        UserConfig mUserConfig =  UserConfig.getInstance(context);

        // Both values are put and then committed in one step to the same preferences file.
        mUserConfig.putInt(versionCode, UserConfig.getPrefsName(context), "key_primary_version");
        mUserConfig.putUpdateTime(UserConfig.getPrefsName(context), System.currentTimeMillis());
        mUserConfig.commit(UserConfig.getPrefsName(context));
    }

    /**
     * "unknown" marks a missing name, so the package lookup is retried on every call until a real
     * name is found; a null versionName is turned back into "unknown".
     */
    public static String getVersionName(Context context) {
        if (sVersionName == null
                || sVersionName.equals("unknown")) {
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
                if (pinfo != null) {
                    sVersionName = pinfo.versionName;
                }
            } catch (Throwable e) {
            }

            if (sVersionName == null) {
                sVersionName = "unknown";
            }
        }

        return sVersionName;
    }

    /**
     * Returns true for every caller.
     */
    public static boolean isPrimeUser(Context context) {
        return true;
    }

    /**
     * Returns true for every caller, which makes showPremiumDialog return false.
     */
    public static boolean isRemoveAd(Context context) {
        return true;
    }

    /**
     * Returns true only when an interstitial was shown or scheduled. Landscape, or ads being
     * removed, ends it early with false. If isOwnAdFirst is set, the config ad is tried first and
     * IronSource is used only when there is none. Otherwise IronSource is tried first, and the
     * config ad is fetched only when no IronSource interstitial is ready and uncapped.
     */
    public static boolean showPremiumDialog(final Activity activity, final ViewGroup recyclerViewContainer) {
        boolean show = true;
        final boolean isLand = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (isLand) {
            show = false;
        }

        if (show) {
            show = !isRemoveAd(activity);
        }

        if (show) {
            boolean isGoogle;

            AdBean adsBean = null;
            if(AdConfigManager.getInstance(activity).isOwnAdFirst()) {
                adsBean = AdConfigManager.getInstance(activity).getInterstitialAd(activity);
                if(adsBean == null){
                    InterstitialHelper.getInstance();
                    isGoogle = IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null);
                } else isGoogle = false;
            } else {
                InterstitialHelper.getInstance();
                isGoogle = IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null);
                if (!isGoogle) {
                    adsBean = AdConfigManager.getInstance(activity).getInterstitialAd(activity);
                }
            }

            if (isGoogle || adsBean != null) {
                // On the Launcher a loading layer is shown and the ad starts 500 ms later. For the
                // config ad the layer is removed in onAdClosed on the UI thread. For IronSource it
                // is removed right after showInterstitial returns.
                if (activity instanceof Launcher) {
                    ((Launcher) activity).showChayeLoadingLayout();

                    // The anonymous Runnable can only capture a final variable, so adsBean is
                    // copied here.
                    final AdBean finalAdsBean = adsBean;
                    recyclerViewContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalAdsBean != null) {
                                finalAdsBean.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((Launcher) activity).removeChayeLoadingLayout();
                                            }
                                        });
                                    }
                                });
                                AdConfigManager.getInstance(activity).showInterstitialAd(finalAdsBean, activity, recyclerViewContainer);
                            } else {
                                InterstitialHelper.getInstance();
                                InterstitialHelper.showInterstitial();
                                ((Launcher) activity).removeChayeLoadingLayout();
                            }
                            AdTracker.onAdShown(activity);
                        }
                    }, 500);
                } else {
                    // Other activities show the ad at once with no loading layer.
                    if (adsBean != null) {
                        AdConfigManager.getInstance(activity).showInterstitialAd(adsBean, activity, recyclerViewContainer);
                    } else {
                        InterstitialHelper.getInstance();
                        InterstitialHelper.showInterstitial();
                    }
                    AdTracker.onAdShown(activity);

                }
                return true;
            }
        }

        return false;
    }

    private static int TEST_PRIME = -1;

    /**
     * Each loaded item is written to the desktop container at its own screen and cell, and then
     * all are bound in one call. A null launcher does nothing, and the preference flag is not set
     * in that case.
     */
    public static void bindCommonShortcut(Launcher launcher) {
        if (launcher != null) {
            ArrayList<ItemInfo> items = LauncherProvider.loadCommonShortcut(launcher);
            for (int i = 0; i < items.size(); i++) {
                launcher.getModelWriter().addItemToDatabase(items.get(i), LauncherSettings.Favorites.CONTAINER_DESKTOP,
                        items.get(i).screenId, items.get(i).cellX, items.get(i).cellY);
            }
            launcher.bindItems(items, false);
            UserConfig.getInstance(launcher).putBoolean(UserConfig.getPrefsName(launcher), "key_already_bind_shortcut", true);
        }
    }

    /**
     * Same write as bindCommonShortcut. If the workspace has no children yet, binding waits 2000
     * ms. If the workspace is null, the items are written but not bound, and the flag is still
     * set.
     */
    public static void bindFavoriteShortcut(final Launcher launcher) {
        if (launcher != null) {
            final ArrayList<ItemInfo> items = LauncherProvider.loadFavoritedShortcut(launcher);
            for (int i = 0; i < items.size(); i++) {
                launcher.getModelWriter().addItemToDatabase(items.get(i), LauncherSettings.Favorites.CONTAINER_DESKTOP,
                        items.get(i).screenId, items.get(i).cellX, items.get(i).cellY);
            }
            Workspace mWorkspace = launcher.getWorkspace();
            if (mWorkspace !=  null) {
                if (mWorkspace.getChildCount() != 0) {
                    launcher.bindItems(items, false);
                } else {
                    mWorkspace.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            launcher.bindItems(items, false);
                        }
                    }, 2000);
                }
            }
            UserConfig.getInstance(launcher).putBoolean(UserConfig.getPrefsName(launcher), "key_already_bind_shortcut", true);
        }
    }

    /**
     * Looks up the known calendar activity. When it is not found, it retries with the package name
     * mapped by currentToCanonicalPackageNames, which maps a renamed package. If neither resolves,
     * it returns a generic CATEGORY_APP_CALENDAR main intent. Otherwise it returns an explicit
     * launch intent for the resolved activity.
     */
    public static Intent getCalenderIntent(PackageManager mPackageManager) {
        ComponentName[] calendarComponentNames = {new ComponentName("com.android.calendar", "com.android.calendar.AllInOneActivity")};
        ActivityInfo info = null;
        boolean isPackagesExist = false;
        for (int i = 0; i < calendarComponentNames.length; i++) {
            try {
                info = mPackageManager.getActivityInfo(calendarComponentNames[i], 0);
                isPackagesExist = true;
                break;
            } catch (PackageManager.NameNotFoundException ex) {
                try {
                    String[] packageNames = mPackageManager.currentToCanonicalPackageNames(new String[]{calendarComponentNames[i].getPackageName()});
                    ComponentName component = new ComponentName(packageNames[0], calendarComponentNames[i].getClassName());
                    info = mPackageManager.getActivityInfo(component, 0);
                    isPackagesExist = true;
                    break;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        if (!isPackagesExist) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_CALENDAR);
            return intent;
        }
        if (info != null) {
            return getIntent(info.packageName, info.name);
        }
        return null;
    }

    public static Intent getIntent(String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets callers start this from a non-Activity context; RESET_TASK_IF_NEEDED
        // brings an existing task of the app to its start state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ComponentName cn = new ComponentName(packageName, className);
        intent.setComponent(cn);
        return intent;
    }

    public static Intent getIntentURI(String scheme, String host) {
        Intent mIntent = null;
        try {
            if (scheme != null) {
                mIntent = Intent.parseUri(scheme + "://" + host + "/", 0);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            mIntent = null;
        }
        return mIntent;
    }
}
