/*
 * Turns device readings into short display strings for the host. Memory and storage are queried on
 * the IO dispatcher, while battery and alarm are read on the caller's thread. Unknown values
 * become the placeholders "--" or "--:--".
 */
package unnamed

import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.text.format.DateFormat
import android.text.format.Formatter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device figures the text slots show: free memory, battery level, next alarm and free
 * storage.
 */
class SystemInfoProvider(val host: WidgetHost) {

    /** Battery level 0..100, or -1 when unknown. */
    fun batteryLevel(): Int {
        // A null receiver reads the sticky battery broadcast without registering anything; the
        // intent is null when none has been sent.
        val intent = host.hostContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        if (level < 0 || scale <= 0) return -1
        // Scales to percent with integer division: level 45 of scale 50 gives 90, and 1 of 3 gives
        // 33.
        return level * 100 / scale
    }

    suspend fun getRamText(): String = withContext(Dispatchers.IO) {
        val am = host.hostContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        Formatter.formatShortFileSize(host.hostContext, info.availMem) + "/" +
            Formatter.formatShortFileSize(host.hostContext, info.totalMem)
    }

    suspend fun getBatteryLevelText(): String {
        val level = batteryLevel()
        return if (level < 0) "--" else "$level%"
    }

    suspend fun getLatestAlarmText(): String {
        val am = host.hostContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // With no pending alarm clock the placeholder is shown.
        val next = am.nextAlarmClock ?: return "--:--"
        // Formats in 12- or 24-hour style according to the user's setting.
        return DateFormat.getTimeFormat(host.hostContext).format(Date(next.triggerTime))
    }

    suspend fun getStorageText(): String = withContext(Dispatchers.IO) {
        // Measures the data partition, where app data is stored.
        val stat = StatFs(Environment.getDataDirectory().path)
        Formatter.formatShortFileSize(host.hostContext, stat.availableBytes) + "/" +
            Formatter.formatShortFileSize(host.hostContext, stat.totalBytes)
    }
}
