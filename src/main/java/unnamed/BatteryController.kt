/*
 * Battery readings reach the views by two paths: parseBatteryWidget and registerProgressBar each
 * read systemInfoProvider.batteryLevel() once, and batteryReceiver turns each broadcast's level
 * and scale into a percent. The broadcast path and parseBatteryWidget end in update, which writes
 * that percent into whichever views are recorded in the fields and lists; registerProgressBar sets
 * only the ring it is given.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.view.CircularProgressBarView
import java.io.File

/**
 * The battery widget layer: builds its views, and keeps the level text, the level picture and
 * the progress rings up to date from the battery broadcast.
 */
class BatteryController(val host: WidgetHost, private val systemInfoProvider: SystemInfoProvider) {
    var batteryLevelView: ImageView? = null
    var batteryTextView: TextView? = null
    val batteryViews = ArrayList<View>()
    val progressBars = ArrayList<CircularProgressBarView>()

    val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra("level", -1)
            val scale = intent.getIntExtra("scale", 100)
            // Scales the reading to 0–100: level 45 of scale 50 gives 90, while a missing level
            // (-1) or a zero scale is ignored.
            if (level >= 0 && scale > 0) update(level * 100 / scale)
        }
    }

    private fun update(percent: Int) {
        batteryTextView?.text = "$percent%"
        // Drawable levels run to 10 000, so 90% becomes level 9 000.
        batteryLevelView?.setImageLevel(percent * 100)
        progressBars.forEach { it.progress = percent }
    }

    fun registerProgressBar(view: CircularProgressBarView, info: ViewInfo) {
        view.thicknessInCells = info.thickness
        if (info.battery_color.isNotEmpty()) {
            runCatching { Color.parseColor(info.battery_color) }.getOrNull()?.let { view.setProgressColor(it) }
        }
        // The check keeps a ring registered twice from being updated twice; a negative reading
        // leaves its progress unchanged.
        if (!progressBars.contains(view)) progressBars.add(view)
        val level = systemInfoProvider.batteryLevel()
        if (level >= 0) view.progress = level
    }

    /** Adds the layer's views to the widget, each bound from its info and registered for measure. */
    suspend fun parseBatteryWidget(layer: ClockFreeStyleLayerBean, resFile: File) {
        val frame = FrameLayout(host.hostContext)
        frame.tag = layer
        frame.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        host.registerChild(frame)
        host.widgetContainer.addView(frame)
        val inflater = LayoutInflater.from(host.hostContext)
        layer.views?.forEach { info ->
            val view = host.viewInfoBinder.createViewForType(info.view_type, inflater, info.text) ?: return@forEach
            view.tag = info
            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            frame.addView(view)
            host.viewInfoBinder.bindWidgetView(info, view, resFile)
            // Setting the tag again after binding leaves the view tagged with its info, whatever
            // the binder may have put there.
            view.tag = info
            host.registerChild(view)
            batteryViews.add(view)
            // If several views match, the last one becomes the level picture.
            if (info.view_id == "battery_level" && view is ImageView) batteryLevelView = view
        }
        // Shows the current reading at once instead of waiting for a broadcast; a negative reading
        // is skipped.
        val level = systemInfoProvider.batteryLevel()
        if (level >= 0) update(level)
    }
}
