/*
 * Builds the weather tile view. init() inflates the weather layout straight into mWidgetContainer
 * without data binding and gives it a rounded background that blends between two colors. The view
 * sets no tap handler of its own.
 */
package com.lanneto.launcher.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.Keep

import com.lanneto.launcher.widget.custom.OSBasicWidget

import newer.galaxya.launcher.R

@Keep
class SamsungAWeatherWidgetView : OSBasicWidget {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context)

    override fun init() {
        super.init()

        LayoutInflater.from(context).inflate(R.layout.layout_samsung_a_weather_view, mWidgetContainer, true)

        mWidgetContainer.setStartColor(0xFF3FC5FF.toInt())
        mWidgetContainer.setEndColor(0xFF78DFFF.toInt())
        // Converts 20 dp to pixels with the system density, which is half the radius of the clock
        // and calendar tiles.
        mWidgetContainer.setRadius((20 * Resources.getSystem().displayMetrics.density).toInt())
    }

    override fun getTitle() = ""
}
