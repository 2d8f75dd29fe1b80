package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pictures and fonts of a widget style, read from the style's folder and cached by folder and
 * name.
 */
class AssetLoader(val context: Context) {
    var widgetType: String? = null
    var widgetCategory: String? = null

    val drawableCache = ConcurrentHashMap<String, Any?>()
    private val typefaceCache = ConcurrentHashMap<String, Typeface>()

    fun cacheKey(resParentFile: File, name: String): String = resParentFile.absolutePath + "/" + name

    /** The path of name in the folder, also tried with the usual picture extensions; null if none. */
    suspend fun findResFile(name: String, resParentFile: File): String? = withContext(Dispatchers.IO) {
        listOf("", ".png", ".webp", ".jpg", ".svg")
            .map { File(resParentFile, name + it) }
            .firstOrNull { it.isFile }?.absolutePath
    }

    /** The picture, or a transparent drawable when the style has none of that name. */
    suspend fun loadDrawable(name: String, resParentFile: File): Drawable {
        val key = cacheKey(resParentFile, name)
        (drawableCache[key] as Drawable?)?.let { return it.constantState?.newDrawable(context.resources) ?: it }
        val path = findResFile(name, resParentFile) ?: return ColorDrawable(0)
        val drawable = withContext(Dispatchers.IO) { Drawable.createFromPath(path) } ?: return ColorDrawable(0)
        drawableCache[key] = drawable
        return drawable.constantState?.newDrawable(context.resources) ?: drawable
    }

    fun getCachedTypeface(resParentFile: File, fontName: String): Typeface? =
        typefaceCache[cacheKey(resParentFile, fontName)]

    /**
     * The font file of the style (name, name.ttf or name.otf), else Typeface.DEFAULT for an empty
     * name or a font the style lacks.
     */
    suspend fun resolveTypeface(fontName: String, resParentFile: File): Typeface? {
        if (fontName.isEmpty()) return Typeface.DEFAULT
        getCachedTypeface(resParentFile, fontName)?.let { return it }
        val typeface = withContext(Dispatchers.IO) {
            listOf("", ".ttf", ".otf").map { File(resParentFile, fontName + it) }.firstOrNull { it.isFile }
                ?.let { runCatching { Typeface.createFromFile(it) }.getOrNull() }
        } ?: Typeface.DEFAULT
        typefaceCache[cacheKey(resParentFile, fontName)] = typeface
        return typeface
    }

    suspend fun loadTypeface(fontName: String, resParentFile: File): Typeface? = resolveTypeface(fontName, resParentFile)

    /** A style is on a transparent background when no layer view has a background picture or colour. */
    fun isTransparentBackground(bean: ClockFreeStyleBean, resParentFile: File): Boolean =
        bean.layer.orEmpty().flatMap { it.views.orEmpty() }.none { it.bg.isNotEmpty() || it.bg_color.isNotEmpty() }
}
