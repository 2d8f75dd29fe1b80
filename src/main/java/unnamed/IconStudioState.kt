package unnamed

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.Xml
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.SubConfigs
import com.google.gson.Gson
import java.io.File
import kotlin.math.cos
import kotlin.math.sin
import newer.galaxya.launcher.R
import org.xmlpull.v1.XmlPullParser

/**
 * The editor's icon state: which drawables the bundled appfilter names for each app component,
 * the per-app configs loaded so far, and the drawing of one icon from a config.
 */
class IconStudioState(private val activity: MainActivity) {

    /**
     * Component ("ComponentInfo{pkg/cls}") to the drawable names the bundled appfilter gives it,
     * read once from res/raw/appfilter_android_wallpaper_iconpack.
     */
    val map: HashMap<String, MutableList<String>> by lazy { readAppFilter(activity) }

    val iconMap: HashMap<String, MutableList<String>>
        get() = map

    fun iconMap(): HashMap<String, MutableList<String>> = map

    /** Per-app configs by sub-config key, as loaded from the pack's sub_configs_<key>.json. */
    @JvmField
    val configMap = HashMap<String, IconConfig>()

    /**
     * Draws the icon of component: the background plate, then icon as the logo, then the gloss.
     * An app with a sub-config of its own in packs is drawn with that config, else with config.
     */
    fun renderIcon(context: Context, icon: Drawable?, component: ComponentName?, config: IconConfig, packs: List<*>?): Bitmap {
        var look = config
        if (component != null && packs != null) {
            val key = map[component.toString()]?.firstOrNull()?.takeIf { it.isNotEmpty() }
                ?: "${component.packageName}_${component.className}"
            val sub = packs.firstOrNull { it is SubConfigs && it.key == key } as SubConfigs?
            if (sub != null) {
                look = configMap[key] ?: loadSubConfig(context, sub)?.also { configMap[key] = it } ?: config
            }
        }
        return draw(icon, look)
    }

    private fun loadSubConfig(context: Context, sub: SubConfigs): IconConfig? {
        val file = File("${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${activity.configName}/${sub.name}")
        if (!file.exists()) return null
        return runCatching { Gson().fromJson(file.readText(), IconConfig::class.java) }.getOrNull()
    }

    companion object {
        /** Side of a drawn icon in pixels. */
        const val SIZE = 192

        fun readAppFilter(context: Context): HashMap<String, MutableList<String>> {
            val result = HashMap<String, MutableList<String>>()
            runCatching {
                context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack).use { input ->
                    val parser = Xml.newPullParser()
                    parser.setInput(input, null)
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                            val component = parser.getAttributeValue(null, "component")
                            val drawable = parser.getAttributeValue(null, "drawable")
                            if (component != null && drawable != null) {
                                result.getOrPut(component) { mutableListOf() }.add(drawable)
                            }
                        }
                    }
                }
            }
            return result
        }

        /** The colour of info: its first code with its opacity, e.g. "#FF0000" at 128 gives 0x80FF0000. */
        fun colorOf(info: ColorInfo, code: String = info.hexCode.firstOrNull() ?: "#FFFFFF"): Int {
            val rgb = runCatching { Color.parseColor(code) }.getOrDefault(Color.WHITE)
            return Color.argb(info.opacity.toInt().coerceIn(0, 255), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
        }

        /** Outline of a background shape name in a square of side size. */
        fun shapePath(shape: String, size: Float): Path {
            val path = Path()
            val rect = RectF(0f, 0f, size, size)
            when (shape) {
                "circle" -> path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW)
                "square" -> path.addRect(rect, Path.Direction.CW)
                "squircle" -> path.addRoundRect(rect, size * 0.4f, size * 0.4f, Path.Direction.CW)
                else -> path.addRoundRect(rect, size * 0.22f, size * 0.22f, Path.Direction.CW)
            }
            return path
        }

        /** Draws one icon of config; icon is the logo, skipped when null. */
        @JvmStatic
        fun draw(icon: Drawable?, config: IconConfig): Bitmap {
            val size = SIZE.toFloat()
            val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val background = config.background
            val plate = shapePath(background.shape, size)
            val fill = Paint(Paint.ANTI_ALIAS_FLAG)
            val colors = background.colors.firstOrNull() ?: ColorInfo()
            if (colors.hexCode.size > 1) {
                // Several codes make a top-to-bottom gradient.
                fill.shader = LinearGradient(0f, 0f, 0f, size,
                    colors.hexCode.map { colorOf(colors, it) }.toIntArray(), null, Shader.TileMode.CLAMP)
            } else {
                fill.color = colorOf(colors)
            }
            if (background.shadow.enabled) {
                val shadow = background.shadow
                fill.setShadowLayer(shadow.radius / 10f, shadow.offsetX * size, shadow.offsetY * size, colorOf(shadow.color).let {
                    Color.argb(shadow.opacity.toInt().coerceIn(0, 255), Color.red(it), Color.green(it), Color.blue(it))
                })
            }
            canvas.drawPath(plate, fill)
            if (background.stroke.enabled) {
                val stroke = Paint(Paint.ANTI_ALIAS_FLAG)
                stroke.style = Paint.Style.STROKE
                stroke.strokeWidth = background.stroke.width * size / 10f
                stroke.color = colorOf(background.stroke.fill)
                canvas.drawPath(plate, stroke)
            }
            val logo = config.logo
            if (icon != null) {
                val side = size * 0.7f * logo.size
                val left = (size - side) / 2 + logo.offset.dx * size
                val top = (size - side) / 2 + logo.offset.dy * size
                val copy = icon.constantState?.newDrawable()?.mutate() ?: icon
                copy.setBounds(left.toInt(), top.toInt(), (left + side).toInt(), (top + side).toInt())
                // The first logo colour tints the whole logo.
                logo.colors.firstOrNull()?.let { copy.colorFilter = PorterDuffColorFilter(colorOf(it), PorterDuff.Mode.SRC_IN) }
                canvas.save()
                canvas.rotate(logo.rotation, left + side / 2, top + side / 2)
                copy.draw(canvas)
                canvas.restore()
            }
            val glossy = config.global.glossy
            if (glossy.opacity > 0f) {
                // Light comes from glossy.angle; radius -1..1 grows or shrinks the highlight.
                val radians = Math.toRadians(glossy.angle.toDouble())
                val cx = size / 2 + (cos(radians) * size / 2).toFloat()
                val cy = size / 2 + (sin(radians) * size / 2).toFloat()
                val gloss = Paint(Paint.ANTI_ALIAS_FLAG)
                gloss.shader = RadialGradient(cx, cy, size * (1f + glossy.radius).coerceAtLeast(0.1f),
                    Color.argb(glossy.opacity.toInt().coerceIn(0, 255), 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP)
                canvas.drawPath(plate, gloss)
            }
            return bitmap
        }
    }
}
