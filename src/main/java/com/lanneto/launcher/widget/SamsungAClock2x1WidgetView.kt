/*
 * Builds a 2x1 clock tile on OSBasicWidget. init() inflates the clock layout into mWidgetContainer
 * through data binding, gives it a white rounded background and makes a tap open the set-alarm
 * screen. updateTextColor keeps the text and background in contrast, and it reads layoutBinding,
 * so init() must run before it.
 */
package com.lanneto.launcher.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.provider.AlarmClock
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lanneto.launcher.databinding.LayoutSamsungAClock2x1ViewBinding
import com.lanneto.launcher.widget.custom.OSBasicWidget

import newer.galaxya.launcher.R

import androidx.databinding.DataBindingUtil

class SamsungAClock2x1WidgetView : OSBasicWidget {
    constructor(context: Context, attrs: AttributeSet) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context)

    lateinit var layoutBinding: LayoutSamsungAClock2x1ViewBinding

    override fun init() {
        super.init()

        layoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_samsung_a_clock_2x1_view,
            mWidgetContainer,
            true
        )

        mWidgetContainer.setStartColor(Color.WHITE)
        mWidgetContainer.setEndColor(Color.WHITE)
        // Converts 40 dp to pixels with the system display density.
        mWidgetContainer.setRadius((40 * Resources.getSystem().displayMetrics.density).toInt())

        mWidgetContainer.setOnClickListener {
            val info = Intent()
            // No component is set, so the system resolves whichever app handles ACTION_SET_ALARM.
            // If no app does, the exception is caught and logged.
            info.action = AlarmClock.ACTION_SET_ALARM
            info.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivityWithHotseatCheck(context, info)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun updateTextColor(color: Int) {
        super.updateTextColor(color)

        layoutBinding.textClock.setTextColor(color)
        // White text gets a black background and any other color gets a white one; for example,
        // updateTheme passing Color.BLACK gives a white background.
        mWidgetContainer.setStartColor(if (color == Color.WHITE) Color.BLACK else Color.WHITE)
        mWidgetContainer.setEndColor(if (color == Color.WHITE) Color.BLACK else Color.WHITE)
    }

    override fun getTitle() = ""
}
