package com.lanneto.launcher.widget

import android.content.Context
import android.content.Intent

/**
 * Starts the activity a launcher widget opens. An intent that no activity answers throws
 * ActivityNotFoundException to the caller.
 */
fun startActivityWithHotseatCheck(context: Context, intent: Intent) {
    context.startActivity(intent)
}
