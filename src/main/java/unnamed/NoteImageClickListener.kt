package unnamed

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import kotlinx.coroutines.launch

/**
 * The check icon of a note row: a tap flips the row's checked state and saves it, shows the
 * checked or unchecked icon and strikes the row's text through while checked.
 */
class NoteImageClickListener(
    private val renderer: WidgetLayerRenderer,
    private val host: WidgetHost,
    private val iconView: ImageView,
    private val position: Int,
    private val selectInfo: ViewInfo?,
    private val unselectInfo: ViewInfo?,
    private val textInfo: ViewInfo?,
    private val basePath: File
) : View.OnClickListener {

    override fun onClick(v: View) {
        val checked = !host.isTodoCheckedCompat(position)
        host.persistTodoCheckedCompat(position, checked)
        val iconInfo = if (checked) selectInfo else unselectInfo
        if (iconInfo != null) {
            host.slotScope.launch { host.viewInfoBinder.bindWidgetView(iconInfo, iconView, basePath) }
        }
        val row = iconView.parent as? ViewGroup ?: return
        for (i in 0 until row.childCount) {
            val text = row.getChildAt(i) as? TextView ?: continue
            text.paintFlags = if (checked) {
                text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }
}
