/*
 * Builds a 2x1 calendar tile on top of OSBasicWidget. init() inflates the tile layout into
 * mWidgetContainer through data binding, gives the container a flat rounded background and sets a
 * tap handler. A tap looks up an installed calendar activity and launches it through
 * startActivityWithHotseatCheck, and does nothing when no activity matches.
 */
package com.lanneto.launcher.widget

import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.lanneto.launcher.databinding.LayoutSamsungACalendar2x1ViewBinding
import com.lanneto.launcher.widget.custom.OSBasicWidget

import newer.galaxya.launcher.R

import androidx.databinding.DataBindingUtil

class SamsungACalendar2x1WidgetView : OSBasicWidget {
    constructor(context: Context, attrs: AttributeSet) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context)

    /**
     * Set only in init(); reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var layoutBinding: LayoutSamsungACalendar2x1ViewBinding

    override fun init() {
        super.init()

        layoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_samsung_a_calendar_2x1_view,
            mWidgetContainer,
            true
        )

        // Equal start and end colors give a flat fill. The hex literal is a Long in Kotlin, and
        // toInt() keeps its low 32 bits as an ARGB Int.
        mWidgetContainer.setStartColor(0xFFC0FDFF.toInt())
        mWidgetContainer.setEndColor(0xFFC0FDFF.toInt())
        // Converts 40 dp to pixels with the system density; for example, a density of 2.75 gives
        // 110.
        mWidgetContainer.setRadius((40 * Resources.getSystem().displayMetrics.density).toInt())

        mWidgetContainer.setOnClickListener {
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.APP_CALENDAR");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val info =
                context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            if (info.isNotEmpty()) {
                try {
                    val name = info[0].activityInfo
                    // Sets the first resolved activity as the explicit target, so the launch goes
                    // to that exact component.
                    intent.component = ComponentName(
                        name.packageName,
                        name.name
                    )

                    startActivityWithHotseatCheck(context, intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getTitle() = ""
}
