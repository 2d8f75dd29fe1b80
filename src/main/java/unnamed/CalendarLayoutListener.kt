package unnamed

import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo

/**
 * Once the simple calendar is laid out, sizes its day-of-month labels to 60% of their height
 * (only when the style gives the days a text size), then stops listening.
 */
class CalendarLayoutListener(
    private val binding: CalendarBinding,
    private val dayInfo: ViewInfo?,
    private val days: List<TextView>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val height = days.minOfOrNull { it.height } ?: 0
        if (height <= 0) return
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (dayInfo != null && dayInfo.text_size > 0f) {
            days.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.6f) }
        }
    }
}
