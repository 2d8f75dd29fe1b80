package unnamed

import com.lanneto.launcher.widget.custom.ComposeWidgetWrapView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView

/**
 * Follows a free-style widget's span; kind 1 hands each span to the wrap view that holds the
 * widget, so the host is resized to it.
 */
class SpanInfoObserver(private val kind: Int, private val target: Any) :
    SpanObserver<ComposeWidgetView.SpanInfo?> {

    override fun onChanged(value: ComposeWidgetView.SpanInfo?) {
        if (kind == 1 && value != null) {
            ComposeWidgetWrapView.onSpanInfoChanged(target as ComposeWidgetWrapView, value)
        }
    }
}
