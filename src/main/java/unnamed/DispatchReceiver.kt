/*
 * Routes broadcasts to many different components through a single receiver class. targetId is
 * fixed at construction and picks the branch, and receiver is cast to the type that branch
 * expects, so a mismatched pair fails with a ClassCastException on the first broadcast. Each
 * branch checks the action or extras it cares about, then updates state on that object, such as
 * battery views, widget ids, wallpaper renderers, package listeners or theme lists. Ids outside 0
 * to 13 fall to the online-wallpaper branch.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.media.MediaPlayer
import android.preference.PreferenceManager
import android.text.TextUtils
import com.lanneto.kidzone.KidZoneActivity
import com.lanneto.kidzone.KidZoneService
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.welrovan.theme.store.WallpaperLocalView
import com.welrovan.theme.store.WallpaperSelectActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService
import com.weather.widget.LiuDigtalClock
import kotlinx.coroutines.launch
import rounded.corners.roundcorner.MainActivity

class DispatchReceiver(
    val targetId: Int,
    val receiver: Any
) : BroadcastReceiver() {

    @SuppressLint("SetTextI18n")
    override fun onReceive(context: Context, intent: Intent) {
        when (targetId) {
            0 -> {
                // Level defaults to 100 when the extra is missing. ClipDrawable levels run from 0
                // to 10000, so multiplying by 100 maps percent to clip; for example, 42 becomes
                // 4200 and shows 42 percent of the icon.
                val batteryLevel = intent.getIntExtra("level", 100)
                val host = receiver as BatteryHolder
                host.levelText?.text = "$batteryLevel%"
                if (host.levelIcon?.drawable is ClipDrawable) {
                    (host.levelIcon?.drawable as ClipDrawable).level = batteryLevel * 100
                }
                for (progressBar in host.progressViews) {
                    progressBar.setProgress(batteryLevel)
                }
                // The alert check runs in a coroutine on host.host.slotScope, so onReceive returns
                // without waiting for it.
                host.host.slotScope.launch {
                    host.checkBatteryAlertState()
                }
            }

            1 -> {
                val holder = receiver as WidgetConstants
                intent.let {
                    // Only the show-update action reloads anything. The slot is looked up by
                    // holder.index, and nothing happens when the source has none.
                    if (TextUtils.equals(it.action, "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                        val slot = holder.source.slot(holder.index)
                        if (slot != null) {
                            holder.load(slot)
                        }
                    }
                }
            }

            2 -> {
                val freeWidget = receiver as FreeStyleWidgetHolder
                // The appWidgetId extra defaults to defaultWidgetId, so an intent without it
                // matches too; any other id is ignored.
                if (TextUtils.equals(intent.action, "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")
                    && intent.getIntExtra("appWidgetId", freeWidget.defaultWidgetId) == freeWidget.defaultWidgetId
                ) {
                    freeWidget.setWidgetId(freeWidget.defaultWidgetId)
                }
            }

            3 -> {
                val engine = receiver as LiveWallpaperEngine
                val action = intent.action
                // Both actions re-read the parallax sensitivities (0.5 each by default) and copy
                // them to the renderer and its first ParallaxEffect layer. This action also
                // reloads the items for the saved wallpaper type (default 0) and the package name.
                // All of it is skipped while renderer is null.
                if (TextUtils.equals(action, "action_changed_live_wallpaper_items")) {
                    if (engine.renderer != null) {
                        val key = CloseableUtils.getPackName(engine.serviceContext)
                        val wallpaperType = CloseableUtils.getPrefs(engine.serviceContext)
                            .getInt("pref_live_wallpaper_type", 0)
                        val items = LiveWallpaperItems.load(engine.serviceContext, wallpaperType, key)
                        val sensitivityX = CloseableUtils.getPrefs(engine.serviceContext)
                            .getFloat("parallax_wallpaper_sensitivity_x", 0.5f)
                        val sensitivityY = CloseableUtils.getPrefs(engine.serviceContext)
                            .getFloat("parallax_wallpaper_sensitivity_y", 0.5f)
                        engine.renderer!!.sensitivityX = sensitivityX
                        var parallaxContent: ParallaxEffect? = null
                        val layers = engine.renderer!!.layers
                        if (layers != null) {
                            // Only the first layer with ParallaxEffect gets the new value; a null
                            // layer list updates the renderer alone.
                            for (layer in layers) {
                                parallaxContent = layer.effect as? ParallaxEffect
                                if (parallaxContent != null) {
                                    break
                                }
                            }
                        }
                        if (parallaxContent != null) {
                            parallaxContent.sensitivityX = sensitivityX
                        }
                        engine.renderer!!.sensitivityY = sensitivityY
                        var parallaxContent1: ParallaxEffect? = null
                        val layers1 = engine.renderer!!.layers
                        if (layers1 != null) {
                            for (layer in layers1) {
                                parallaxContent1 = layer.effect as? ParallaxEffect
                                if (parallaxContent1 != null) {
                                    break
                                }
                            }
                        }
                        if (parallaxContent1 != null) {
                            parallaxContent1.sensitivityY = sensitivityY
                        }
                        // itemsChanged is raised only after items is assigned, marking that the
                        // list was replaced.
                        engine.renderer!!.items = items
                        engine.renderer!!.itemsChanged = true
                    }
                } else if (TextUtils.equals(action, "action_parallax_sensitivity_change") && engine.renderer != null) {
                    val sensitivityX = CloseableUtils.getPrefs(engine.serviceContext)
                        .getFloat("parallax_wallpaper_sensitivity_x", 0.5f)
                    val sensitivityY = CloseableUtils.getPrefs(engine.serviceContext)
                        .getFloat("parallax_wallpaper_sensitivity_y", 0.5f)
                    engine.renderer!!.sensitivityX = sensitivityX
                    var parallaxContent: ParallaxEffect? = null
                    val layers = engine.renderer!!.layers
                    if (layers != null) {
                        for (layer in layers) {
                            parallaxContent = layer.effect as? ParallaxEffect
                            if (parallaxContent != null) {
                                break
                            }
                        }
                    }
                    if (parallaxContent != null) {
                        parallaxContent.sensitivityX = sensitivityX
                    }
                    engine.renderer!!.sensitivityY = sensitivityY
                    var parallaxContent1: ParallaxEffect? = null
                    val layers1 = engine.renderer!!.layers
                    if (layers1 != null) {
                        for (layer in layers1) {
                            parallaxContent1 = layer.effect as? ParallaxEffect
                            if (parallaxContent1 != null) {
                                break
                            }
                        }
                    }
                    if (parallaxContent1 != null) {
                        parallaxContent1.sensitivityY = sensitivityY
                    }
                }
            }

            4 -> {
                val service = receiver as KidZoneService
                // An activity-change intent records the reported component's package in
                // targetPackage; missing extras or a missing component leave it unchanged. Every
                // other action sets the shared KidZoneActivity.timerRunning flag.
                if (TextUtils.equals("newer.galaxya.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE", intent.action)) {
                    val extras = intent.extras
                    if (extras != null) {
                        val componentName = extras["extra_component_name"] as ComponentName?
                        if (componentName != null) {
                            service.targetPackage = componentName.packageName
                            componentName.className
                        }
                    }
                } else {
                    KidZoneActivity.timerRunning = true
                }
            }

            5 -> {
                val handler = receiver as PackageListener
                val action = intent.action
                // ThreadGuard.check runs before any action is examined.
                ThreadGuard.check()
                when (action) {
                    "android.intent.action.PACKAGE_CHANGED", "android.intent.action.PACKAGE_REMOVED", "android.intent.action.PACKAGE_ADDED" -> {
                        // The package name is the data URI's scheme-specific part; for example,
                        // package:com.example.app gives com.example.app. intent.data!! throws if
                        // the intent carries no data, and an empty name is ignored.
                        val packageName = intent.data!!.schemeSpecificPart
                        // REPLACING tells an update apart from a plain add or remove, and it
                        // defaults to false here.
                        val replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false)
                        if (packageName != null && packageName.length != 0) {
                            when (action) {
                                "android.intent.action.PACKAGE_CHANGED" -> {
                                    // Each case iterates handler.packageNames and throws the error
                                    // built by Unreachable.error as soon as the collection holds
                                    // any element, so these cases finish quietly only while it is
                                    // empty.
                                    val iterator = handler.packageNames.iterator()
                                    if (iterator.hasNext()) {
                                        throw Unreachable.error(iterator)
                                    }
                                }

                                "android.intent.action.PACKAGE_REMOVED" -> {
                                    if (!replacing) {
                                        val iterator = handler.packageNames.iterator()
                                        if (iterator.hasNext()) {
                                            throw Unreachable.error(iterator)
                                        }
                                    }
                                }

                                "android.intent.action.PACKAGE_ADDED" -> {
                                    if (!replacing) {
                                        val iterator = handler.packageNames.iterator()
                                        if (iterator.hasNext()) {
                                            throw Unreachable.error(iterator)
                                        }
                                    } else {
                                        val iterator = handler.packageNames.iterator()
                                        if (iterator.hasNext()) {
                                            throw Unreachable.error(iterator)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE" -> {
                        // The external-storage actions follow the same empty-collection rule; here
                        // the REPLACING default comes from VersionFlags.isNewApi.
                        intent.getBooleanExtra("android.intent.extra.REPLACING", !VersionFlags.isNewApi)
                        intent.getStringArrayExtra("android.intent.extra.changed_package_list")
                        val iterator = handler.packageNames.iterator()
                        if (iterator.hasNext()) {
                            throw Unreachable.error(iterator)
                        }
                    }

                    "android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE" -> {
                        intent.getBooleanExtra("android.intent.extra.REPLACING", false)
                        intent.getStringArrayExtra("android.intent.extra.changed_package_list")
                        val iterator = handler.packageNames.iterator()
                        if (iterator.hasNext()) {
                            throw Unreachable.error(iterator)
                        }
                    }
                }
            }

            6 -> {
                val holder = receiver as LiuDigtalClock
                intent.action
                // The color extra must be exactly Auto, Dark or Light for the modes to change.
                // Each apply call is told whether its own mode was chosen, so one receives true
                // and the other two false. A missing or other value skips all three calls, but
                // onWallpaperChange still runs.
                val colorExtra = intent.getStringExtra("extra_color")
                val isAuto = TextUtils.equals("Auto", colorExtra)
                val isDark = TextUtils.equals("Dark", colorExtra)
                val isLight = TextUtils.equals("Light", colorExtra)
                if (isAuto || isDark || isLight) {
                    LiuDigtalClock.applyAuto(holder, isAuto)
                    LiuDigtalClock.applyDark(holder, isDark)
                    LiuDigtalClock.applyLight(holder, isLight)
                }
                holder.onWallpaperChange()
            }

            7 -> {
                val packageName = intent.`package`
                val action = intent.action
                // The intent's explicit package must equal this app's, and the action must be
                // setWallpaper; an intent with no package does not match.
                if (TextUtils.equals(packageName, context.packageName) && TextUtils.equals(action, "setWallpaper")) {
                    (receiver as ParallaxWallpaperEngine).renderer.reloadPending = true
                }
            }

            8 -> {
                val corner = receiver as MainActivity
                // The expected action is built from the activity's package name, so only this
                // app's own enable-corner broadcast matches. The switch is then synced to the
                // stored pref, which defaults to false.
                if (intent.action != null && intent.action == corner.packageName + ".action_enable_corner") {
                    corner.cornerSwitch!!.isChecked = PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("pref_enable_corner", false)
                }
            }

            9 -> {
                if (intent.action == "UPDATE_ICONS") {
                    (receiver as com.galnerel.edit.studio.MainActivity).refreshPreview()
                }
            }

            10 -> {
                // Reloads the theme list and its rows and refreshes the adapter. It then
                // unregisters the receiver held in wallpaperMine.receiver and clears the field, so
                // one broadcast is handled per registration; the unregister has to come before the
                // field is nulled.
                val wallpaperMine = receiver as MineWallpaperView
                wallpaperMine.themes = ThemeRepository.load()
                wallpaperMine.rows = MineWallpaperView.buildRows(wallpaperMine.themes)
                wallpaperMine.adapter.notifyDataSetChanged()
                wallpaperMine.context.unregisterReceiver(wallpaperMine.receiver)
                wallpaperMine.receiver = null
            }

            11 -> {
                val videoWallpaperService = receiver as VideoWallpaperService
                videoWallpaperService.applicationContext
                // Nothing happens unless an engine with a live player exists. The old player is
                // stopped and released before a new MediaPlayer takes its place. The thread
                // running onReceive then sleeps 200 ms before reading the saved video path.
                val videoEngine = videoWallpaperService.holder
                var videoPath: String? = null
                if (videoEngine != null && videoEngine.player != null) {
                    videoEngine.player!!.stop()
                    videoEngine.player!!.release()
                    videoEngine.player = null
                    val ownerService = videoEngine.service
                    val serviceContext = ownerService.appContext
                    videoEngine.player = MediaPlayer()
                    try {
                        Thread.sleep(200L)
                        // Mode 4 is Context.MODE_MULTI_PROCESS. A null path leaves the new player
                        // unconfigured.
                        videoPath = serviceContext.getSharedPreferences("video_path_name", 4).getString("video_path", null)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    if (videoPath != null) {
                        try {
                            videoEngine.player!!.setSurface(videoEngine.surfaceHolder.surface)
                            videoEngine.player!!.setDataSource(videoPath)
                            // Volume is 0.5 on both channels when wallpaper_has_voice is set, and
                            // muted otherwise; the player loops, and prepare runs synchronously.
                            // Failures in these calls are printed by the inner catch, while
                            // failures in setSurface or setDataSource reach the outer one.
                            val hasVoice = PreferenceManager.getDefaultSharedPreferences(serviceContext)
                                .getBoolean("wallpaper_has_voice", false)
                            try {
                                if (hasVoice) {
                                    videoEngine.player!!.setVolume(0.5f, 0.5f)
                                } else {
                                    videoEngine.player!!.setVolume(0.0f, 0.0f)
                                }
                                videoEngine.player!!.isLooping = true
                                videoEngine.player!!.prepare()
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                        ownerService.applicationContext
                    }
                }
            }

            12 -> {
                val wallpaperCategory = receiver as WallpaperEachCategoryActivity
                val action = intent.action
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                    || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")
                ) {
                    // A loading dialog starts only when neither dialog exists and the list is
                    // empty. Without network a short toast is shown instead; otherwise a progress
                    // dialog appears and DispatchRunnable(27, ...) is posted to run after 10
                    // seconds.
                    if (wallpaperCategory.progressDialog == null && wallpaperCategory.dialog == null && wallpaperCategory.items.size == 0) {
                        if (!NetworkState.isAvailable()) {
                            ToastHelper.makeText(wallpaperCategory, "Network is not available, please check", 0).show()
                        } else {
                            wallpaperCategory.progressDialog = ProgressDialog(wallpaperCategory)
                            wallpaperCategory.progressDialog!!.setMessage("Loading...")
                            wallpaperCategory.progressDialog!!.show()
                            wallpaperCategory.handler.postDelayed(DispatchRunnable(27, wallpaperCategory), 10000L)
                        }
                    }
                    // The list is reloaded and the adapter refreshed on every install or uninstall
                    // action, whether or not a dialog was started.
                    wallpaperCategory.reload()
                    if (wallpaperCategory.adapter != null) {
                        wallpaperCategory.adapter!!.notifyDataSetChanged()
                    }
                    // The progress dialog is dismissed only while it is showing and dialog is also
                    // set, so one just opened above with dialog null stays up.
                    if (wallpaperCategory.progressDialog != null && wallpaperCategory.progressDialog!!.isShowing && wallpaperCategory.dialog != null) {
                        wallpaperCategory.progressDialog?.dismiss()
                    }
                }
            }

            13 -> {
                // Same one-shot pattern as id 10: reload, refresh the adapter, then unregister
                // installReceiver through the activity and clear it.
                val wallpaperLocal = receiver as WallpaperLocalView
                wallpaperLocal.localWallpapers = ThemeRepository.load()
                wallpaperLocal.adapter.notifyDataSetChanged()
                wallpaperLocal.activity.unregisterReceiver(wallpaperLocal.installReceiver)
                wallpaperLocal.installReceiver = null
            }

            else -> {
                // Any targetId not listed above lands here. Only the online-wallpaper action
                // refreshes latestView, and a null view is skipped.
                val action = intent.action
                if (TextUtils.equals(action, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    val latestView = (receiver as WallpaperSelectActivity).latestView
                    if (latestView != null) {
                        latestView.update()
                    }
                }
            }
        }
    }
}
