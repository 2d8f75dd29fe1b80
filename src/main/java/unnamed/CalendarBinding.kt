package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of the simple calendar layout (lib_simple_calendar_layout): seven columns, each with
 * a weekday label, the select mark shown under today and the day of month.
 */
class CalendarBinding(
    val root: ConstraintLayout,
    val week1: TextView, val week1Select: ImageView,
    val week2: TextView, val week2Select: ImageView,
    val week3: TextView, val week3Select: ImageView,
    val week4: TextView, val week4Select: ImageView,
    val week5: TextView, val week5Select: ImageView,
    val week6: TextView, val week6Select: ImageView,
    val week7: TextView, val week7Select: ImageView,
    val weekDay1: TextView, val weekDay2: TextView, val weekDay3: TextView, val weekDay4: TextView,
    val weekDay5: TextView, val weekDay6: TextView, val weekDay7: TextView
)
