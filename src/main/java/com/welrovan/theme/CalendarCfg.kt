/*
 * Holds text styling for a calendar's day and week labels: size, color, font, centering flags and
 * x/y position. Either label's settings may be absent.
 */
package com.welrovan.theme

import androidx.annotation.Keep

@Keep
class CalendarCfg {
    var week: Cfg? = null
    var day: Cfg? = null

    override fun toString(): String {
        // An absent part prints as "null".
        return "${day?.toString()} ${week?.toString()}"
    }

    @Keep
    class Cfg(
        var textSize: Int,
        var textColor: Int,
        var textFont: String,
        var centerX: Boolean,
        var centerY: Boolean,
        var x: Float,
        var y: Float,
    ) {
        override fun toString(): String {
            return "Cfg { textSize=$textSize texColor=$textColor textFont=$textFont centerX=$centerX centerY=$centerY x=$x y=$y}"
        }
    }
}
