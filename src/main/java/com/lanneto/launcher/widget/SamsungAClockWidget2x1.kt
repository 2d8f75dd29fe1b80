/*
 * Gives the launcher the 2x1 clock widget's layout, fixed 2x1 spans, label and preview image. Its
 * updateTheme picks black or white text and passes it to SamsungAClock2x1WidgetView, which also
 * switches the background to the opposite color.
 */
package com.lanneto.launcher.widget

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.annotation.Keep

import com.lanneto.launcher.util.UIUtils

import newer.galaxya.launcher.R

@Keep
class SamsungAClockWidget2x1(context: Context) : CustomAppWidget {
    var mContext: Context? = context

    override fun getWidgetLayout(): Int {
        return R.layout.layout_samsung_a_clock_2x1
    }

    override fun getSpanX(): Int {
        return 2
    }

    override fun getSpanY(): Int {
        return 1
    }

    override fun getMinSpanX(): Int {
        return 2
    }

    override fun getMinSpanY(): Int {
        return 1
    }

    override fun getResizeMode(): Int {
        return 3
    }

    override fun getLabel(): String {
        // Throws NullPointerException if mContext is null.
        return mContext!!.resources.getString(R.string.clock_title)
    }

    override fun getPreviewImage(): Int {
        return R.drawable.layout_samsung_a_clock_preview_2x1
    }

    override fun getIcon(): Int {
        return R.drawable.layout_samsung_a_clock_preview_2x1
    }

    override fun updateTheme(darkState: BooleanArray?, root: View?) {
        // Uses the first entry of a non-null darkState, so an empty array throws. A null array
        // defers to UIUtils.useDarkTextColor.
        val useDarkTextColor = darkState?.get(0) ?: UIUtils.useDarkTextColor(mContext)

        // Any other root type is ignored.
        if (root is SamsungAClock2x1WidgetView) {
            root.updateTextColor(if (useDarkTextColor) Color.BLACK else Color.WHITE)
        }
    }
}
