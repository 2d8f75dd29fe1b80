/*
 * Supplies the metadata for a 2x2 weather widget: layout, spans, label and preview drawable.
 * updateTheme works out black or white from darkState or UIUtils and applies it to the clock text
 * and the location icon of a SamsungWeatherClockView root.
 */
package com.lanneto.launcher.widget

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.annotation.Keep

import com.lanneto.launcher.util.UIUtils

import newer.galaxya.launcher.R

@Keep
class SamsungAWeatherWidget(context: Context) : CustomAppWidget {
    var mContext: Context? = context

    override fun getWidgetLayout(): Int {
        return R.layout.layout_samsung_a_weather
    }

    override fun getSpanX(): Int {
        return 2
    }

    override fun getSpanY(): Int {
        return 2
    }

    override fun getMinSpanX(): Int {
        return 2
    }

    override fun getMinSpanY(): Int {
        return 2
    }

    override fun getResizeMode(): Int {
        return 3
    }

    override fun getLabel(): String {
        return mContext!!.resources.getString(R.string.s_weather_widget)
    }

    override fun getPreviewImage(): Int {
        return R.drawable.layout_samsung_a_weather_preview
    }

    override fun getIcon(): Int {
        return R.drawable.layout_samsung_a_weather_preview
    }

    override fun updateTheme(darkState: BooleanArray?, root: View?) {
        val useDarkTextColor = darkState?.get(0) ?: UIUtils.useDarkTextColor(mContext)

        // Any other root type is left untouched.
        if (root is SamsungWeatherClockView) {
            val color = if (useDarkTextColor) Color.BLACK else Color.WHITE

            // Both children are nullable. The safe call skips a missing one, and the other is
            // still recolored.
            root.liuDigitalClock?.updateTextColor(color)
            // Tints the location icon with the same color as the clock text.
            root.locationIv?.setColorFilter(color)
        }
    }
}
