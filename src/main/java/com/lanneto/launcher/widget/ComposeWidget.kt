package com.lanneto.launcher.widget

import android.content.Context
import android.view.View

import androidx.annotation.Keep

import newer.galaxya.launcher.R

/**
 * The free-style widget: a ComposeWidgetWrapView showing the style picked in its style sheet
 * (clock, calendar, weather, battery, music, note, to-do, countdown or gallery styles).
 */
@Keep
class ComposeWidget(context: Context) : CustomAppWidget {
    var mContext: Context? = context

    override fun getWidgetLayout(): Int {
        return R.layout.compose_widget_layout
    }

    override fun getSpanX(): Int {
        return 2
    }

    override fun getSpanY(): Int {
        return 2
    }

    override fun getMinSpanX(): Int {
        return 1
    }

    override fun getMinSpanY(): Int {
        return 1
    }

    /** Its span follows the picked style (the style sheet resizes it), so it has no resize frame. */
    override fun getResizeMode(): Int {
        return 0
    }

    override fun getLabel(): String {
        return mContext!!.resources.getString(R.string.compose_widget_title)
    }

    override fun getPreviewImage(): Int {
        return R.drawable.free_style_shape_def
    }

    override fun getIcon(): Int {
        return R.drawable.free_style_shape_def
    }

    override fun updateTheme(darkState: BooleanArray?, root: View?) {
    }
}
