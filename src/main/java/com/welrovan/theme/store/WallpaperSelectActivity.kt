/*
 * Hosts a WallpaperLatestView for choosing a wallpaper and turns the view's shared selectMode on
 * while the activity exists. On create, it starts WpaperConfigService with the stored wallpaper
 * version and listens for a non-exported broadcast. Each such broadcast and each onStart make the
 * view reload its list. Navigating up finishes with a cancelled result.
 */
package com.welrovan.theme.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.welrovan.theme.store.config.WpaperConfigService
import com.midelor.ToolbarActivity
import unnamed.ActivitySetup
import unnamed.AppSetup

class WallpaperSelectActivity : ToolbarActivity() {
    var latestView: WallpaperLatestView? = null
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySetup.prepare(this)
        AppSetup.init()
        WallpaperLatestView.selectMode = true
        val view = WallpaperLatestView(this)
        // Called by hand so the view's RecyclerView is bound before update() runs in onStart.
        view.onCreate(null)
        setContentView(view)
        latestView = view

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(intent.action, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    latestView?.update()
                }
            }
        }
        // A registration failure is only logged. onDestroy then catches the error raised when it
        // unregisters the same receiver.
        try {
            ContextCompat.registerReceiver(
                this,
                receiver,
                IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Defaults to 0 when no version is stored; the service receives it under the same key.
        val version = PreferenceManager
            .getDefaultSharedPreferences(this)
            .getInt("new_wallpaper_version", 0)
        val i = Intent(this, WpaperConfigService::class.java)
        i.setPackage(packageName)
        i.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG")
        i.putExtra("new_wallpaper_version", version)
        startService(i)
    }

    override fun onDestroy() {
        super.onDestroy()
        latestView?.onDestroy()
        WallpaperLatestView.selectMode = false
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        latestView?.update()
    }

    override fun onSupportNavigateUp(): Boolean {
        setResult(RESULT_CANCELED)
        finish()
        return true
    }
}
