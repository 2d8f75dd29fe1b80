package unnamed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Styles of 4-cell-wide spans take the full row of the style sheet's two-column grid; the others
 * take one column.
 */
class ReqSpanSize(private val data: List<Any>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val bean = data.getOrNull(position) as? com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
        return if (bean != null && bean.span_x >= 4) 2 else 1
    }
}
