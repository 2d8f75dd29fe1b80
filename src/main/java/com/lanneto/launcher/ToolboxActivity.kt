/*
 * Shows a three-column grid of tool shortcuts and starts the matching screen, setting or broadcast
 * when one is tapped. onCreate reads the screen height, then runs a background coroutine. That
 * coroutine may load a blurred wallpaper background, fills mToolboxList through initData, and only
 * then attaches ToolboxAdapter on the main thread. onClick acts only on shortcut intents whose
 * scheme equals the package name, and picks an action by the URI host. The hide-apps flow hides
 * the toolbar and grid before opening HideAppsShowActivity; onResume shows them again once
 * HideAppsShowActivity.isHideAppsShow is set.
 */
package com.lanneto.launcher

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmeria.RenmeRiaActivity
import com.example.application.usetime.AppStatsApplicationActivity
import com.lanneto.kidzone.KidZoneGuide
import com.lanneto.launcher.billing.PrimeController
import com.lanneto.launcher.color.LauncherPrefs
import com.lanneto.launcher.color.LauncherPrefsHelper
import com.lanneto.launcher.databinding.ToolboxActivityBinding
import com.lanneto.launcher.hideapp.HideAppsShowActivity
import com.lanneto.launcher.locker.UnlockPatternActivity
import com.lanneto.launcher.util.OsUtil
import com.ironsource.mediationsdk.IronSource
import com.midelor.ToolbarActivity
import com.evmeria.store.wallpaper3dStoreMain
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newer.galaxya.launcher.R
import rounded.corners.roundcorner.MainActivity
import unnamed.DebugFlags
import unnamed.FeedbackHelper
import unnamed.InterstitialAdHandler
import unnamed.LayoutBinder
import unnamed.PreferenceStore

/**
 * This is an activity that shows toolbox items
 */
class ToolboxActivity : ToolbarActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; reading it earlier throws, as for any lateinit property.
     */
    lateinit var binding: ToolboxActivityBinding

    /**
     * Grid order equals list order, and the adapter reads it by position. It is filled once by
     * initData on an IO thread before the adapter is attached.
     */
    val mToolboxList = ArrayList<ShortcutInfo>()

    /**
     * Blurred cached wallpaper, or the default folder background if none is cached; stays null
     * when a 3D wallpaper or a live wallpaper is active.
     */
    var mBackgroundBitmap: Bitmap? = null

    /**
     * Multiplied by ScreenHeight to give a minimum cell height; with a 2000 px tall screen that is
     * 0.15480427 × 2000 = 309.6, truncated to 309 px.
     */
    val scala = 0.15480427f
    /**
     * Pixel height from the display metrics, set in onCreate before the coroutine that creates the
     * adapter.
     */
    var ScreenHeight = 0
        private set

    /**
     * Appends entries in a fixed base order, leaving out those whose condition fails, then
     * reorders them with flavour-specific swaps at fixed indices. Local names do not always match
     * their titles; for example, the one named battery holds the apps manager entry.
     */
    fun initData() {
        val battery = ShortcutInfo()
        battery.title = resources.getString(R.string.shortcut_apps_manager)
        battery.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_tool_box_app_manage), applicationContext)
        battery.intent = OsUtil.getIntentURI(packageName, "apps_manager")
        mToolboxList.add(battery)
        val appStats = ShortcutInfo()
        appStats.title = resources.getString(R.string.battery)
        appStats.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_battery_icon), applicationContext)
        appStats.intent = OsUtil.getIntentURI(packageName, "battery")
        mToolboxList.add(appStats)
        // Skipping this entry moves every later entry up one index, so the final swaps land on
        // different items depending on this preference.
        if (!LauncherPrefsHelper.getBooleanCustomDefault(
                this@ToolboxActivity,
                "pref_hide_hide_apps_icon",
                false
            )
        ) {
            val roundCorner = ShortcutInfo()
            roundCorner.title = resources.getString(R.string.hide_apps)
            roundCorner.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_hide_app), applicationContext)
            roundCorner.intent = OsUtil.getIntentURI(packageName, "hide_apps")
            mToolboxList.add(roundCorner)
        }

        val app_lock = ShortcutInfo()
        app_lock.title = resources.getString(R.string.app_stats)
        app_lock.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.statistic_icon), applicationContext)
        app_lock.intent = OsUtil.getIntentURI(packageName, "app_stats")

        mToolboxList.add(app_lock)

        val sender_feedback = ShortcutInfo()
        sender_feedback.title = resources.getString(R.string.feedback)
        sender_feedback.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.feedback_icon), applicationContext)
        sender_feedback.intent = OsUtil.getIntentURI(packageName, "feedback")

        mToolboxList.add(sender_feedback)

        val icon_app_clean = ShortcutInfo()
        icon_app_clean.title = resources.getString(R.string.round_corner)
        icon_app_clean.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.icon_round_corner), applicationContext)
        icon_app_clean.intent = OsUtil.getIntentURI(packageName, "round_corner")

        mToolboxList.add(icon_app_clean)

        val kidzone = ShortcutInfo()
        kidzone.title = resources.getString(R.string.kidzone_title)
        kidzone.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_kidsmode), applicationContext)
        kidzone.intent = OsUtil.getIntentURI(packageName, "kid_zone")

        mToolboxList.add(kidzone)

        val renmeRia = ShortcutInfo()
        renmeRia.title = resources.getString(R.string.diy_wallpaper)
        renmeRia.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_diy_wallpaper), applicationContext)
        renmeRia.intent = OsUtil.getIntentURI(packageName, "diy_wallpaper")

        mToolboxList.add(renmeRia)

        val parallaxWallpaper = ShortcutInfo()
        parallaxWallpaper.title = resources.getString(R.string.parallax_wallpaper)
        parallaxWallpaper.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_parallax), applicationContext)
        parallaxWallpaper.intent = OsUtil.getIntentURI(packageName, "parallax_wallpaper")

        mToolboxList.add(parallaxWallpaper)

        // This case-insensitive brand list must match the brands handled in the app_twin branch of
        // onClick, or the shortcut would do nothing.
        val brand = Build.BRAND
        if (brand.equals("xiaomi", ignoreCase = true) || brand.equals("honor", ignoreCase = true) || brand.equals(
                "huawei",
                ignoreCase = true
            ) || brand.equals("vivo", ignoreCase = true)
        ) {
            val app_twin = ShortcutInfo()
            app_twin.title = resources.getString(R.string.tool_box_app_twin)
            app_twin.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_toolbox_app_twin), applicationContext)
            app_twin.intent = OsUtil.getIntentURI(packageName, "app_twin")

            mToolboxList.add(app_twin)
        }

        val page_effect = ShortcutInfo()
        page_effect.title = resources.getString(R.string.tool_box_page_effect)
        page_effect.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_desktop_page_effect), applicationContext)
        page_effect.intent = OsUtil.getIntentURI(packageName, "desktop_page_effect")

        mToolboxList.add(page_effect)

        // Appended last, so it sits at the highest index whenever the flag is set.
        if (Utilities.IS_ANIME_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
            val wallpaper_change_widget = ShortcutInfo()
            wallpaper_change_widget.title = resources.getString(R.string.wallpaper_change_widget)
            wallpaper_change_widget.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(R.drawable.ic_wallpapers_change), applicationContext)
            wallpaper_change_widget.intent = OsUtil.getIntentURI(packageName, "uri_change_wallpaper")

            mToolboxList.add(wallpaper_change_widget)
        }

        // Swaps run in sequence, so each works on the previous result. With hide apps shown and
        // neither optional entry, the 4D order becomes diy wallpaper, kid zone, round corner,
        // feedback, app stats, hide apps, battery, apps manager, parallax, page effect. The
        // smallest possible list has nine entries, so index 8 always exists.
        if (Utilities.IS_4D_LAUNCHER) {
            Collections.swap(mToolboxList, 3, 4)
            Collections.swap(mToolboxList, 1, 6)
            Collections.swap(mToolboxList, 2, 5)
            Collections.swap(mToolboxList, 0, 7)
        } else if (Utilities.IS_LANNETO) {
            // Index 6 is swapped twice here: kid zone moves to 0, apps manager goes to 6, and apps
            // manager then moves on to 3 while app stats drops to 6.
            Collections.swap(mToolboxList, 0, 6)
            Collections.swap(mToolboxList, 1, 5)
            Collections.swap(mToolboxList, 2, 7)
            Collections.swap(mToolboxList, 3, 6)
        } else if (Utilities.IS_GALAXY_NOTE) {
            Collections.swap(mToolboxList, 0, 2)
            Collections.swap(mToolboxList, 1, 7)
            Collections.swap(mToolboxList, 2, 8)
            Collections.swap(mToolboxList, 3, 5)
        }
    }

    /**
     * Request code 1104 is the one the hide_apps branch passes to UnlockPatternActivity. Only a
     * successful unlock opens the hidden apps, and the toolbar and grid are hidden first, as in
     * the direct path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1104) {
            val container = toolbarContainer
            container?.visibility = View.INVISIBLE
            binding.toolboxContent.visibility = View.INVISIBLE
            HideAppsShowActivity.startActivity(this@ToolboxActivity)
        }
    }

    /**
     * Expects the tapped view's tag to hold the ShortcutInfo it displays; the cast throws if it
     * does not.
     */
    override fun onClick(v: View) {
        val shortcutInfo = v.tag as ShortcutInfo
        val data = shortcutInfo.intent.data
        // only handle toolbox intents of this package that carry a host
        if (data != null && TextUtils.equals(packageName, data.scheme) && !TextUtils.isEmpty(
                data.host
            )
        ) {

            // A host with no branch below makes the tap do nothing.
            when (data.host) {

                "apps_manager" -> {
                    var appManagerIntent: Intent
                    // This brand test is case-sensitive, unlike the one in initData. The explicit
                    // component is used only if some activity resolves it; otherwise the generic
                    // manage-all-applications settings action is used.
                    if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                        appManagerIntent = Intent()
                        val COMP_NAME = ComponentName(
                            "com.android.settings",
                            "com.android.settings.applications.ManageApplicationsActivity"
                        )
                        appManagerIntent.setComponent(COMP_NAME)
                        val ris = packageManager.queryIntentActivities(appManagerIntent, 0)
                        if (ris.size <= 0) {
                            appManagerIntent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
                        }
                    } else {
                        appManagerIntent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
                    }
                    // If the settings screen cannot be started, the exception is swallowed and the
                    // tap has no visible effect.
                    try {
                        appManagerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(appManagerIntent)
                    } catch (e: Exception) {
                        // settings screen not available, ignore
                    }
                }

                "app_stats" -> {
                    startActivity(Intent(this@ToolboxActivity, AppStatsApplicationActivity::class.java))
                }

                "battery" -> {
                    val intent: Intent
                    // Picks the framework constant on newer releases and the literal action string
                    // otherwise.
                    if (Utilities.ATLEAST_P) {
                        intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
                    } else intent = Intent("android.intent.action.POWER_USAGE_SUMMARY")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    DebugFlags.startActivity(this@ToolboxActivity, intent)
                }

                "app_twin" -> {
                    val packageName: String
                    val className: String
                    val brand = Build.BRAND
                    // Each supported brand maps to one settings activity. Other brands get an
                    // empty package, so the tap does nothing.
                    if (brand.equals("xiaomi", ignoreCase = true)) {
                        packageName = "com.miui.securitycore"
                        className = "com.miui.xspace.ui.activity.XSpaceSettingActivity"
                    } else if (brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true)) {
                        packageName = "com.android.settings"
                        className = "com.android.settings.Settings\$AppAndNotificationDashboardActivity"
                    } else if (brand.equals("vivo", ignoreCase = true)) {
                        packageName = "com.vivo.doubleinstance"
                        className = "com.vivo.doubleinstance.DoubleInstanceSettingsPreferenceActivity"
                    } else {
                        packageName = ""
                        className = ""
                    }
                    // A failed launch is logged and reported with a generic toast instead of
                    // crashing the activity.
                    if (!packageName.equals("")) {
                        val intent = Intent()
                        intent.setClassName(packageName, className)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this@ToolboxActivity, "Error occurred", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }

                "round_corner" -> {
                    // On first use, both flags are written synchronously with commit before
                    // MainActivity starts, so they are stored by the time it reads them.
                    val is_first = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_is_first", true)

                    if (is_first) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean("pref_is_first", false).commit()
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean("pref_need_guard", false).commit()
                    }

                    startActivity(Intent(this@ToolboxActivity, MainActivity::class.java))
                }

                "hide_apps" -> {
                    // The hide apps, page effect and kid zone actions all stop when
                    // showSomePrimeDialog returns false; the parallax branch passes its result to
                    // launch instead.
                    if (!PrimeController.showSomePrimeDialog(this@ToolboxActivity)) {
                        return
                    }
                    // With no unlock pattern, hidden apps open at once. With a pattern, the lock
                    // preference decides whether the unlock screen must succeed first (handled in
                    // onActivityResult).
                    val pattern = LauncherPrefs.getCommonChangeUnlockPattern(this@ToolboxActivity)
                    if (pattern.isEmpty()) {
                        val container = toolbarContainer
                        container?.visibility = View.INVISIBLE
                        binding.toolboxContent.visibility = View.INVISIBLE
                        HideAppsShowActivity.startActivity(this@ToolboxActivity)
                    } else {
                        if (LauncherPrefsHelper.getBooleanCustomDefault(
                                this@ToolboxActivity.applicationContext,
                                "pref_common_lock_hidden_app",
                                false
                            )
                        ) {
                            UnlockPatternActivity.startUnlockActivity(
                                this,
                                1104
                            )
                        } else {
                            val container = toolbarContainer
                            container?.visibility = View.INVISIBLE
                            binding.toolboxContent.visibility = View.INVISIBLE
                            HideAppsShowActivity.startActivity(this@ToolboxActivity)
                        }
                    }
                }

                "desktop_page_effect" -> {
                    if (!PrimeController.showSomePrimeDialog(this@ToolboxActivity)) {
                        return
                    }
                    // Page effects can only be chosen in portrait. In portrait, RESULT_OK is
                    // returned to the caller and this activity closes.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Toast.makeText(
                            this@ToolboxActivity,
                            R.string.tool_box_effect_click_tip,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                "uri_change_wallpaper" -> {
                    // setPackage limits the broadcast to receivers in this package; the activity
                    // then closes.
                    val intent = Intent("uri_change_wallpaper")
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                    finish()
                }

                "kid_zone" -> {
                    if (!PrimeController.showSomePrimeDialog(this@ToolboxActivity)) {
                        return
                    }
                    val kidzone = Intent(this@ToolboxActivity, KidZoneGuide::class.java)
                    kidzone.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(kidzone)
                }

                "diy_wallpaper" -> {
                    val intent_diy = Intent(this@ToolboxActivity, RenmeRiaActivity::class.java)
                    startActivity(intent_diy)
                }

                "parallax_wallpaper" -> {
                    // The pinned wallpaper is set before launch so the store starts with it.
                    wallpaper3dStoreMain.pinnedWallpaper = LauncherPrefsHelper.getInternalWallpaperBean()
                    wallpaper3dStoreMain.launch(
                        this@ToolboxActivity,
                        PrimeController.showSomePrimeDialog(this@ToolboxActivity),
                        LauncherPrefsHelper.isInternalParallaxWallpaper()
                    )
                }

                "feedback" -> {
                    FeedbackHelper.sendFeedback(this@ToolboxActivity)
                }
            }
        }
    }

    /**
     * Sets up the view, records the screen height, then loads the background and data off the main
     * thread. The premium dialog call runs right away, without waiting for the coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutBinder.inflate(layoutInflater, R.layout.toolbox_activity, null, false) as ToolboxActivityBinding

        setContentView(binding.root)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        ScreenHeight = dm.heightPixels

        lifecycleScope.launch(Dispatchers.IO) {

            val mWallpaperManager = WallpaperManager.getInstance(this@ToolboxActivity)
            var isEnableWallpaperDrawable = false
            // A non-null wallpaperInfo means a live wallpaper is set; in that case, or when the 3D
            // wallpaper preference is on, the bitmap background is skipped.
            if (mWallpaperManager != null) {
                isEnableWallpaperDrawable = mWallpaperManager.wallpaperInfo != null
            }
            if (!LauncherPrefsHelper.isEnableWallpaper3D(this@ToolboxActivity)
                && !isEnableWallpaperDrawable
            ) {
                mBackgroundBitmap = LauncherPrefs.getCacheWallpaperBlur(this@ToolboxActivity)
                if (mBackgroundBitmap == null) {
                    mBackgroundBitmap = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.default_folder_bg
                    )
                }

                // The background is applied on the main thread because views may only be touched
                // there.
                withContext(Dispatchers.Main) {
                    binding.loading.visibility = View.GONE
                    binding.toolboxRoot.background = if (mBackgroundBitmap == null) null else BitmapDrawable(
                        resources,
                        mBackgroundBitmap
                    )
                }
            }
            // initData runs on the IO thread and fills the list before the adapter is created, so
            // getItemCount sees the full list on first layout.
            initData()
            withContext(Dispatchers.Main) {
                // The loading view is hidden here as well, because the background block above may
                // be skipped.
                binding.loading.visibility = View.GONE
                binding.toolboxContent.adapter = ToolboxAdapter()
                binding.toolboxContent.layoutManager = GridLayoutManager(this@ToolboxActivity, 3)
            }
        }

        OsUtil.showPremiumDialog(
            this@ToolboxActivity,
            window.decorView as ViewGroup
        )
    }

    /**
     * Ignores the requested colour, so the title icons are always white.
     */
    override fun setTitleIconColor(color: Int) {
        super.setTitleIconColor(Color.WHITE)
    }

    override fun onPause() {
        super.onPause()
        // IronSource pause and resume are skipped whenever isAndroidGo returns true.
        if (InterstitialAdHandler.isAndroidGo()) return
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        if (!InterstitialAdHandler.isAndroidGo()) IronSource.onResume(this)
        // Undoes the hiding done before HideAppsShowActivity opened, then resets the flag and
        // saves it as false under pref_hide_apps_isshowing.
        if (HideAppsShowActivity.isHideAppsShow) {
            val container = toolbarContainer
            container?.visibility = View.VISIBLE
            binding.toolboxContent.visibility = View.VISIBLE
            HideAppsShowActivity.isHideAppsShow = false
            PreferenceStore.getInstance(this)
                .putBoolean(PreferenceStore.getPrefName(this), "pref_hide_apps_isshowing", HideAppsShowActivity.isHideAppsShow)
        }
    }

    /**
     * Ignores both arguments: the insets always go to toolboxRoot with height adjustment on, and
     * darkBg is added as a bottom-padding view.
     */
    override fun setupWindowInsets(frameLayout: View?, setFrameLayoutHeight: Boolean) {
        bottomPaddingViews.add(binding.darkBg)
        super.setupWindowInsets(binding.toolboxRoot, true)
    }

    /**
     * Binds mToolboxList to BubbleTextView cells that send taps to the activity's onClick.
     */
    inner class ToolboxAdapter :
        RecyclerView.Adapter<ToolboxHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolboxHolder {
            val layout = layoutInflater.inflate(
                    R.layout.all_apps_icon, parent, false
                ) as BubbleTextView
            layout.setOnClickListener(this@ToolboxActivity)
            // Cells only grow: the layout's own height stays when it is already taller than the
            // screen-based value.
            val height: Int = (scala * ScreenHeight).toInt()
            if (height > layout.layoutParams.height) {
                layout.layoutParams.height = height
            }
            return ToolboxHolder(layout)
        }

        override fun onBindViewHolder(holder: ToolboxHolder, position: Int) {
            val layout = holder.itemView as BubbleTextView
            // Each cell shows the ShortcutInfo at the same position in mToolboxList, and its text
            // is always white.
            layout.applyFromShortcutInfo(mToolboxList.get(position), false)
            if (mBackgroundBitmap != null) {
                layout.setTextColor(resources.getColor(R.color.color_white))
            } else {
                layout.setTextColor(resources.getColor(R.color.color_white))
            }
        }

        override fun getItemCount(): Int {
            return mToolboxList.size
        }

    }

    class ToolboxHolder : RecyclerView.ViewHolder {

        /**
         * ViewHolder for each icon.
         */
        constructor(view: View) : super(view)

    }

    companion object {
        @JvmField
        var gotoToolBoxActivity: Boolean = false
    }
}
