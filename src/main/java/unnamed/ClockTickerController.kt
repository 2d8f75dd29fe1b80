package unnamed

import android.widget.TextView
import java.util.Calendar

/**
 * Fills the hour and minute digit slots (H1, H2, m1, m2) of a free-style clock, once a second
 * while the widget is shown. Text slots get the digit; image slots get the digit picture
 * "<colorKey><digit>" of the app's drawables when there is one.
 */
class ClockTickerController(val host: WidgetHost) {
    val textViews = HashMap<String, TextView>()
    val imageViews = HashMap<String, DigitImageHolder>()
    var isTicking = false

    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            tick()
            if (isTicking) {
                host.hostView.removeCallbacks(this)
                host.hostView.postDelayed(this, 1000L)
            }
        }
    }

    /** Starts ticking if the widget is shown; while ticking a new slot is filled on the next tick. */
    fun start() {
        tick()
        if (!isTicking && host.hostView.isShown) {
            isTicking = true
            host.hostView.postDelayed(tickRunnable, 1000L)
        }
    }

    private fun tick() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val digits = mapOf(
            "H1" to hour / 10,
            "H2" to hour % 10,
            "m1" to minute / 10,
            "m2" to minute % 10
        )
        for ((slot, digit) in digits) {
            textViews[slot]?.text = digit.toString()
            imageViews[slot]?.let { holder ->
                val context = holder.imageView.context
                val id = context.resources.getIdentifier(
                    holder.colorKey + digit, "drawable", context.packageName
                )
                if (id != 0) holder.imageView.setImageResource(id)
            }
        }
    }
}
