package unnamed

import android.content.ComponentName
import android.graphics.drawable.Drawable

/**
 * One row of the editor's app list: an app's launcher activity with its label and icon. The row
 * whose data is DefaultItem stands for the pack's own look rather than an app.
 */
class AppEntry(
    @JvmField val componentName: ComponentName,
    @JvmField val label: CharSequence,
    @JvmField val icon: Drawable?,
    @JvmField val data: Any? = null
) {
    /** The component; its toString() ("ComponentInfo{pkg/cls}") keys the appfilter map. */
    @JvmField
    val id: ComponentName = componentName
}

/** Marks the app-list row that edits the pack's default look. */
object DefaultItem
