/*
 * Describes a 2x1 calendar widget to the launcher: its layout, fixed spans, preview drawable and a
 * label read through mContext. updateTheme then sets the inflated view's text to black or white.
 */
package com.lanneto.launcher.widget

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.annotation.Keep

import com.lanneto.launcher.util.UIUtils
import com.lanneto.launcher.widget.custom.OSBasicWidget

import newer.galaxya.launcher.R

@Keep
class SamsungACalenderWidget2x1(context: Context) : CustomAppWidget {
    var mContext: Context? = context

    override fun getWidgetLayout(): Int {
        return R.layout.layout_samsung_a_calendar_2x1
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
        // Throws NullPointerException if mContext has been set to null.
        return mContext!!.resources.getString(R.string.os_calendar)
    }

    override fun getPreviewImage(): Int {
        return R.drawable.layout_samsung_a_calendar_preview_2x1
    }

    override fun getIcon(): Int {
        return R.drawable.layout_samsung_a_calendar_preview_2x1
    }

    override fun updateTheme(darkState: BooleanArray?, root: View?) {
        // A non-null darkState must hold at least one entry, and its first value decides the
        // color. Only a null array falls back to UIUtils.useDarkTextColor.
        val useDarkTextColor = darkState?.get(0) ?: UIUtils.useDarkTextColor(mContext)

        // A root that is not an OSBasicWidget is left unchanged.
        if (root is OSBasicWidget) {
            root.updateTextColor(if (useDarkTextColor) Color.BLACK else Color.WHITE)
        }
    }
}
