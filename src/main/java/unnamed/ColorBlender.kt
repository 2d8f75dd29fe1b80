package unnamed

import androidx.core.graphics.ColorUtils

/** Mixes a style colour with the wallpaper colour, half and half, keeping the style colour's alpha. */
object ColorBlender {
    fun blend(color: Int, wallpaperColor: Int): Int {
        val mixed = ColorUtils.blendARGB(color, wallpaperColor, 0.5f)
        return ColorUtils.setAlphaComponent(mixed, android.graphics.Color.alpha(color))
    }
}

/** The colours a user picked for a widget: primary and secondary. */
class ColorGroup(val primary: Int, val secondary: Int)


/** A free-style widget's full-screen canvas view. */
open class FreeStyleWidgetView(context: android.content.Context) : android.widget.FrameLayout(context)
