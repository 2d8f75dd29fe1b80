/*
 * Declares only the contract between a free-style widget and the layer parsers and controllers it
 * hosts, with no bodies, so all behaviour comes from the implementing class. Callers read shared
 * pieces such as the scope, loaders and container through the properties, then hand views, files
 * and saved state back through the callbacks. The members marked suspend can only be called from a
 * coroutine, for example one launched in slotScope.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * What layer parsers and the widget's controllers reach of the free-style widget that hosts
 * them: its scope, loaders, container and the per-feature registrations.
 */
interface WidgetHost {
    /**
     * The scope the suspend members below can be called from; work launched in it belongs to this
     * widget.
     */
    val slotScope: CoroutineScope
    val assetLoader: AssetLoader
    val viewInfoBinder: WidgetViewBinder
    val hostContext: Context
    val hostView: View
    val hostWidgetId: Int
    /**
     * Both the type and the bean are nullable, so every caller must handle a host that has
     * neither.
     */
    val hostWidgetType: String?
    val hostBean: ClockFreeStyleBean?
    val widgetContainer: FrameLayout

    /**
     * Suspends until the drawables for the prefix are collected from resFile, and returns them as
     * a list instead of through a callback.
     */
    suspend fun collectCarouselDrawablesCompat(prefix: String, resFile: File): List<Drawable>
    fun beginNoteWidgetCompat(resFile: File)
    fun setTodoTextCompat(index: Int, text: String, style: String, resFile: File)
    fun getTodoSavedTextCompat(index: Int): String
    fun getTodoSavedFontStyleCompat(index: Int): String
    fun isTodoCheckedCompat(index: Int): Boolean
    fun persistTodoCheckedCompat(index: Int, checked: Boolean)
    fun onBgUrlResourceCompat(ivView: ImageView, info: ViewInfo)
    fun configGalleryCompat(iv: ImageView, mask: Drawable, maskName: String, maskFilePath: String?)
    suspend fun bindPhotoViewInfoCompat(info: ViewInfo, view: View, resParentFile: File)
    fun onImageSelectorResultCompat(uri: Uri)
    fun isPhotoViewCompat(view: View): Boolean
    fun createPhotoViewCompat(): View
    fun onPhotoViewFocusedCompat(view: View)
    fun launchShortcutAppCompat(bgName: String)
    fun configMusicCompat()
    fun setMusicViewsCompat(button: ImageView?, song: TextView?, singer: TextView?)
    suspend fun registerCircularProgressBarCompat(info: ViewInfo, view: View)
    suspend fun parseBatteryWidgetCompat(layer: ClockFreeStyleLayerBean, resFile: File)
    suspend fun parseWeatherWidgetCompat(layer: ClockFreeStyleLayerBean, resFile: File)
    suspend fun bindLottieViewCompat(lottieView: LottieAnimationView, info: ViewInfo, resParentFile: File)
    /**
     * The caller passes defColor with the role, so it always supplies a colour of its own to fall
     * back on.
     */
    fun getColorByRole(role: String, defColor: Int): Int
    fun desktopTextColorValue(): Int
    fun setTextViewTextCompat(text: String, textView: TextView)
    fun setWeatherWidgetResFileCompat(widget3: Boolean, file: File?)
    suspend fun resolveShortcutIconsCompat(resFile: File, jsonIcons: List<String>): List<String>
    /**
     * All three arguments are nullable, so an implementation has to accept a call that lacks the
     * binding, the day info or the day views.
     */
    fun setSimpleCalendar1StateCompat(binding: CalendarBinding?, dayInfo: ViewInfo?, days: List<TextView>?)
    /**
     * Takes the same values that TodayCellInfo holds, so an implementation can keep one such
     * object per call.
     */
    fun addTodayCellInfoCompat(
        cellView: TextView,
        originalBackground: Drawable?,
        circleColor: String,
        textColor: String,
        gridLayout: GridLayout,
        dateRowCount: Int
    )
    fun onShapeableViewParsedCompat(info: ViewInfo, view: View)
    fun registerChild(view: View)
    fun registerDigitImageViewCompat(info: ViewInfo, imageView: ImageView)
    /**
     * Takes the fields of LetterCircleEntry except index, and a plain View in place of a
     * LetterCircleView.
     */
    fun registerLetterCircleCarouselCompat(
        view: View,
        words: List<String>,
        letterColor: Int,
        circleColor: Int,
        typeface: Typeface?
    )
    fun updateLetterCircleTypefaceCompat(view: View, typeface: Typeface?)
    /**
     * Matches the CarouselItem constructor, but with a plain View in place of the ImageView.
     */
    fun registerPhotoCarouselCompat(view: View, images: List<Drawable>)
    /**
     * Getter of a nullable pair with the setter below; null means no view is held.
     */
    fun getFreeStyleWidgetViewCompat(): FreeStyleWidgetView?
    fun setFreeStyleWidgetViewCompat(view: FreeStyleWidgetView?)
}
