package unnamed

import android.graphics.drawable.Drawable
import java.io.File

/**
 * The photo carousels of a widget: every five seconds each image view shows its next picture.
 */
class CarouselState(val host: WidgetHost) {
    val items = ArrayList<CarouselItem>()
    var isRunning = false

    val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            items.forEach { item ->
                if (item.images.isNotEmpty()) {
                    item.index = (item.index + 1) % item.images.size
                    item.imageView.background = item.images[item.index]
                }
            }
            if (isRunning) host.hostView.postDelayed(this, 5000L)
        }
    }

    fun start() {
        if (isRunning || items.isEmpty()) return
        isRunning = true
        host.hostView.postDelayed(tickRunnable, 5000L)
    }

    /** The pictures of resFile whose names start with prefix, in name order. */
    fun collectCarouselDrawables(prefix: String, resFile: File): List<Drawable> {
        val files = resFile.listFiles { f -> f.isFile && f.name.startsWith(prefix) } ?: return emptyList()
        return files.sortedBy { it.name }.mapNotNull { Drawable.createFromPath(it.absolutePath) }
    }
}
