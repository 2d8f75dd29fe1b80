package unnamed

import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import java.io.File

/** Draws the layers of the types it names into a free-style widget. */
interface WidgetLayer {
    fun getTypes(): Set<String>

    suspend fun render(view: ComposeWidgetView, layer: ClockFreeStyleLayerBean, basePath: File)
}

/** Refuses a layout that lacks a view its binding needs. */
object Failures {
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
