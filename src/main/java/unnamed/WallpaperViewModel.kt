package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.welrovan.theme.store.config.WpaperConfigService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the online wallpapers for the wallpaper page: the saved feed is announced at once, then
 * WpaperConfigService is asked for a newer one and, when it answers with a newer version, the new
 * list is announced too (ThemeEvents.wallpaperDataChanged).
 */
class WallpaperViewModel : ViewModel() {

    suspend fun loadWallpapers(context: Context, currentVersion: Int) {
        val appContext = context.applicationContext
        ThemeEvents.wallpaperDataChanged.postValue(WpaperConfigService.loadWallpapers(appContext))
        val version = requestConfig(appContext, currentVersion)
        if (version > currentVersion) {
            ThemeEvents.wallpaperDataChanged.postValue(WpaperConfigService.loadWallpapers(appContext))
        }
    }

    /** Starts WpaperConfigService and waits for its answer; returns the version it holds. */
    private suspend fun requestConfig(context: Context, currentVersion: Int): Int =
        suspendCancellableCoroutine { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    runCatching { context.unregisterReceiver(this) }
                    if (continuation.isActive) {
                        continuation.resume(intent.getIntExtra(WpaperConfigService.CONFIG_VERSION, currentVersion))
                    }
                }
            }
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(WpaperConfigService.ACTION_WALLPAPER_ONLINE),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            continuation.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
            val intent = Intent(context, WpaperConfigService::class.java)
            intent.setPackage(context.packageName)
            intent.action = WpaperConfigService.ACTION_GET_CONFIG
            intent.putExtra(WpaperConfigService.CONFIG_VERSION, currentVersion)
            context.startService(intent)
        }
}
