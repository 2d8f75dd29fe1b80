package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.welrovan.theme.store.config.ThemeConfigService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads the online themes for the theme page: the saved feed is announced at once, then
 * ThemeConfigService is asked for a newer one and, when it answers with a newer version, the new
 * list is announced too (ThemeEvents.themeDataChanged).
 */
class ThemeViewModel : ViewModel() {

    suspend fun loadThemes(context: Context, currentVersion: Int) {
        val appContext = context.applicationContext
        ThemeEvents.themeDataChanged.postValue(ThemeConfigService.loadThemes(appContext))
        val version = requestConfig(appContext, currentVersion)
        if (version > currentVersion) {
            ThemeEvents.themeDataChanged.postValue(ThemeConfigService.loadThemes(appContext))
        }
    }

    /** Starts ThemeConfigService and waits for its answer; returns the version it holds. */
    private suspend fun requestConfig(context: Context, currentVersion: Int): Int =
        suspendCancellableCoroutine { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    runCatching { context.unregisterReceiver(this) }
                    if (continuation.isActive) {
                        continuation.resume(intent.getIntExtra(ThemeConfigService.CONFIG_KEY, currentVersion))
                    }
                }
            }
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(ThemeConfigService.ACTION_GET_THEME_CONFIG),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            continuation.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
            val intent = Intent(context, ThemeConfigService::class.java)
            intent.action = ThemeConfigService.ACTION_GET_THEME_CONFIG
            intent.putExtra(ThemeConfigService.CONFIG_KEY, currentVersion)
            context.startService(intent)
        }
}
