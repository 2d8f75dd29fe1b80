/*
 * Counts device unlocks. On each ACTION_USER_PRESENT broadcast it increments an integer in
 * unlock_preferences, and it removes the entry under the first UsageKeys key when that entry holds
 * a positive value.
 */
package com.example.application.usetime.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import unnamed.DateFormats
import unnamed.UsageKeys

class StartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_USER_PRESENT == intent.action) {
            val preferences: SharedPreferences =
                context.applicationContext.getSharedPreferences(
                    "unlock_preferences",
                    Context.MODE_PRIVATE
                )
            val formatter: SimpleDateFormat = DateFormats.shortDate
            val todayKey: String = UsageKeys.keys()[0].toString()
            val unlockKey: String = UsageKeys.keys()[1].toString()
            val editor = preferences.edit()
            // The removal and the increment share one editor, so apply writes them together,
            // asynchronously.
            if (preferences.getInt(todayKey, 0) > 0) {
                editor.remove(todayKey)
            }
            // A missing count reads as 0, so the first unlock stores 1.
            editor.putInt(unlockKey, preferences.getInt(unlockKey, 0) + 1)
            editor.apply()
        }
    }
}
