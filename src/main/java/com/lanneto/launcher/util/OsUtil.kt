/*
 * Groups static launcher helpers: launch intents for apps, the calendar and URI schemes, parsing
 * semicolon-separated component lists, opening a store page with fallbacks, caching the version
 * name and code, setting a resource wallpaper, and choosing and showing an ad. State lives in the
 * object's fields: cached version values, TEST_PRIME, and the S_COUNT counter with abxFlag that
 * gate sendLauncherBroadcastOnce. showPremiumDialog rotates a shared platform queue and then
 * either shows an ad at once or, on a Launcher, shows a loading layout and posts
 * premiumDialogRunnable, which shows the ad and removes that layout.
 */
package com.lanneto.launcher.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.lanneto.launcher.BaseActivity
import com.lanneto.launcher.Launcher
import com.ironsource.mediationsdk.IronSource
import java.io.File
import java.net.URISyntaxException
import java.util.LinkedList
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import unnamed.Analytics
import unnamed.BannerHolder
import unnamed.BaseRenderer
import unnamed.InterstitialAdHandler
import unnamed.KClassUtils
import unnamed.LauncherLog
import unnamed.PreferenceStore
import unnamed.SizeTable
import unnamed.TaggedWrapper
import unnamed.WallpaperHelper

object OsUtil {
    /**
     * Counts calls to sendLauncherBroadcastOnce for the life of the process; it is never reset.
     */
    private var S_COUNT: Int = 0

    /**
     * Stays -1 until refreshTestPrimeFlag sets it to 1 or 0.
     */
    private var TEST_PRIME: Int = -1

    /**
     * Matched by exact string equality in isParallelSpaceApp.
     */
    private val PARALLEL_SPACE_PKGS = arrayOf(
        "com.lbe.parallel.intl",
        "com.parallel.space.pro",
        "com.parallel.space.lite",
        "com.ludashi.dualspace",
        "com.ludashi.superboost",
        "com.excelliance.multiaccounts.b32",
        "com.excelliance.multiaccounts"
    )

    @JvmField
    var abxFlag: Boolean = true
    private var hadCheccked: Boolean = false

    @JvmStatic
    fun refreshTestPrimeFlag() {
        try {
            // Any exception from the storage lookup is swallowed and leaves TEST_PRIME at its
            // previous value.
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val flag = File(dir, ".emirp")
            TaggedWrapper.logError(flag.exists())
            TEST_PRIME = if (flag.exists()) 1 else 0
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun bindFavoriteShortcut(launcher: Launcher) {
        // Runs through the launcher's lifecycleScope, so the work is tied to that activity's
        // lifecycle rather than to the caller's thread.
        launcher.lifecycleScope.launch {
            bindFavoriteShortcutTask(launcher, launcher)
        }
    }

    /**
     * Marks the common shortcuts as placed. As with the favourites, the model's first load
     * already put every installed app on the desktop.
     */
    @JvmStatic
    fun bindCommonShortcut(launcher: Launcher) {
        // Unlike bindFavoriteShortcut, this writes the same flag synchronously on the caller's
        // thread.
        bindFavoriteShortcutTask(launcher, launcher)
    }

    @JvmStatic
    fun getCalenderIntent(manager: PackageManager): Intent? {
        // A single fixed calendar component is tried; the array holds only index 0.
        val atcn = arrayOf(
            ComponentName(
                "com.android.calendar",
                "com.android.calendar.AllInOneActivity"
            )
        )
        var ai: ActivityInfo? = null
        var exist = true
        try {
            ai = manager.getActivityInfo(atcn[0], 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
            var realPkg: String? = null
            try {
                // When the direct lookup fails, the package name is mapped to its canonical name
                // and the same class is looked up under it.
                realPkg = manager.currentToCanonicalPackageNames(
                    arrayOf(
                        atcn[0]
                            .getPackageName()
                    )
                )[0]
                ai = manager.getActivityInfo(
                    ComponentName(
                        realPkg,
                        atcn[0].className
                    ), 0
                )
            } catch (ignore: PackageManager.NameNotFoundException) {
                // Only a failure of this second lookup marks the component as absent.
                exist = false
            }
        }
        // Absent component gives a generic calendar-category intent for the system to resolve; a
        // found activity gives an explicit launcher intent; ai still null with exist true gives
        // null.
        if (!exist) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_CALENDAR)
            return intent
        } else if (ai != null) {
            return getIntent(ai.packageName, ai.name)
        } else {
            return null
        }
    }

    @JvmStatic
    fun getComponentNameList(componentList: String): ArrayList<ComponentName?> {
        val mComponentNameList = ArrayList<ComponentName?>()
        // Empty input returns an empty list. For "a/.B;;c/d.E;" the split yields "a/.B", "",
        // "c/d.E"; the trailing empty piece is dropped and the inner one skipped, so two entries
        // are parsed.
        if (componentList != "") {
            val shortcutsList =
                componentList.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in shortcutsList.indices) {
                if (!(shortcutsList[i] == "" || shortcutsList[i] == ";")) {
                    // unflattenFromString returns null for a piece without "/", and that null is
                    // still added, so callers must handle null entries.
                    val componentName = ComponentName.unflattenFromString(
                        shortcutsList[i]
                    )
                    mComponentNameList.add(componentName)
                }
            }
        }
        return mComponentNameList
    }

    @JvmStatic
    fun getIntent(packageName: String, className: String): Intent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK lets a non-Activity context start it; RESET_TASK_IF_NEEDED brings an existing
        // task of that app forward in its launch state.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK)
        val cn = ComponentName(packageName, className)
        intent.component = cn
        return intent
    }

    @JvmStatic
    fun getIntentURI(pkg: String?, url: String?): Intent? {
        if (pkg != null) {
            try {
                val uri = "$pkg://$url/"
                val intent = Intent.parseUri(uri, 0)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return intent
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }

        return null
    }

    private var sVersionName: String? = "unknown"

    @JvmStatic
    fun getVersionName(context: Context): String {
        // Queried only while the cache is null or "unknown", so a failed lookup is retried on the
        // next call.
        if (sVersionName == null || sVersionName == "unknown") {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context
                        .packageName, PackageManager.GET_ACTIVITIES
                )
                if (packageInfo != null) {
                    sVersionName = packageInfo.versionName
                }
            } catch (e: Throwable) {
            }
        }

        // A package whose versionName is null still yields "unknown", never null.
        if (sVersionName == null) {
            sVersionName = "unknown"
        }
        return sVersionName!!
    }

    /**
     * Starts at 52; setCurrentVersion queries the package manager only when this is zero or less.
     */
    private var sVersionCode = 52

    @JvmStatic
    fun gotoGooglePlay(context: Context, pkg: String?) {
        // Try the Play Store app first, then fall back to the store web page
        val intent = Intent(Intent.ACTION_VIEW)
        // The Play Store app is tried first by pinning its package.
        intent.setData(Uri.parse("market://details?id=$pkg"))
        intent.setPackage("com.android.vending")
        try {
            context.startActivity(intent)
            return
        } catch (ignored: Exception) {
        }
        try {
            // The retry adds NEW_TASK for contexts that are not activities; the flag stays set for
            // the web attempts below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        } catch (ignored: ActivityNotFoundException) {
        }
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
        // Clearing the package lets any app that handles https links open the store page.
        intent.setPackage(null)
        try {
            context.startActivity(intent)
            return
        } catch (ignored: Exception) {
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        } catch (ignored: ActivityNotFoundException) {
        }
        // Reached only when all four attempts failed.
        Toast.makeText(
            context,
            context.getString(R.string.no_google_play_toast),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    @JvmStatic
    fun isParallelSpaceApp(pkgName: String?): Boolean {
        var isGo = false
        // A null pkgName never matches, so the result is false.
        for (i in PARALLEL_SPACE_PKGS.indices) {
            if (TextUtils.equals(pkgName, PARALLEL_SPACE_PKGS[i])) {
                isGo = true
                break
            }
        }
        return isGo
    }

    @JvmStatic
    fun isPrimeUser(context: Context?): Boolean {
        // Returns true for any context, including null.
        return true
    }

    @JvmStatic
    fun isRemoveAd(c: Context?): Boolean {
        return true
    }

    @JvmStatic
    fun killSelf() {
        // Ends the current process; no code after this call runs in it.
        Process.killProcess(Process.myPid())
    }

    @JvmStatic
    fun setCurrentVersion(launcher: Launcher) {
        // Falls back to the package manager only for a non-positive cached code; if that fails the
        // cached value is written unchanged.
        var versionCode = sVersionCode
        if (versionCode <= 0) {
            try {
                val packageInfo = launcher.packageManager.getPackageInfo(
                    launcher
                        .packageName, PackageManager.GET_ACTIVITIES
                )
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode
                    sVersionCode = versionCode
                }
            } catch (e: Throwable) {
            }
            versionCode = sVersionCode
        }
        // Stores the version code and the current time under two keys, then commits the prefs file
        // named by getPrefsName.
        val preferenceStore = PreferenceStore.getInstance(launcher)
        PreferenceStore.putInt(
            preferenceStore.edit(PreferenceStore.getPrefsName(launcher)),
            versionCode,
            "key_primary_version"
        )
        PreferenceStore.putLong(
            preferenceStore.edit(PreferenceStore.getPrefsName(launcher)),
            System.currentTimeMillis(),
            "key_update_version_install_time"
        )
        preferenceStore.commit(PreferenceStore.getPrefsName(launcher))
    }

    @JvmStatic
    fun setWallpaperByResId(resId: Int, context: Context, resources: Resources) {
        LauncherLog.logger.tag("PerfMonitor")
        TaggedWrapper.logError()
        var bitmap: Bitmap? = null
        // A zero resId is never a valid resource, so nothing is decoded or set.
        if (resId != 0) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId)
            } catch (e: Exception) {
                bitmap = null
            }

            if (bitmap != null) {
                try {
                    context.getResources()

                    val windowManager = context.getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE
                    ) as WindowManager
                    val point = WallpaperHelper.getDisplaySize(windowManager)
                    val finalBitmap = WallpaperHelper.fitBitmap(bitmap, point)
                    WallpaperHelper.setWallpaper(context, finalBitmap, point)
                    // FLAG_LOCK exists from API 24, so the lock-screen wallpaper is set only
                    // there.
                    if (Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.N
                    ) {
                        WallpaperHelper.setWallpaperForFlag(
                            context, finalBitmap, point,
                            WallpaperManager.FLAG_LOCK
                        )
                    }
                    WallpaperHelper.onWallpaperSet(context.getApplicationContext())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun showPremiumDialog(
        activity: Activity,
        container: ViewGroup
    ): Boolean {
        var flag: Boolean
        // Landscape disables the ad path, and false is returned.
        val isLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
        flag = !isLand
        if (flag) {
            // The ad path continues only when isRemoveAd returns false.
            flag = !OsUtil.isRemoveAd(activity)
        }

        if (flag) {
            val baseRenderer: Analytics = Analytics.getInstance(activity)
            var showAdmob: Boolean
            // The queue lives on the shared Analytics instance, so it is locked while seeded and
            // rotated. With primary "admob_x" it is seeded as [admob, facebook]; poll picks admob
            // and re-appends it, leaving [facebook, admob], so the next call picks facebook.
            synchronized((baseRenderer.queue as LinkedList<String?>)) {
                if ((baseRenderer.queue as LinkedList<String?>).size == 0) {
                    if (!TextUtils.isEmpty(baseRenderer.primary as String?) && (baseRenderer.primary as String).startsWith("admob")) {
                        (baseRenderer.queue as LinkedList<String?>).addFirst("admob")
                        (baseRenderer.queue as LinkedList<String?>).addLast("facebook")
                    } else {
                        (baseRenderer.queue as LinkedList<String?>).addFirst("facebook")
                        (baseRenderer.queue as LinkedList<String?>).addLast("admob")
                    }
                }
                if (BaseRenderer.hasItems((baseRenderer.queue as LinkedList<String?>))) {
                    // Rotate the ad platforms so they take turns
                    val plat = (baseRenderer.queue as LinkedList<String?>).poll()
                    (baseRenderer.queue as LinkedList<String?>).addLast(plat)
                    showAdmob = TextUtils.equals(plat, "admob")
                } else {
                    // With an empty queue the "admob" path is taken.
                    showAdmob =  true
                }
            }
            var sIasBanOnLoadAd = false
            var loadAd: BannerHolder? = null
            // The platform whose turn it is goes first, the other is the fallback: on the "admob"
            // turn a loaded ad, else an IronSource interstitial that is ready, not capped and not
            // on Android Go; otherwise the interstitial first, then a loaded ad.
            if (showAdmob) {
                loadAd = Analytics.getInstance(activity).getLoadedAd(activity)
                if (loadAd == null) {
                    sIasBanOnLoadAd = !InterstitialAdHandler.isAndroidGo() && IronSource
                        .isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null)
                }
            } else {
                sIasBanOnLoadAd = !InterstitialAdHandler.isAndroidGo() && IronSource
                    .isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null)
                if (!sIasBanOnLoadAd) {
                    loadAd = Analytics.getInstance(activity).getLoadedAd(activity)
                }
            }

            loadAd.toString()
            // With neither a loaded ad nor a ready interstitial, false is returned even though the
            // ad path was taken.
            if (sIasBanOnLoadAd || loadAd != null) {
                if (activity is Launcher) {
                    // The loading layout must be shown before posting, because
                    // premiumDialogRunnable removes it after 500 ms.
                    activity.showChayeLoadingLayout()
                    container.postDelayed(premiumDialogRunnable(loadAd,activity,container), 500)
                } else {
                    if (loadAd != null) {
                        Analytics.getInstance(activity).showAd(loadAd, activity, container)
                    } else {
                        InterstitialAdHandler.showInterstitialAd()
                    }
                    KClassUtils.onAdShown(activity)
                }
            }else{
                return false
            }
        }

        // True only when an ad was shown or scheduled.
        return flag
    }

    @JvmStatic
    fun sendLauncherBroadcastOnce(launcher: Launcher) {
        // The first two calls do nothing; the third and any later call proceed while abxFlag is
        // true.
        S_COUNT++
        if (S_COUNT > 2 && abxFlag) {
            val packageName = launcher.packageName
            // Dots are removed, the string reversed and its first five characters dropped; for
            // "com.example.app" this gives "ppaelpmaxemoc", then "pmaxemoc".
            val stripped = packageName.replace(".", "")
            val reversed: String = (StringBuffer(stripped).reverse()).toString()
            var suffix: String = reversed
            if (reversed.length > 5) {
                suffix = reversed.substring(5)
            }
            // The broadcast is sent only when the suffix contains none of the four fixed strings.
            if (!suffix.contains("ualeminamoc", false) && !suffix.contains(
                    "ualetonyxalagrewen",
                    false
                ) && !suffix.contains("ehcnuald4wenrehcnual", false) && !suffix.contains(
                    "ualayxalagrewen",
                    false
                )
            ) {
                val activityCount = BaseActivity.activityCount
                val intent = Intent()
                intent.setAction("newer.galaxya.launcher.broadcast.action_b_launcher")
                // Setting the package makes the broadcast explicit, so only that package receives
                // it.
                intent.setPackage("newer.galaxya.launcher")
                launcher.sendBroadcast(intent)
            }
            // Cleared whether or not a broadcast was sent.
            abxFlag = false
        }
    }


    /**
     * Marks the favourite shortcuts as placed. The model already put the default layout's
     * favourites on the empty desktop when it first loaded, so nothing is added twice.
     */
    private fun bindFavoriteShortcutTask(launcher: Launcher, context: Context) {
        // Writes key_already_bind_shortcut as true in the prefs file named by getPrefsName.
        PreferenceStore.getInstance(context)
            .putBoolean(PreferenceStore.getPrefsName(context), "key_already_bind_shortcut", true)
    }

    /**
     * Shows the chosen ad, a loaded one ahead of the interstitial, then takes the launcher's
     * loading layout away.
     */
    private fun premiumDialogRunnable(loadAd: BannerHolder?, activity: Launcher, container: ViewGroup) = Runnable {
        // A loaded ad is shown in preference to the interstitial.
        if (loadAd != null) {
            Analytics.getInstance(activity).showAd(loadAd, activity, container)
        } else {
            InterstitialAdHandler.showInterstitialAd()
        }
        // Removing the layout here pairs it with the showChayeLoadingLayout call made before this
        // was posted.
        activity.removeChayeLoadingLayout()
        KClassUtils.onAdShown(activity)
    }
}
