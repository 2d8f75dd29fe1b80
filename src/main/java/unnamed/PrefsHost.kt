/*
 * The three entry points differ only in the row count and in the compat flag they give the host
 * before building. build adds a vertical list, tagged with its layer, to the host's container and
 * fills each row with new views for the layer's infos. weatherReceiver asks the host view for a
 * new layout.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import java.io.File

/**
 * The weather widget layers: a vertical list of rows (three for weather widget 2), each row
 * holding the layer's views side by side, bound from their infos.
 */
class PrefsHost(val host: WidgetHost) {
    var receiverRegistered = false

    /**
     * Every intent it receives triggers a relayout; the action is not checked.
     */
    val weatherReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            host.hostView.requestLayout()
        }
    }

    suspend fun parseWeatherWidget1(layer: ClockFreeStyleLayerBean, resFile: File) {
        build(layer, resFile, 1)
    }

    suspend fun parseWeatherWidget2(layer: ClockFreeStyleLayerBean, resFile: File) {
        // Weather widget 2 passes false here, weather widget 3 passes true, and weather widget 1
        // skips this call.
        host.setWeatherWidgetResFileCompat(false, resFile)
        build(layer, resFile, 3)
    }

    suspend fun parseWeatherWidget3(layer: ClockFreeStyleLayerBean, resFile: File) {
        host.setWeatherWidgetResFileCompat(true, resFile)
        build(layer, resFile, 1)
    }

    private suspend fun build(layer: ClockFreeStyleLayerBean, resFile: File, rows: Int) {
        val list = LinearLayout(host.hostContext)
        list.orientation = LinearLayout.VERTICAL
        // Tagging the list with its layer ties the list back to the bean it was built from.
        list.tag = layer
        host.registerChild(list)
        host.widgetContainer.addView(list)
        val inflater = LayoutInflater.from(host.hostContext)
        for (r in 0 until rows) {
            val row = LinearLayout(host.hostContext)
            row.orientation = LinearLayout.HORIZONTAL
            // A height of 0 with weight 1 makes the rows share the list's height equally; for
            // example, with three rows each gets a third.
            row.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            list.addView(row)
            // Each row gets its own new views for the same infos, so weather widget 2 shows the
            // layer's views three times. When views is null, the rows stay empty.
            layer.views?.forEach { info ->
                val view = host.viewInfoBinder.createViewForType(info.view_type, inflater, info.text) ?: return@forEach
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                row.addView(view)
                // The view is bound after it is added to the row; its tag is set to its info
                // afterwards.
                host.viewInfoBinder.bindWidgetView(info, view, resFile)
                view.tag = info
            }
        }
    }
}
