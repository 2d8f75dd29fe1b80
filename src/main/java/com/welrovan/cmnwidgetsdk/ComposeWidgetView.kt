/*
 * Renders a configurable home-screen widget from a ClockFreeStyleBean layer config inside one
 * FrameLayout, and serves as the WidgetHost that layer parsers and controllers call back into.
 * updateType reads the saved category, cancels any earlier rebuild and launches updateSpan on
 * slotScope. parseCfg clears every registry and hands each layer to the parser registered for its
 * type, and those parsers register views, clocks, carousels and backgrounds through the Compat
 * callbacks. onMeasure then fits the box to the span's aspect ratio, sizes registered children on
 * a 30x30 unit grid and rebuilds the shortcut and click regions that ACTION_UP touches are tested
 * against. Attach and detach start and stop receivers, the theme observer and timers, and
 * awaitRenderReady and waitForLottieLoaded let callers wait for async binding to settle.
 */
package com.welrovan.cmnwidgetsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.airbnb.lottie.LottieAnimationView
import com.caverock.androidsvg.SVG
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.bean.ViewPosition
import com.welrovan.cmnwidgetsdk.view.CircularProgressBarView
import com.welrovan.cmnwidgetsdk.view.LetterCircleView
import com.welrovan.cmnwidgetsdk.view.SmoothImageView
import com.midelor.manager.ThemeWidgetEvent
import com.midelor.manager.WidgetApplyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newer.galaxya.launcher.R
import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import unnamed.AssetLoader
import unnamed.BackgroundExecutor
import unnamed.BatteryController
import unnamed.CalendarBinding
import unnamed.CarouselItem
import unnamed.CarouselState
import unnamed.ClockColorPalette
import unnamed.ClockTickerController
import unnamed.ColorBlender
import unnamed.ColorGroup
import unnamed.DigitImageHolder
import unnamed.FreeStyleWidgetView
import unnamed.GalleryHostContext
import unnamed.GalleryPickContract
import unnamed.HostContextHolder
import unnamed.LayerRegistry
import unnamed.LetterCircleEntry
import unnamed.LauncherLog
import unnamed.LottieController
import unnamed.MainExecutor
import unnamed.MusicController
import unnamed.ObservableFlow
import unnamed.PackageQueryHost
import unnamed.PanelRegion
import unnamed.PrefsHost
import unnamed.PrefsKeys
import unnamed.RegionRect
import unnamed.ResourceFileStore
import unnamed.ResourceUtils
import unnamed.ShortcutRegion
import unnamed.SpanLiveData
import unnamed.SystemInfoProvider
import unnamed.TaggedWrapper
import unnamed.ThemeApplyEvent
import unnamed.ThemeApplyObserver
import unnamed.ThemeWidgetBus
import unnamed.TodayCellInfo
import unnamed.TodoNoteController
import unnamed.TodoStatusListener
import unnamed.WidgetHost
import unnamed.WidgetPhotoView
import unnamed.LetterCircleCarousel
import unnamed.WidgetViewBinder

/**
 * Holds all per-widget state: the bean being shown, registries of views collected during parsing,
 * the controllers that animate and refresh them, and the click regions rebuilt on each measure
 * pass. Controllers get this view as their host and reach it only through the WidgetHost
 * properties, so those getters must keep returning live values.
 */
@Keep
@SuppressLint("DiscouragedApi", "PrivateApi")
open class ComposeWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), WidgetHost {

    companion object {
        /**
         * Sleep between polls in the background-thread branch of awaitRenderReady; the settle time
         * is only confirmed by several consecutive idle polls, so it is reached in steps of this
         * size.
         */
        private const val AWAIT_POLL_INTERVAL_MS = 16L
        const val LAYER_CFG_NAME = "layer_cfg.json"

        /**
         * Layer type keys, compared with exact string equality against layer types in
         * parseWeatherWidgetCompat, onMeasure, collectPanelWidgetRegions and
         * handlePanelWidgetClick.
         */
        const val FREE_STYLE_TYPE = "free_style"
        const val CUSTOM_WIDGET_TYPE = "custom_widget"
        const val QUOTE_WIDGET_TYPE = "quote_widget_1"
        const val TEXT_CLOCK_TYPE = "text_clock_1"
        const val CLOCK_TYPE = "analog_clock_1"
        const val COMPLETE_CALENDAR_1_TYPE = "complete_calendar_1_type"
        const val COUNTDOWN_WIDGET_1_TYPE = "countdown_widget_1"
        const val COUNTDOWN_WIDGET_2_TYPE = "countdown_widget_2"
        const val CUSTOM_TEXT_CLOCK_TYPE = "custom_text_clock_1"
        const val SIMPLE_CALENDAR_1_TYPE = "simple_calendar_1_type"
        const val WEATHER_WIDGET_1_TYPE = "weather_widget_1"
        const val WEATHER_WIDGET_2_TYPE = "weather_widget_2"
        const val WEATHER_WIDGET_3_TYPE = "weather_widget_3"
        const val NOTE_WIDGET_1_TYPE = "note_widget_1"
        private const val CROP_LAUNCHER_KEY_PREFIX = "compose_widget_crop_"
        const val COMPOSE_WIDGET_CACHE = "compose_widget_cache"
        const val GALLERY_WIDGET_1_TYPE = "gallery_widget_1"
        const val LETTER_CIRCLE_WIDGET_1_TYPE = "letter_circle_widget_1"
        const val MUSIC_WIDGET_1_TYPE = "music_widget_1"

        const val INTERNAL_WIDGET_1_TAG = "internal_widget_1"
        const val INTERNAL_WIDGET_2_TAG = "internal_widget_2"
        const val INTERNAL_WIDGET_3_TAG = "internal_widget_3"
        const val TODO_ITEM_PREFIX = "todo_item_"

        const val BATTERY_WIDGET_1_TYPE = "battery_widget_1"
        /**
         * Text format keys: setTextViewText matches the whole ViewInfo text against them, so a
         * text gets live content only when it equals one exactly; any other text is shown as
         * written or as a ";;" quote list.
         */
        const val TEXT_FORMAT_WEEK_1 = "Week: ww/52"
        const val TEXT_FORMAT_WEEK = "MMMM dd'th', 'week'"
        const val TEXT_FORMAT_RAM = "ram_size"
        const val TEXT_FORMAT_STORAGE = "storage_size"
        const val TEXT_FORMAT_BATTERY = "battery_level"

        const val TEXT_FORMAT_DAY_1 = "Day: ddd/day"
        const val TEXT_FORMAT_WEEK_2 = "Wk: ww/52"
        const val TEXT_FORMAT_DAY_2 = "ddd"
        const val TEXT_FORMAT_COUNTDOWN_NEW_YEAR = "countdown_new_year"
        const val TEXT_LATEST_ALARM = "latest_alarm"
        const val TEXT_FORMAT_TODAY = "today_length"

        const val TEXT_FORMAT_WEEK_3 = "ww"
        const val TEXT_FORMAT_WEEK_4 = "ww/52"
        const val TEXT_FORMAT_WEEK_5 = "Wk ww"
        const val TEXT_FORMAT_WEEK_6 = "Wk ww/52"

        /**
         * Digit slot keys handed to the clock ticker; digitSlots repeats the same four strings so
         * isSpecialTextClock treats them as clock text.
         */
        const val TEXT_FORMAT_HOUR_FIRST = "H1"
        const val TEXT_FORMAT_HOUR_SECOND = "H2"
        const val TEXT_FORMAT_MINUTE_FIRST = "m1"
        const val TEXT_FORMAT_MINUTE_SECOND = "m2"

        /**
         * Recolors every TextView the binder collected during binding; null entries are skipped.
         * setAdapterWallpaperColor reaches it through post, so it runs on the UI thread.
         */
        private fun setAdapterTextColor(widget: ComposeWidgetView, adapterColor: Int) {
            widget.viewInfoBinder.textViews.forEach { textView ->
                textView?.setTextColor(adapterColor)
            }
        }

        /**
         * Renders an SVG file into an ARGB_8888 bitmap; runCatching turns any parse, read or
         * allocation failure into null. Example: no width or height but a 24x24 viewBox and a 0x0
         * target gives a 24x24 bitmap, while the same file with a 300x150 target gives 300x150.
         */
        private fun decodeSvgBitmap(file: File, targetW: Int, targetH: Int): Bitmap? {
            return runCatching {
                FileInputStream(file).use { inputStream ->
                    val svg = SVG.getFromInputStream(inputStream)
                    var intrinsicW = svg.documentWidth
                    var intrinsicH = svg.documentHeight
                    if (intrinsicW <= 0f || intrinsicH <= 0f) {
                        // Throws for an empty document, which ends up as a null bitmap
                        val viewBoxRect = svg.documentViewBox
                        if (viewBoxRect != null) {
                            if (intrinsicW <= 0f) intrinsicW = viewBoxRect.width()
                            if (intrinsicH <= 0f) intrinsicH = viewBoxRect.height()
                        }
                    }
                    // Neither the document nor the viewBox gave a positive size on both axes, so
                    // nothing is rendered.
                    if (intrinsicW <= 0f || intrinsicH <= 0f) return@use null

                    // The target is used only when both sides are positive; a view not yet laid
                    // out (0x0) falls back to the intrinsic size, at least 1 px per side.
                    val renderW =
                        if (targetW > 0 && targetH > 0) targetW
                        else intrinsicW.toInt().coerceAtLeast(1)
                    val renderH =
                        if (targetW > 0 && targetH > 0) targetH
                        else intrinsicH.toInt().coerceAtLeast(1)

                    // Overrides the root size so the rendered document takes the bitmap's
                    // dimensions instead of its own.
                    svg.setDocumentWidth(renderW.toFloat())
                    svg.setDocumentHeight(renderH.toFloat())
                    val bitmap = Bitmap.createBitmap(renderW, renderH, Bitmap.Config.ARGB_8888)
                    svg.renderToCanvas(Canvas(bitmap))
                    bitmap
                }
            }.getOrNull()
        }

        /**
         * Needs the main thread; decodeRandomBg reaches it through MainExecutor.runOnMain. A
         * SmoothImageView receives the bitmap as its background drawable, any other ImageView as
         * its image content, and a null view is ignored.
         */
        private fun setBackgroundBitmap(widget: ComposeWidgetView, iv: ImageView?, bitmap: Bitmap) {
            LauncherLog.INSTANCE.warn(widget.TAG)
            TaggedWrapper.logError()
            if (iv is SmoothImageView) {
                iv.background = BitmapDrawable(widget.resources, bitmap)
            } else {
                iv?.setImageBitmap(bitmap)
            }
        }

        /**
         * Runs on BackgroundExecutor (see applyRandomBg), so decoding stays off the UI thread.
         */
        private fun decodeRandomBg(widget: ComposeWidgetView, file: File, iv: ImageView?) {
            LauncherLog.INSTANCE.warn(widget.TAG)
            TaggedWrapper.logError()
            // The view's current size becomes the SVG render size; before layout both are 0 and
            // decodeSvgBitmap uses the intrinsic size, while bitmap files are decoded at full
            // resolution regardless.
            val tw = iv?.width ?: 0
            val th = iv?.height ?: 0
            val bitmap = if (file.extension.equals("svg", ignoreCase = true)) {
                decodeSvgBitmap(file, tw, th)
            } else {
                BitmapFactory.decodeFile(file.absolutePath)
            }
            // A failed decode leaves the view's current background untouched.
            bitmap ?: return
            LauncherLog.INSTANCE.warn(widget.TAG)
            TaggedWrapper.logError()
            MainExecutor.runOnMain {
                setBackgroundBitmap(widget, iv, bitmap)
            }
        }

        /**
         * Persists the applied widget's name and type under this widgetId, then rebuilds with the
         * name. The cast holds because the observer in onAttachedToWindow posts only
         * ThemeApplyEvent instances with a non-empty name.
         */
        private fun applyThemeWidgetEvent(widget: ComposeWidgetView, event: ThemeWidgetEvent) {
            val applyInfo: WidgetApplyInfo = (event as ThemeApplyEvent).applyInfo
            PrefsKeys.saveWidgetName(widget.context, widget.widgetId, applyInfo.widgetName)
            PrefsKeys.saveWidgetType(widget.context, widget.widgetId, applyInfo.widgetType)
            widget.updateType(applyInfo.widgetName)
        }

        /**
         * Result of the gallery picker registered in init.
         */
        private fun onGalleryResult(
            widget: ComposeWidgetView,
            result: ActivityResult
        ) {
            // Anything but RESULT_OK, a missing Intent, or an empty path or URI list ends here
            // without changing any view.
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            val paths = data.getStringArrayListExtra("select_result")
            val uris = data.getParcelableArrayListExtra<Uri>("select_result_uri")
            if (paths.isNullOrEmpty() || uris.isNullOrEmpty()) return
            // Only the first URI counts even when several were picked, and only the photo view
            // that last reported focus receives it.
            val uri = uris[0]
            val controller = widget.galleryCropController
            val photoView = controller.focusedPhotoView ?: return
            BackgroundExecutor.execute { photoView.onImageSelected(uri) }
        }

        /**
         * Only ACTION_UP runs the hit test; its coordinates are relative to the widget container,
         * the same space the panel regions are computed in.
         */
        private fun onPanelTouch(widget: ComposeWidgetView, v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    widget.handlePanelWidgetClick(event.x, event.y)
                }
            }
            // Returning true for every event, ACTION_DOWN included, keeps the gesture on this
            // listener so the later ACTION_UP arrives here.
            return true
        }
    }

    /**
     * Span pair published through spanLiveData; as a data class it compares by value.
     */
    @Keep
    data class SpanInfo(val spanX: Int, val spanY: Int)

    /**
     * Per-instance log tag, also passed to LauncherLog throughout.
     */
    @JvmField
    val TAG: String = "ComposeWidgetView"

    /**
     * Counts every onWindowVisibilityChanged call, visible or not; the random background rotates
     * only when a visible call lands on a multiple of ten.
     */
    var count = 0
    @JvmField
    var widgetId: Int = 0
    /**
     * Read only in onAttachedToWindow: false keeps the view off ThemeWidgetBus, though the
     * observer is still created and stored.
     */
    var autoApplyThemeWidgetEvent = true
    /**
     * Overwritten by updateType with the category saved for widgetId, an empty string when none is
     * saved.
     */
    @JvmField
    var widgetCategory: String? = null
    /**
     * Null means no override; applyBackgroundColorOverrideToAll applies it only in full-screen
     * canvas templates.
     */
    private var backgroundColorOverride: Int? = null
    /**
     * When true in a full-screen template, takes precedence over the color override and strips the
     * registered backgrounds.
     */
    private var hideBackgroundImages: Boolean = false

    /**
     * Image view showing "background.png" in a full-screen template; cleared by parseCfg and
     * exposed through getFullScreenBackgroundView.
     */
    private var fullScreenBgView: View? = null
    /**
     * Latest rebuild launched by updateType; each new call cancels it first, so only one rebuild
     * runs at a time.
     */
    private var parseJob: Job? = null
    /**
     * Both this and isTransparentBg gate the blending in getColorByRole; the flag is recomputed
     * for each bean in parseCfg.
     */
    private var wallpaperColor: Int? = null
    private var isTransparentBg: Boolean = false

    private var colorGroup: ColorGroup? = null

    /**
     * Config being shown; onMeasure reads its span to pick the aspect ratio and
     * isFullScreenCanvasTemplate tests it, so changing it needs a rebuild and a new measure pass.
     */
    var mClockFreeStyleBean: ClockFreeStyleBean? = null

    private var widgetType: String? = null

    var widgetApplyObserver: ThemeApplyObserver? = null

    /**
     * One-shot callback: the rebuild launched by updateType invokes it after updateSpan returns
     * and then clears it. If that rebuild is cancelled by a newer updateType before updateSpan
     * returns, the callback stays stored and fires after the newer rebuild instead.
     */
    @Volatile
    @JvmField
    var pendingRenderReadyCallback: (() -> Unit)? = null

    var freeStyleWidgetView: FreeStyleWidgetView? = null

    /**
     * Calendar cells still waiting for their today circle; applyTodayCircleBackground removes each
     * entry once drawn and parseCfg drops the rest.
     */
    private val todayCellInfoList = arrayListOf<TodayCellInfo>()

    /**
     * Writable span stream kept internal; outside callers see it only through spanLiveData, typed
     * as ObservableFlow.
     */
    internal val _spanLiveData: SpanLiveData = SpanLiveData()
    val spanLiveData: ObservableFlow<SpanInfo?> = _spanLiveData

    private val digitSlots: Set<String> = setOf("H1", "H2", "m1", "m2")

    /**
     * SupervisorJob keeps one failed bind from cancelling its siblings, and
     * Dispatchers.Main.immediate runs a launch made on the main thread at once up to its first
     * suspension. release cancels only the children, so the scope keeps accepting launches after
     * reattach; getActiveSlotJobs and awaitRenderReady count those children.
     */
    override val slotScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Resolves the resource directory of a widget type; parseCfg calls it on Dispatchers.IO.
     */
    internal val configLoader = ResourceFileStore(context)

    override val assetLoader: AssetLoader = AssetLoader(context)

    override val viewInfoBinder: WidgetViewBinder = WidgetViewBinder(this)

    /**
     * Each controller below takes this view as its host; release and the visibility callbacks stop
     * their timers by removing tickRunnable from the host view, which is this view.
     */
    private val clockTickerController = ClockTickerController(this)

    private val letterCircleCarouselController = LetterCircleCarousel(this)

    private val photoCarouselController = CarouselState(this)

    private val todoNoteController = TodoNoteController()

    @JvmField
    val systemInfoProvider = SystemInfoProvider(this)

    /**
     * Shares systemInfoProvider with setTextViewText, which fills the same battery text view it
     * later refreshes.
     */
    private val batteryController = BatteryController(this, systemInfoProvider)

    /**
     * Its broadcast receiver is registered elsewhere; release unregisters it only while
     * receiverRegistered is set.
     */
    private val weatherController = PrefsHost(this)

    /**
     * Tracks created photo views and the focused one that picker results go to; release clears its
     * crop launcher, pending target and focus.
     */
    private val galleryCropController = HostContextHolder(this)

    private val musicController = MusicController(this)

    private val shortcutController = PackageQueryHost(this)

    private val lottieController = LottieController(this)

    // ShapeableImageView / SmoothImageView 背景，供背景色覆盖使用
    private val shapeableImageViews = mutableListOf<View>()

    /**
     * Background captured when a view was parsed, used to restore it once the override is removed;
     * views parsed without a background have no entry here.
     */
    private val originalBgDrawables = mutableMapOf<View, Drawable>()

    /**
     * Grid units across the widget; every position, size and thickness in the layer config is in
     * these units. With a 600 px wide container one unit is 600 / 30 = 20 px, so x = 3 becomes a
     * 60 px left margin.
     */
    var spanXCell: Float = 30f

    var spanYCell: Float = 30f

    /**
     * Rebuilt on every onMeasure from ShortcutView children, each entry carrying the view's bg as
     * className and its rectangle in container pixels.
     */
    val shortcutInfoList = mutableListOf<ShortcutRegion>()

    // 面板小部件可点击区域
    val panelWidgetRegionList: MutableList<PanelRegion> = arrayListOf()

    /**
     * Stays null when the view is created after its activity reached STARTED, or in a context that
     * is not a ComponentActivity.
     */
    private var imageSelectorLauncher: ActivityResultLauncher<*>? = null

    // 简单日历
    private var simpleCalendar1DayInfo: ViewInfo? = null
    /**
     * Null unless setSimpleCalendar1StateCompat received an ArrayList; applyCalendarSpacing then
     * does nothing.
     */
    private var simpleCalendar1Days: ArrayList<TextView>? = null
    private var simpleCalendar1Binding: CalendarBinding? = null

    /**
     * Consulted only in onMeasure, to give weather rows their cached fonts.
     */
    private var weatherWidget2ResFile: File? = null
    private var weatherWidget3ResFile: File? = null

    /**
     * Last list produced by splitting a ";;" text in setTextViewText.
     */
    private var quoteTexts: List<String>? = null
    /**
     * Image view for downloaded random backgrounds, set by onBgUrlResourceCompat and reused when
     * the window becomes visible again.
     */
    var refreshView: ImageView? = null

    lateinit var mWidgetContainer: FrameLayout

    /**
     * Top-level views registered through registerChild while parsing; onMeasure sizes only these
     * and collectPanelWidgetRegions scans only these.
     */
    private var childs = arrayListOf<View>()

    /**
     * Scratch paint for the text size searches; each search sets textSize first, and the paint
     * keeps the default typeface, so font-specific scaling is applied separately afterwards.
     */
    private val paint = TextPaint()

    /**
     * Directory name under the resource root that holds downloaded backgrounds; changeBgs lists
     * its files oldest first after each download.
     */
    val cacheBgDir = "cache_bg_dir"
    var changeBgs: List<File> = ArrayList()

    private var desktopTextColor: Int = -15584170

    init {
        // 仅在 Activity 尚未 STARTED 时才能注册结果回调
        if (context is ComponentActivity) {
            // registerForActivityResult throws once the lifecycle is at least STARTED, so a view
            // created later skips registration and keeps imageSelectorLauncher null.
            val activity = getContext() as ComponentActivity
            val state = (activity.lifecycle as LifecycleRegistry).currentState
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                state.toString()
            } else {
                imageSelectorLauncher = activity.registerForActivityResult(
                    GalleryPickContract(1)
                ) { result ->
                    onGalleryResult(this, result)
                }
            }
        }
        // Inflating with this as root attaches the layout to this view; its widget_container
        // becomes mWidgetContainer, the parent of every parsed layer and the target of parseCfg's
        // removeAllViews.
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.widget_sdk_widget_container, this)
        mWidgetContainer = view.requireViewById<FrameLayout>(R.id.widget_container)
        setBackgroundColor(Color.TRANSPARENT)
        mWidgetContainer.setBackgroundColor(Color.TRANSPARENT)
        // With clipping off, children may draw outside their own bounds without being cut.
        clipChildren = false
        clipToPadding = false
        mWidgetContainer.apply {
            setOnTouchListener { v, event -> onPanelTouch(this@ComposeWidgetView, v, event) }
        }
    }

    /**
     * WidgetHost accessors; the controllers reach this view only through these, so each returns
     * the live field value.
     */
    override val hostContext: Context
        get() = context

    override val hostView: View
        get() = this

    override val hostWidgetId: Int
        get() = widgetId

    override val hostWidgetType: String?
        get() = widgetType

    override val hostBean: ClockFreeStyleBean?
        get() = mClockFreeStyleBean

    override val widgetContainer: FrameLayout
        get() = mWidgetContainer

    /**
     * Open so a subclass can supply another category; by default returns what updateType read from
     * preferences.
     */
    open fun getHostWidgetCategory(): String? = widgetCategory

    /**
     * 将用户选定的背景颜色应用到所有已登记的图片背景。
     */
    private fun applyBackgroundColorOverrideToAll() {
        // Full-screen state is checked once per call; outside full-screen templates every view
        // takes the restore branch, so an override or hiding has no visible effect there (a red
        // override on a 4x2 widget leaves backgrounds as parsed).
        val color = backgroundColorOverride
        val fullScreen = isFullScreenCanvasTemplate()
        shapeableImageViews.forEach { view ->
            when {
                // 状态 A：隐藏背景（仅全屏有效）
                hideBackgroundImages && fullScreen -> {
                    view.background = null
                    clearViewCorners(view)
                    view.invalidateOutline()
                    view.invalidate()
                }
                // 状态 B：用户选中透明或具体颜色，强制覆盖 ImageView 背景色（仅全屏有效）
                color != null && fullScreen -> {
                    view.setBackgroundColor(color)
                    clearViewCorners(view)
                    view.invalidateOutline()
                    view.invalidate()
                }
                // 状态 C：无覆盖或非全屏，恢复原始背景
                else -> {
                    // A view with no captured original keeps whatever background it currently has.
                    originalBgDrawables[view]?.let { view.background = it }
                    // Corners are flattened in full-screen templates even when the original
                    // background is restored.
                    if (fullScreen) {
                        clearViewCorners(view)
                        view.invalidateOutline()
                    }
                    view.invalidate()
                }
            }
        }
    }

    /**
     * Only the two registered image view types have corners to reset; any other view is left
     * unchanged.
     */
    private fun clearViewCorners(view: View) {
        if (view is ShapeableImageView) {
            // Default model: default corner/edge treatments with zero corner sizes
            view.shapeAppearanceModel = ShapeAppearanceModel()
        } else if (view is SmoothImageView) {
            view.setCornerRadius(0)
        }
    }

    /**
     * Collects on Dispatchers.IO and resumes on the caller's dispatcher.
     */
    override suspend fun collectCarouselDrawablesCompat(prefix: String, resFile: File): List<Drawable> {
        return withContext(Dispatchers.IO) {
            photoCarouselController.collectCarouselDrawables(prefix, resFile)
        }
    }

    /**
     * Clears every registry a previous build filled and empties the container before reading the
     * bean, so a rebuild never mixes views or timers from two configs. A null bean returns after
     * the clearing and leaves the widget blank.
     */
    suspend fun parseCfg() {
        childs.clear()
        todayCellInfoList.clear()
        batteryController.batteryLevelView = null
        batteryController.batteryTextView = null
        batteryController.batteryViews.clear()
        batteryController.progressBars.clear()
        musicController.release()
        musicController.playButton = null
        musicController.singerView = null
        musicController.songView = null
        viewInfoBinder.textViews.clear()

        letterCircleCarouselController.entries.clear()
        letterCircleCarouselController.stop()

        photoCarouselController.items.clear()
        photoCarouselController.isRunning = false
        // Stops the photo carousel timer the same way onWindowVisibilityChanged does when the
        // window hides.
        photoCarouselController.host.hostView.removeCallbacks(photoCarouselController.tickRunnable)

        todoNoteController.checkedStates.clear()
        fullScreenBgView = null
        shapeableImageViews.clear()
        originalBgDrawables.clear()
        mWidgetContainer.removeAllViews()

        val freeStyleWidgetBean = mClockFreeStyleBean ?: return
        // Resolving the resource directory touches storage, so it runs on IO; a missing
        // widget_type is passed as an empty name.
        val resParentFile = withContext(Dispatchers.IO) {
            configLoader.resolveResourceFile(freeStyleWidgetBean.widget_type ?: "", widgetCategory)
        }
        // Computed before the layers are parsed, so getColorByRole calls made during parsing see
        // the value for this bean.
        isTransparentBg = assetLoader.isTransparentBackground(freeStyleWidgetBean, resParentFile)
        // Layers whose type is null or has no registered parser are skipped; parsers run one after
        // another in list order on this coroutine.
        freeStyleWidgetBean.layer?.forEach { layerBean ->
            val parser = layerBean.type?.let { LayerRegistry.parsers[it] }
            parser?.parse(this, layerBean, resParentFile)
        }
    }

    /**
     * Defaults take the container's last measured size, so calling before the first measure pass
     * leaves the spacing unset.
     */
    @JvmOverloads
    fun applyCalendarSpacing(
        containerWidth: Int = mWidgetContainer.measuredWidth,
        containerHeight: Int = mWidgetContainer.measuredHeight
    ) {
        // Nothing to do before the container has height or before a simple calendar registered its
        // day views.
        if (containerHeight <= 0 || simpleCalendar1Days == null) return
        val fontFactor =
            if (simpleCalendar1DayInfo?.text_font?.contains("Itim", ignoreCase = true) == true) 0.05f else 0.1f
        // Example: a 400 px tall container gives a 20 px top margin per day with an "Itim" font
        // and 40 px with any other font.
        val spacing = (containerHeight * fontFactor).toInt()
        simpleCalendar1Days?.forEach { dayView ->
            val lp = dayView.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = spacing
            dayView.layoutParams = lp
        }
    }

    private fun collectNoteWidgetRegions(
        root: View,
        cw: Int,
        ch: Int
    ) {
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                val tag = child.tag
                if (tag is String && tag.startsWith("note_img_")) {
                    val todoId = tag.removePrefix("note_img_")
                    calculateRegionFromView(child, cw, ch)?.let { region ->
                        panelWidgetRegionList.add(
                            PanelRegion(
                                layerType = "$TODO_ITEM_PREFIX$todoId",
                                viewInfo = null,
                                left = region.left,
                                top = region.top,
                                right = region.right,
                                bottom = region.bottom
                            )
                        )
                    }
                }
                if (child is ViewGroup) {
                    collectNoteWidgetRegions(
                        root = child,
                        cw = cw,
                        ch = ch
                    )
                }
            }
        }
    }

    /**
     * Returns null for unmeasured views, otherwise a rectangle of the view's measured size at its
     * offset from a layer root.
     */
    private fun calculateRegionFromView(
        view: View,
        cw: Int,
        ch: Int
    ): RegionRect? {
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return null
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        var parentView = view.parent as? View
        // Screen location of the outermost ancestor below the widget container
        var parentLocation = IntArray(2)
        // Ends with the screen location of the outermost ancestor below mWidgetContainer. Example:
        // view at screen (340, 900), layer root at (300, 800) gives a region from (40, 100). When
        // the view's own parent is the container the loop never runs and the offset stays (0, 0).
        while (parentView != null && parentView !== mWidgetContainer) {
            parentLocation = IntArray(2)
            parentView.getLocationOnScreen(parentLocation)
            parentView = parentView.parent as? View
        }
        val relX = (loc[0] - parentLocation[0]).toFloat()
        val relY = (loc[1] - parentLocation[1]).toFloat()
        return RegionRect(
            relX,
            relY,
            relX + view.measuredWidth,
            relY + view.measuredHeight
        )
    }

    // 便签

    override fun beginNoteWidgetCompat(resFile: File) {
        // Index i (1 to 3) reads saved entry i - 1; a missing entry counts as unchecked. Clearing
        // first drops states from an earlier note.
        val states = todoNoteController.checkedStates
        states.clear()
        for (i in 1 until 4) {
            val saved = PrefsKeys.getTodoItems(widgetId, context).getOrNull(i - 1)
            states[i] = saved?.checked ?: false
        }
    }

    override fun setTodoTextCompat(
        index: Int,
        text: String,
        style: String,
        resFile: File
    ) {
        setTodoText(index, text, style, resFile)
    }

    override fun getTodoSavedTextCompat(index: Int): String {
        PrefsKeys.getTodoItems(widgetId, context).getOrNull(index - 1)
        return ""
    }

    override fun getTodoSavedFontStyleCompat(index: Int): String {
        PrefsKeys.getTodoItems(widgetId, context).getOrNull(index - 1)
        return "DEFAULT"
    }

    override fun isTodoCheckedCompat(index: Int): Boolean {
        return isTodoChecked(index)
    }

    override fun persistTodoCheckedCompat(index: Int, checked: Boolean) {
        todoNoteController.persistChecked(context, widgetId, index, checked)
    }

    /**
     * Binds to a host widget id and rebuilds using the name saved for it, so call it before
     * anything that reads preferences by widgetId.
     */
    fun setAppWidget(widgetId: Int) {
        this.widgetId = widgetId
        updateType(PrefsKeys.getWidgetName(widgetId, context))
    }

    fun setOnTodoStatusChangedListener(listener: TodoStatusListener) {
        // The todo controller keeps no listener
    }

    /**
     * Text of the note_text_<index> view, or "" when no such view exists or its text is null.
     */
    fun getTodoText(index: Int): String {
        val v = findNoteTextView(index)
        if (v != null) {
            val text = v.text?.toString()
            if (text != null) return text
        }
        return ""
    }

    /**
     * Indexes are 1-based like beginNoteWidgetCompat; an index never loaded reads as unchecked.
     */
    fun isTodoChecked(index: Int): Boolean {
        return todoNoteController.checkedStates[index] ?: false
    }

    /**
     * Saves first, then rebuilds the whole widget so the checked look comes from saved state.
     */
    fun setTodoChecked(index: Int, checked: Boolean) {
        todoNoteController.persistChecked(context, widgetId, index, checked)
        val type = widgetType
        // With no widget type set the state is saved but nothing is redrawn.
        if (type != null) {
            updateType(type)
        }
    }

    /**
     * Rebinds the note_text view with a copy of its ViewInfo holding the new text; a missing view
     * or a tag that is not a ViewInfo ends the call.
     */
    fun setTodoText(index: Int, originalText: String, style: String, resFile: File) {
        val view = findNoteTextView(index) ?: return
        val vi = view.tag as? ViewInfo ?: return
        // An empty style or "DEFAULT" in any case keeps the view's configured font; any other
        // value names the font to load.
        val realFont =
            if (style.isEmpty() || style.equals("DEFAULT", ignoreCase = true)) vi.text_font else style
        // Only the fields listed here carry over; anything else keeps the value of a fresh
        // ViewInfo.
        val newViewInfo = ViewInfo().apply {
            view_id = vi.view_id
            view_type = vi.view_type
            bg = vi.bg
            bg_url = vi.bg_url
            bg_color = vi.bg_color
            bg_tint = vi.bg_tint
            position = vi.position
            text_color = vi.text_color
            text_bg_color = vi.text_bg_color
            adapter_wallpaper = vi.adapter_wallpaper
            text_size = vi.text_size
            text = originalText
            text_font = realFont
            text_style = vi.text_style
            role_color = vi.role_color
            text_role_color = vi.text_role_color
            clock_color = vi.clock_color
            gravity = vi.gravity
            icon_width = vi.icon_width
            icon_height = vi.icon_height
            rotation = vi.rotation
            opacity = vi.opacity
            radius = vi.radius
            z_index = vi.z_index
            mask = vi.mask
            temperature_unit = vi.temperature_unit
            battery_color = vi.battery_color
            thickness = vi.thickness
        }
        // Binding suspends, so it is launched on slotScope and counts toward awaitRenderReady.
        slotScope.launch {
            viewInfoBinder.bindWidgetView(newViewInfo, view, resFile)
        }
    }

    /**
     * Depth-first from this view; returns the first TextView whose ViewInfo view_id is
     * note_text_<index>.
     */
    private fun findNoteTextView(index: Int, root: ViewGroup = this): TextView? {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is TextView) {
                val viewInfo = child.tag as? ViewInfo
                val matchById = viewInfo?.view_id == "note_text_$index"
                if (matchById) return child
            }
            if (child is ViewGroup) {
                val found = findNoteTextView(index, child)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * 获取待办文本视图当前字体样式，无对应视图时为空串。
     */
    fun getTodoResolvedFontStyle(index: Int): String {
        // Empty when there is no such view or its tag is not a ViewInfo.
        val view = findNoteTextView(index)
        return view?.tag?.let { it as? ViewInfo }?.text_font ?: ""
    }

    private fun setTextFont(tv: TextView, textFont: String, resParentFile: File) {
        val binder = viewInfoBinder
        val host = binder.widgetView
        // A cached font is applied at once; a cached Typeface.DEFAULT ends the call without
        // loading and leaves the view's typeface as it is.
        val typeface = host.assetLoader.getCachedTypeface(resParentFile, textFont)
        if (typeface != null) {
            if (typeface != Typeface.DEFAULT) {
                tv.typeface = typeface
            }
            return
        }
        // Uncached fonts load on slotScope and are applied later on the main dispatcher, unless
        // the load yields null or the default face.
        host.slotScope.launch {
            val loaded = host.assetLoader.resolveTypeface(textFont, resParentFile)
            if (loaded != null && loaded != Typeface.DEFAULT) {
                tv.typeface = loaded
            }
        }
    }

    private suspend fun findResFile(bg: String, resParentFile: File): String? {
        return assetLoader.findResFile(bg, resParentFile)
    }

    /**
     * Always returns a drawable at once. A cached one becomes a new instance sharing its constant
     * state (or the cached object itself when it has none) and is also passed to apply
     * immediately; otherwise a transparent placeholder is returned and the loaded file reaches
     * apply later.
     */
    private fun getBgDrawable(bg: String, resParentFile: File, apply: (Drawable) -> Unit): Drawable {
        val loader = assetLoader
        val cached = loader.drawableCache[loader.cacheKey(resParentFile, bg)] as Drawable?
        val drawable = cached?.let { it.constantState?.newDrawable(loader.context.resources) ?: it }
        if (drawable != null) {
            apply(drawable)
            return drawable
        }
        // When the file cannot be found or decoded, apply is never called and the placeholder
        // stays.
        slotScope.launch {
            val path = findResFile(bg, resParentFile) ?: return@launch
            Drawable.createFromPath(path)?.let(apply)
        }
        return ColorDrawable(0)
    }

    /**
     * Binding suspends, so it is launched on slotScope and counts toward awaitRenderReady.
     */
    private fun parseViewInfoAsync(info: ViewInfo, view: View, resParentFile: File) {
        slotScope.launch {
            viewInfoBinder.bindWidgetView(info, view, resParentFile)
        }
    }

    /**
     * 获取资源目录下的文件，优先使用分类子目录。
     */
    fun getFileInResCompat(
        context: Context,
        widgetType: String
    ): File {
        // Looks in res/<category>/<widgetType> under the external files directory first and uses
        // res/<widgetType> when no category is set or that path does not exist.
        val baseDir = File(context.getExternalFilesDir(null), "res")
        val category = this.widgetCategory
        if (!category.isNullOrEmpty()) {
            val file = File(File(baseDir, category), widgetType)
            if (file.exists()) {
                return file
            }
        }
        return File(baseDir, widgetType)
    }

    /**
     * 获取bg url处理
     */
    override fun onBgUrlResourceCompat(ivView: ImageView, info: ViewInfo) {
        // Remembered so onWindowVisibilityChanged can rotate this view's background later.
        refreshView = ivView
        // cacheBgDir 单独存放下载的背景，不放根目录
        val bgUrl = info.bg_url
        // Cache name is the URL's last path segment up to its first dot: ".../bg/sky.v2.png" is
        // stored as "sky", so URLs with the same stem share one cache file.
        val cacheFileName = bgUrl.split("/").last().split(".")[0]
        val cacheBgDirFile = getFileInResCompat(context, cacheBgDir)
        val cacheFile = File(cacheBgDirFile, cacheFileName)
        LauncherLog.INSTANCE.warn(TAG)
        cacheFile.toString()
        TaggedWrapper.logError()
        ResourceUtils.downloadToFile(context, bgUrl, cacheFile) {
            // Once the download finishes, every file in the cache directory, oldest first, becomes
            // a candidate, not just the new one.
            val files = cacheBgDirFile.listFiles()?.asSequence().orEmpty()
            changeBgs = files.filter { it.isFile }.sortedBy { it.lastModified() }.toList()
            // A random background is applied only when the expected cache file now exists.
            if (cacheFile.exists()) {
                if (changeBgs.isNotEmpty()) applyRandomBg(ivView)
            }
        }
    }

    override fun configGalleryCompat(
        iv: ImageView,
        mask: Drawable,
        maskName: String,
        maskFilePath: String?
    ) {
        val controller = galleryCropController
        val host = controller.host
        if (host.hostContext is GalleryHostContext) {
            // A mask that is not a BitmapDrawable is passed on as a null bitmap.
            val bitmap = if (mask is BitmapDrawable) mask.bitmap else null
            // Mask name without extension: "mask_round.png" becomes "mask_round".
            val name = maskName.split(".")[0]
            host.slotScope.launch {
                controller.loadMask(name, iv, bitmap, maskFilePath)
            }
        }
    }

    override suspend fun bindPhotoViewInfoCompat(
        info: ViewInfo,
        view: View,
        resParentFile: File
    ) {
        galleryCropController.bindPhotoViewInfo(info, view, resParentFile)
    }

    /**
     * Same path as onGalleryResult for a URI that arrives some other way; ignored when no photo
     * view has focus.
     */
    override fun onImageSelectorResultCompat(uri: Uri) {
        val controller = galleryCropController
        val photoView = controller.focusedPhotoView ?: return
        BackgroundExecutor.execute { photoView.onImageSelected(uri) }
    }

    /**
     * Launched on the controller host's scope, which is this view's slotScope, so release cancels
     * it.
     */
    fun applyPhotoMask(
        iv: ImageView,
        uri: Uri,
        maskBitmap: Bitmap?,
        upper: Bitmap?,
        name: String
    ) {
        val controller = galleryCropController
        controller.host.slotScope.launch {
            controller.applyMask(uri, maskBitmap, iv, upper, name)
        }
    }

    override fun isPhotoViewCompat(view: View): Boolean {
        return view is WidgetPhotoView
    }

    /**
     * Every created photo view is recorded in photoViews before it is returned.
     */
    override fun createPhotoViewCompat(): View {
        val controller = galleryCropController
        val host = controller.host
        val photoView = WidgetPhotoView(host.hostContext, host.hostWidgetType, host.hostWidgetId, this)
        controller.photoViews.add(photoView)
        return photoView
    }

    override fun onPhotoViewFocusedCompat(view: View) {
        // Passing any view that is not a WidgetPhotoView clears the focus.
        galleryCropController.focusedPhotoView = view as? WidgetPhotoView
    }

    override fun launchShortcutAppCompat(bgName: String) {
        val controller = shortcutController
        controller.host.slotScope.launch {
            controller.launchShortcutApp(bgName)
        }
    }

    /**
     * Also called from onAttachedToWindow, so the binding is restored after a detach released it.
     */
    override fun configMusicCompat() {
        musicController.bind()
    }

    /**
     * Stored so the music controller can update them; parseCfg clears all three.
     */
    override fun setMusicViewsCompat(button: ImageView?, song: TextView?, singer: TextView?) {
        musicController.playButton = button
        musicController.songView = song
        musicController.singerView = singer
    }

    /**
     * Only CircularProgressBarView instances are registered; onMeasure later sets their stroke
     * from thicknessInCells.
     */
    override suspend fun registerCircularProgressBarCompat(info: ViewInfo, view: View) {
        (view as? CircularProgressBarView)?.let {
            batteryController.registerProgressBar(it, info)
        }
    }

    override suspend fun parseBatteryWidgetCompat(
        layer: ClockFreeStyleLayerBean,
        resFile: File
    ) {
        batteryController.parseBatteryWidget(layer, resFile)
    }

    /**
     * Weather types 2 and 3 get their own parsers; every other type, WEATHER_WIDGET_1_TYPE
     * included, goes to the first parser.
     */
    override suspend fun parseWeatherWidgetCompat(layer: ClockFreeStyleLayerBean, resFile: File) {
        when (layer.type) {
            WEATHER_WIDGET_2_TYPE -> {
                weatherController.parseWeatherWidget2(layer, resFile)
            }

            WEATHER_WIDGET_3_TYPE -> {
                weatherController.parseWeatherWidget3(layer, resFile)
            }

            else -> {
                weatherController.parseWeatherWidget1(layer, resFile)
            }
        }
    }

    override suspend fun bindLottieViewCompat(lottieView: LottieAnimationView, info: ViewInfo, resParentFile: File) {
        lottieController.bind(lottieView, info, resParentFile)
    }

    /**
     * Only "primary" and "secondary" blend, and only when a wallpaper color is set and the current
     * bean has a transparent background; any failure while blending returns defColor, as do all
     * other roles.
     */
    override fun getColorByRole(role: String, defColor: Int): Int {
        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logError()
        val adapterWallpaperColor = wallpaperColor
        if (adapterWallpaperColor != null && isTransparentBg && (role == "primary" || role == "secondary")) {
            return try {
                val blendedColor = ColorBlender.blend(defColor, adapterWallpaperColor)
                LauncherLog.INSTANCE.warn(TAG)
                TaggedWrapper.logError()
                blendedColor
            } catch (e: Throwable) {
                defColor
            }
        }
        return defColor
    }

    override fun desktopTextColorValue(): Int = desktopTextColor

    /**
     * Name of the current bean, or "" with no bean or no name.
     */
    fun getTitle(): String {
        return mClockFreeStyleBean?.name ?: ""
    }

    /**
     * Does nothing without downloaded files; otherwise decodes one random file off the UI thread
     * and applies it on the main thread.
     */
    fun applyRandomBg(target: ImageView?) {
        val file = changeBgs.randomOrNull() ?: return
        BackgroundExecutor.execute {
            decodeRandomBg(this@ComposeWidgetView, file, target)
        }
    }

    /**
     * Adds a region for each ViewInfo-tagged descendant and recurses only into children that carry
     * a ViewInfo tag, so an untagged group hides its subtree.
     */
    private fun collectBatteryWidgetRegions(root: View, layerType: String, cw: Int, ch: Int) {
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                if (child.tag is ViewInfo) {
                    val viewInfo = child.tag as ViewInfo
                    val pos = viewInfo.position

                    // Full rectangle from position units. Example: 600x300 container, position (2,
                    // 3, 10, 4) gives left 40, top 30, right 240, bottom 70.
                    if (pos != null && pos.width > 0 && pos.height > 0) {
                        val left = cw.toFloat() / this.spanXCell * pos.x
                        val top = ch.toFloat() / this.spanYCell * pos.y
                        val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                        val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                        panelWidgetRegionList.add(
                            PanelRegion(
                                layerType = layerType,
                                viewInfo = viewInfo,
                                left = left,
                                top = top,
                                right = right,
                                bottom = bottom
                            )
                        )
                    } else if (pos != null && pos.x >= 0 && pos.y >= 0 && child.measuredWidth > 0 && child.measuredHeight > 0) {
                        // No usable size in the config: the position gives the origin and the
                        // view's measured size gives the extent.
                        val left = cw.toFloat() / this.spanXCell * pos.x
                        val top = ch.toFloat() / this.spanYCell * pos.y
                        val right = left + child.measuredWidth
                        val bottom = top + child.measuredHeight
                        panelWidgetRegionList.add(
                            PanelRegion(
                                layerType = layerType,
                                viewInfo = viewInfo,
                                left = left,
                                top = top,
                                right = right,
                                bottom = bottom
                            )
                        )
                    }

                    if (child is ViewGroup) {
                        collectBatteryWidgetRegions(child, layerType, cw, ch)
                    }
                }
            }
        }
    }

    private fun getDaySuffix(day: Int): String {
        return WidgetViewBinder.ordinalSuffix(day)
    }

    private fun calcManualText(text: String): String {
        return WidgetViewBinder.formatDatePattern(text)
    }

    private fun inflaterItemView(
        viewType: String,
        layoutInflater: LayoutInflater,
        text: String = ""
    ): View {
        // Throws a NullPointerException when the binder has no view for viewType.
        return viewInfoBinder.createViewForType(viewType, layoutInflater, text)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val battery = batteryController
        try {
            // Not exported, so only system broadcasts such as battery changes reach it;
            // registration errors are swallowed and the widget runs without battery updates.
            ContextCompat.registerReceiver(
                battery.host.hostContext,
                battery.batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                null,
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
        }
        changeBgs.randomOrNull()
        // A new observer is built on each attach; release unsubscribes and drops it on detach, so
        // subscriptions do not pile up.
        val observer = ThemeApplyObserver { event ->
            if (event is ThemeApplyEvent && event.applyInfo.widgetName.isNotEmpty()) {
                post { applyThemeWidgetEvent(this, event) }
            }
        }
        widgetApplyObserver = observer
        // The observer posts to the UI thread because bus events may arrive on another thread and
        // the handler rebuilds views.
        if (autoApplyThemeWidgetEvent) {
            ThemeWidgetBus.events.subscribe(observer)
        }
        // Restarts music and both carousels, which release stopped on the last detach.
        musicController.bind()
        letterCircleCarouselController.start()
        photoCarouselController.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // release cancels the running jobs of slotScope. The scope itself stays usable, so
        // launches after a later attach still run.
        release()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val controller = clockTickerController
        val tick = controller.tickRunnable
        val ticking = controller.isTicking
        // isTicking guards against double scheduling; becoming visible runs one tick at once so
        // the clock is current before the next scheduled tick.
        if (!ticking && isVisible) {
            controller.isTicking = true
            tick.run()
            return
        }
        // Hiding removes the pending tick instead of letting it run unseen.
        if (ticking && !isVisible) {
            controller.isTicking = false
            controller.host.hostView.removeCallbacks(tick)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Example: the 10th call with VISIBLE, a refresh view and downloaded files rotates the
        // background; the 9th or 11th does not.
        count++

        if (visibility == View.VISIBLE &&
            refreshView != null &&
            changeBgs.isNotEmpty() &&
            count % 10 == 0
        ) {
            applyRandomBg(refreshView)
        }

        // Letter carousel and photo carousel both run only while the window is visible.
        if (visibility == View.VISIBLE) {
            letterCircleCarouselController.start()
        } else {
            letterCircleCarouselController.stop()
        }
        if (visibility == View.VISIBLE) {
            photoCarouselController.start()
        } else {
            photoCarouselController.isRunning = false
            photoCarouselController.host.hostView.removeCallbacks(photoCarouselController.tickRunnable)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Cleared before anything else so this pass's shortcut list never accumulates regions from
        // earlier passes.
        clearShortcutInfoList()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var intrinsicWidth = measuredWidth
        var intrinsicHeight = measuredHeight
        // Square spans (2x2, 4x4) take the shorter side for both dimensions.
        val size = minOf(measuredWidth, measuredHeight)
        mClockFreeStyleBean?.let { bean ->
            when {
                bean.span_x == 2 && bean.span_y == 2 || bean.span_x == 4 && bean.span_y == 4 -> {
                    intrinsicWidth = size
                    intrinsicHeight = size
                }

                // Targets at or below 0.5 shrink whichever side is too long, so the box always
                // fits the measured size. Example at 0.5: 800x500 becomes 800x400 and 800x300
                // becomes 600x300.
                bean.span_x == 4 && bean.span_y == 2 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 0.5f
                    if (currentRatio >= targetRatio) {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    } else {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    }
                }

                bean.span_x == 2 && bean.span_y == 1 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 0.5f
                    if (currentRatio >= targetRatio) {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    } else {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    }
                }

                // Targets at or above 0.75 narrow the width when the box is too tall but keep the
                // width and derive the height when it is too wide, so the height can exceed the
                // measured one: 2x3 at 400x700 becomes 266x700, at 400x500 becomes 400x600.
                bean.span_x == 2 && bean.span_y == 3 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 1.5f
                    if (currentRatio >= targetRatio) {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    } else {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    }
                }

                bean.span_x == 4 && bean.span_y == 1 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 0.25f
                    if (currentRatio >= targetRatio) {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    } else {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    }
                }

                // Example: 4x3 at 800x500 has ratio 0.625, below 0.75, so the height becomes 600.
                bean.span_x == 4 && bean.span_y == 3 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 0.75f
                    if (currentRatio >= targetRatio) {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    } else {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    }
                }

                bean.span_x == 4 && bean.span_y == 6 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 1.5f
                    if (currentRatio >= targetRatio) {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    } else {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    }
                }

                // Full-screen canvas spans are pixel sizes; at 1080x2000 the ratio 1.85 is below
                // 2400/1080, so the height becomes 2400.
                bean.span_x == 1080 && bean.span_y == 2400 -> {
                    val currentRatio = intrinsicHeight.toFloat() / intrinsicWidth
                    val targetRatio = 2400f / 1080f
                    if (currentRatio >= targetRatio) {
                        intrinsicWidth = (intrinsicHeight / targetRatio).toInt()
                    } else {
                        intrinsicHeight = (intrinsicWidth * targetRatio).toInt()
                    }
                }

                else -> { /* 其他 span 比例保持原样 */ }
            }
        }

        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logError()
        // Sizes only registered top-level children plus the weather rows nested in them.
        for (view in childs) {
            var position: ViewPosition? = null
            if (view.tag is ClockFreeStyleLayerBean) {
                val layerBean = view.tag as ClockFreeStyleLayerBean
                position = layerBean.position
            } else if (view.tag is ViewInfo) {
                val viewInfo = view.tag as ViewInfo
                position = viewInfo.position
            }
            // Gravity from the config is applied on every pass, before the text size is fitted.
            if (view is TextView && view.tag is ViewInfo) {
                val viewInfo = view.tag as ViewInfo
                if (viewInfo.gravity.isNotEmpty()) {
                    view.gravity = parseGravity(viewInfo.gravity)
                }
            }

            // 如果没有 position，根据 text_size 和可用高度逐步缩小字号
            if (position == null && view is TextView && view.tag is ViewInfo) {
                val viewInfo = view.tag as ViewInfo
                val textSizeRatio = viewInfo.text_size
                // Example: 600 px height, 30 units, text_size 2 gives 600 / 30 * 2 * 1.629, about
                // 65.2 px; the size starts at 40 sp and drops 2 px at a time until ascent to
                // descent fits.
                val targetHeight = intrinsicHeight / this.spanYCell * textSizeRatio * 1.629

                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRatio * 20f)
                var descent = view.paint.fontMetrics.descent
                var ascent = view.paint.fontMetrics.ascent
                while (descent - ascent > targetHeight) {
                    view.paint.textSize = view.paint.textSize - 2f
                    descent = view.paint.fontMetrics.descent
                    ascent = view.paint.fontMetrics.ascent
                }

                if (viewInfo.text_font.isNotEmpty()) {
                    applyFontSpecificSizeAdjustment(view, viewInfo.text_font)
                }

                // Measures with UNSPECIFIED on both axes so the view wraps its new text size.
                view.measure(0, 0)
            }

            // Views with a position get cell-based size, margins and text fitting.
            position?.let {
                applyChildMeasure(view, it, intrinsicWidth, intrinsicHeight)
            }

            // Any LinearLayout tagged with a layer bean is treated as weather rows; rows are its
            // child LinearLayouts and items their TextView and ImageView children.
            if (view is LinearLayout && view.tag is ClockFreeStyleLayerBean) {
                val layerBean = view.tag as ClockFreeStyleLayerBean
                val layerType = layerBean.type
                val weatherItemCount = view.childCount
                // Weather 2 always splits the height into three rows; others divide by the actual
                // row count. Example: 600 px gives 200 px rows for weather 2.
                val itemHeight = if (layerType == WEATHER_WIDGET_2_TYPE) {
                    intrinsicHeight.toFloat() / 3f
                } else {
                    intrinsicHeight.toFloat() / weatherItemCount
                }
                // Only weather 3 uses its own font directory; every other type uses weather 2's.
                val resFile = when (layerType) {
                    WEATHER_WIDGET_2_TYPE -> weatherWidget2ResFile
                    WEATHER_WIDGET_3_TYPE -> weatherWidget3ResFile
                    else -> weatherWidget2ResFile
                }
                for (i in 0 until weatherItemCount) {
                    val childView = view.getChildAt(i)

                    if (childView is LinearLayout) {
                        for (j in 0 until childView.childCount) {
                            val textItemView = childView.getChildAt(j)
                            if (textItemView is TextView && textItemView.tag is ViewInfo) {
                                val viewInfo = textItemView.tag as ViewInfo
                                if (viewInfo.text_font.isNotEmpty() && resFile != null) {
                                    setTextFontCached(textItemView, viewInfo.text_font, resFile)
                                }
                                // Text sizing only happens when the config gives a positive
                                // text_size; the value itself is not used beyond that check.
                                if (viewInfo.text_size > 0) {
                                    // Example: 200 px row gives 62 px (weather 3: 132 px); a 4x6
                                    // span then scales it to 30%, 18.6 px.
                                    var dynamicTextSize = (if (layerType == WEATHER_WIDGET_3_TYPE) 0.66f else 0.31f) * itemHeight
                                    if (mClockFreeStyleBean?.span_x == 4 && mClockFreeStyleBean?.span_y == 6) {
                                        dynamicTextSize *= 0.3f
                                    }

                                    paint.textSize = dynamicTextSize
                                    var textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
                                    // Shrinks 2 px at a time until the default-typeface line
                                    // height fits the computed size.
                                    while (textHeight > dynamicTextSize) {
                                        paint.textSize = paint.textSize - 2f
                                        textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
                                    }
                                    textItemView.setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        paint.textSize
                                    )
                                    if (viewInfo.text_font.isNotEmpty()) {
                                        applyFontSpecificSizeAdjustment(textItemView, viewInfo.text_font)
                                    }

                                    // Weather 3 centers each item vertically in its row.
                                    if (layerType == WEATHER_WIDGET_3_TYPE) {
                                        val lp = textItemView.layoutParams
                                        if (lp is LinearLayout.LayoutParams) {
                                            lp.gravity = Gravity.CENTER_VERTICAL
                                            textItemView.layoutParams = lp
                                        }
                                    }
                                }
                            } else if (textItemView is ImageView) {
                                // An ImageView without a ViewInfo tag keeps its layout untouched.
                                val itemViewInfo = textItemView.tag as? ViewInfo ?: continue

                                val originalWidth = itemViewInfo.icon_width
                                val originalHeight = itemViewInfo.icon_height

                                // 4x6 spans shrink icons to 70%.
                                val minSpan =
                                    if (mClockFreeStyleBean?.span_x == 4 && mClockFreeStyleBean?.span_y == 6) {
                                        0.7f
                                    } else {
                                        1.0f
                                    }

                                // Configured icon size in units. Example: 600 px width gives 20 px
                                // per unit, icon_width 3 gives 60 px, times 1.31 is 78 px (weather
                                // 3 stays 60).
                                if (originalWidth > 0 && originalHeight > 0) {
                                    val widthRatio = intrinsicWidth / spanXCell
                                    val heightRatio = intrinsicHeight / spanYCell
                                    val baseMeasuredWidth = (originalWidth * widthRatio * minSpan).toInt()
                                    val baseMeasuredHeight = (heightRatio * originalHeight * minSpan).toInt()
                                    val sizeFactor = if (layerType == WEATHER_WIDGET_3_TYPE) 1f else 1.31f
                                    val finalWidth = (baseMeasuredWidth * sizeFactor).toInt()
                                    val finalHeight = (baseMeasuredHeight * sizeFactor).toInt()

                                    val currentLayoutParams = textItemView.layoutParams
                                    if (currentLayoutParams is LinearLayout.LayoutParams) {
                                        currentLayoutParams.width = finalWidth
                                        currentLayoutParams.height = finalHeight
                                        if (layerType == WEATHER_WIDGET_3_TYPE) {
                                            currentLayoutParams.gravity = Gravity.CENTER_VERTICAL
                                        }
                                    } else {
                                        currentLayoutParams.width = finalWidth
                                        currentLayoutParams.height = finalHeight
                                    }
                                    textItemView.layoutParams = currentLayoutParams
                                } else {
                                    // Without a configured size the icon is a square: 0.41 x 200
                                    // px row = 82 px, or 50 px for weather 3.
                                    val finalIconSize =
                                        ((if (layerType == WEATHER_WIDGET_3_TYPE) 0.25f else 0.41f) * itemHeight * minSpan).toInt()

                                    val currentLayoutParams = textItemView.layoutParams
                                    if (currentLayoutParams is LinearLayout.LayoutParams) {
                                        currentLayoutParams.width = finalIconSize
                                        currentLayoutParams.height = finalIconSize
                                        if (layerType == WEATHER_WIDGET_3_TYPE) {
                                            currentLayoutParams.gravity = Gravity.CENTER_VERTICAL
                                        }
                                    } else {
                                        currentLayoutParams.width = finalIconSize
                                        currentLayoutParams.height = finalIconSize
                                    }
                                    textItemView.layoutParams = currentLayoutParams
                                }
                            }
                        }
                    }
                }
            }
        }

        // Second pass after sizing: each ShortcutView with a bg and a position becomes a tappable
        // region in container pixels.
        for (view in childs) {
            if (view.tag is ViewInfo) {
                val viewInfo = view.tag as? ViewInfo
                if (viewInfo != null && viewInfo.view_type == "ShortcutView" && viewInfo.bg != null) {
                    val viewInfoPosition = viewInfo.position
                    if (viewInfoPosition != null) {
                        val left = intrinsicWidth.toFloat() / this.spanXCell * viewInfoPosition.x
                        val top = intrinsicHeight.toFloat() / this.spanYCell * viewInfoPosition.y
                        val right =
                            left + (intrinsicWidth.toFloat() / this.spanXCell * viewInfoPosition.width)
                        val bottom =
                            top + (intrinsicHeight.toFloat() / this.spanYCell * viewInfoPosition.height)
                        shortcutInfoList.add(
                            ShortcutRegion(
                                className = viewInfo.bg,
                                left = left,
                                top = top,
                                right = right,
                                bottom = bottom
                            )
                        )
                    }
                }
            }
        }

        // Runs after the children were measured above, so fallbacks that use measured sizes see
        // this pass's values.
        collectPanelWidgetRegions(intrinsicWidth, intrinsicHeight)

        // 批量设置电池环形进度条描边宽度
        val minScale = minOf(intrinsicWidth / spanXCell, intrinsicHeight / spanYCell)
        // Stroke uses the smaller unit so rings stay inside non-square boxes. Example: 600x300
        // gives min(20, 10) = 10 px per unit; thickness 1.5 becomes 15 px.
        if (minScale > 0f) {
            batteryController.progressBars.forEach { view ->
                if (view.thicknessInCells > 0) {
                    view.setStrokeWidth(view.thicknessInCells * minScale)
                }
            }
        }

        // Only the container is measured to the corrected box; this view keeps the size from
        // super.onMeasure, so the container can be smaller, or in the tall-ratio branches larger,
        // than this view.
        mWidgetContainer.measure(
            MeasureSpec.makeMeasureSpec(intrinsicWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(intrinsicHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Example: 600x300 box, position (3, 2, 10, 5) gives width 200, height 50, left margin 60, top
     * margin 20; a width or height of 0 or less leaves that layout param as it was.
     */
    private fun applyChildMeasure(
        child: View,
        position: ViewPosition,
        computedWidth: Int,
        computedHeight: Int
    ) {
        if (position.width > 0) {
            val widthFactor = computedWidth / spanXCell
            val exactWidth = position.width * widthFactor
            child.layoutParams.width = exactWidth.toInt()
        }
        if (position.height > 0) {
            val heightFactor = computedHeight / this.spanYCell
            val exactHeight = position.height * heightFactor
            child.layoutParams.height = exactHeight.toInt()
        }

        // Text views with a positive text_size get a font size fitted to the cell height.
        if (child is TextView && child.tag is ViewInfo) {
            val viewInfo = child.tag as ViewInfo
            val textSizeRatio = viewInfo.text_size
            if (textSizeRatio > 0) {
                val availableCellHeight = computedHeight / this.spanYCell
                // Example: 300 px height gives 10 px per unit; text_size 3 gives 39.3 px.
                val targetHeight = availableCellHeight * textSizeRatio * 1.31f
                // With a fixed height, shrinks until the glyph height fits the target and the full
                // line height fits the view.
                if (child.layoutParams.height > 0) {
                    paint.textSize = targetHeight
                    var textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
                    var lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                    while (textHeight > targetHeight || lineHeight > child.layoutParams.height) {
                        paint.textSize = paint.textSize - 2f
                        textHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
                        lineHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
                    }
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.textSize)
                    if (viewInfo.text_font.isNotEmpty()) {
                        applyFontSpecificSizeAdjustment(child, viewInfo.text_font)
                    }
                } else {
                    // Without a fixed height, starts from text_size x 20 sp and shrinks to the
                    // target as onMeasure does, then measures to wrap.
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRatio * 20f)
                    var descent = child.paint.fontMetrics.descent
                    var ascent = child.paint.fontMetrics.ascent
                    while (descent - ascent > targetHeight) {
                        child.paint.textSize = child.paint.textSize - 2f
                        descent = child.paint.fontMetrics.descent
                        ascent = child.paint.fontMetrics.ascent
                    }
                    if (viewInfo.text_font.isNotEmpty()) {
                        applyFontSpecificSizeAdjustment(child, viewInfo.text_font)
                    }
                    child.measure(0, 0)
                }
            }
        }

        // Margins are set only when the params support them; the position origin becomes the left
        // and top margin.
        if (child.layoutParams is MarginLayoutParams) {
            val marginParams = child.layoutParams as MarginLayoutParams
            val horizontalFactor = computedWidth / spanXCell
            marginParams.leftMargin = (position.x * horizontalFactor).toInt()
            val verticalFactor = computedHeight / this.spanYCell
            marginParams.topMargin = (position.y * verticalFactor).toInt()

            // Pins the view to the parent's top-start with zero bias so the margins act as plain
            // offsets, clears the bottom and end constraints, and passes dim_ratio as the
            // dimension ratio.
            if (child.parent is ConstraintLayout) {
                val childParams = child.layoutParams as ConstraintLayout.LayoutParams
                childParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                childParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                childParams.dimensionRatio = position.dim_ratio
                childParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                childParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                childParams.verticalBias = 0f
                childParams.horizontalBias = 0f
                child.layoutParams = childParams
            }
        }

        // A size of 0 or less is measured UNSPECIFIED, so the view wraps its content.
        child.measure(
            if (child.layoutParams.width > 0) {
                MeasureSpec.makeMeasureSpec(child.layoutParams.width, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            },
            if (child.layoutParams.height > 0) {
                MeasureSpec.makeMeasureSpec(child.layoutParams.height, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
        )
    }

    /**
     * Driven by the layer bean's view list rather than the view tree; the tree is used only to
     * find a measured size for views without one in the config.
     */
    private fun collectCountdownWidgetRegions(
        root: View,
        layerType: String,
        layerBean: ClockFreeStyleLayerBean,
        cw: Int,
        ch: Int
    ) {
        layerBean.views?.forEach { viewInfo ->
            val pos = viewInfo.position

            if (pos != null && pos.width > 0 && pos.height > 0) {
                val left = cw.toFloat() / this.spanXCell * pos.x
                val top = ch.toFloat() / this.spanYCell * pos.y
                val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                panelWidgetRegionList.add(
                    PanelRegion(
                        layerType = layerType,
                        viewInfo = viewInfo,
                        left = left,
                        top = top,
                        right = right,
                        bottom = bottom
                    )
                )
            } else if (pos != null && pos.x >= 0 && pos.y >= 0 && root is ViewGroup) {
                // Views whose matching child is missing or unmeasured get no region.
                findViewByViewInfo(root, viewInfo)?.let { matchedView ->
                    if (matchedView.measuredWidth > 0 && matchedView.measuredHeight > 0) {
                        val left = cw.toFloat() / this.spanXCell * pos.x
                        val top = ch.toFloat() / this.spanYCell * pos.y
                        val right = left + matchedView.measuredWidth
                        val bottom = top + matchedView.measuredHeight
                        panelWidgetRegionList.add(
                            PanelRegion(
                                layerType = layerType,
                                viewInfo = viewInfo,
                                left = left,
                                top = top,
                                right = right,
                                bottom = bottom
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Depth-first; a view matches on equal view_id or equal text, so two views sharing text
     * resolve to whichever comes first.
     */
    private fun findViewByViewInfo(root: ViewGroup, targetViewInfo: ViewInfo): View? {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            val currentViewInfo = child.tag as? ViewInfo
            if (currentViewInfo != null) {
                val sameViewId = currentViewInfo.view_id == targetViewInfo.view_id
                val sameText = currentViewInfo.text == targetViewInfo.text
                if (sameViewId || sameText) return child
            }
            if (child is ViewGroup) {
                val found = findViewByViewInfo(child, targetViewInfo)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * Region edges are inclusive; layer types without a branch below do nothing on tap.
     */
    fun handlePanelWidgetClick(x: Float, y: Float) {
        val hitRegionList = panelWidgetRegionList.filter { region ->
            x >= region.left && x <= region.right && y >= region.top && y <= region.bottom
        }
        if (hitRegionList.isEmpty()) return
        // The smallest hit region wins
        val selectedRegion = hitRegionList.minByOrNull { region ->
            (region.right - region.left) * (region.bottom - region.top)
        } ?: return
        // Smallest area wins: a point inside a 100x100 layer region and a 20x30 view region
        // selects the 600 px² one.
        when (selectedRegion.layerType) {
            BATTERY_WIDGET_1_TYPE -> {
                openBatterySettings()
            }
            COUNTDOWN_WIDGET_1_TYPE -> {
                openCalendarApp()
            }
            SIMPLE_CALENDAR_1_TYPE -> {
                openCalendarApp()
            }
            COMPLETE_CALENDAR_1_TYPE -> {
                openCalendarApp()
            }
            // Time-like text opens a clock app, anything else a calendar.
            CUSTOM_TEXT_CLOCK_TYPE -> {
                val viewInfo = selectedRegion.viewInfo
                if (isSpecialTextClock(viewInfo)) {
                    openClockApp()
                } else {
                    openCalendarApp()
                }
            }
            TEXT_FORMAT_RAM -> {
                openMemorySettings()
            }
        }
    }

    private fun isSpecialTextClock(viewInfo: ViewInfo?): Boolean {
        if (viewInfo == null || (viewInfo.view_type != "TextClock" && viewInfo.view_type != "TextView")) return false
        val text = viewInfo.text
        // True for the digit slot keys, for text containing HH, mm, ss, hh or the letter a, and
        // for today_length or latest_alarm; only TextClock and TextView entries qualify.
        return digitSlots.contains(text) ||
            text.contains("HH") ||
            text.contains("mm") ||
            text.contains("ss") ||
            text.contains("hh") ||
            text.contains("a") ||
            text.contains("aa") ||
            text == "today_length" ||
            text == "latest_alarm"
    }

    fun clearPanelWidgetRegionList() {
        panelWidgetRegionList.clear()
    }

    fun clearShortcutInfoList() {
        shortcutInfoList.clear()
    }

    /**
     * Clears and rebuilds the whole list from the registered top-level children; cw and ch are the
     * container's corrected size.
     */
    fun collectPanelWidgetRegions(cw: Int, ch: Int) {
        clearPanelWidgetRegionList()

        childs.forEach { child ->
            val tag = child.tag
            if (tag is ClockFreeStyleLayerBean) {
                when (val layerType = tag.type) {
                    // Each view of a custom text clock gets its own region so a tap can choose
                    // clock or calendar per view.
                    CUSTOM_TEXT_CLOCK_TYPE -> {
                        tag.views?.forEach { viewInfo ->
                            val pos = viewInfo.position
                            if (pos != null && pos.width > 0 && pos.height > 0) {
                                val left = cw.toFloat() / this.spanXCell * pos.x
                                val top = ch.toFloat() / this.spanYCell * pos.y
                                val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                                val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                                panelWidgetRegionList.add(
                                    PanelRegion(
                                        layerType = CUSTOM_TEXT_CLOCK_TYPE,
                                        viewInfo = viewInfo,
                                        left = left,
                                        top = top,
                                        right = right,
                                        bottom = bottom
                                    )
                                )
                            } else if (pos != null && pos.x >= 0 && pos.y >= 0) {
                                // The layer root is cast to ViewGroup for the measured-size
                                // lookup.
                                val matchedView = findViewByViewInfo(child as ViewGroup, viewInfo)
                                if (matchedView != null && matchedView.measuredWidth > 0 && matchedView.measuredHeight > 0) {
                                    val left = cw.toFloat() / this.spanXCell * pos.x
                                    val top = ch.toFloat() / this.spanYCell * pos.y
                                    val right = left + matchedView.measuredWidth
                                    val bottom = top + matchedView.measuredHeight
                                    panelWidgetRegionList.add(
                                        PanelRegion(
                                            layerType = CUSTOM_TEXT_CLOCK_TYPE,
                                            viewInfo = viewInfo,
                                            left = left,
                                            top = top,
                                            right = right,
                                            bottom = bottom
                                        )
                                    )
                                }
                            }
                        }
                    }
                    BATTERY_WIDGET_1_TYPE -> collectBatteryWidgetRegions(
                        root = child,
                        layerType = layerType,
                        cw = cw,
                        ch = ch
                    )
                    COUNTDOWN_WIDGET_1_TYPE, COUNTDOWN_WIDGET_2_TYPE -> collectCountdownWidgetRegions(
                        root = child,
                        layerType = layerType,
                        layerBean = tag,
                        cw = cw,
                        ch = ch
                    )
                    // Calendars get one region for the whole layer position, without a ViewInfo.
                    SIMPLE_CALENDAR_1_TYPE -> {
                        tag.position?.let { pos ->
                            if (pos.width > 0 && pos.height > 0) {
                                val left = cw.toFloat() / this.spanXCell * pos.x
                                val top = ch.toFloat() / this.spanYCell * pos.y
                                val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                                val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                                panelWidgetRegionList.add(
                                    PanelRegion(
                                        layerType = SIMPLE_CALENDAR_1_TYPE,
                                        viewInfo = null,
                                        left = left,
                                        top = top,
                                        right = right,
                                        bottom = bottom
                                    )
                                )
                            }
                        }
                    }
                    COMPLETE_CALENDAR_1_TYPE -> {
                        tag.position?.let { pos ->
                            if (pos.width > 0 && pos.height > 0) {
                                val left = cw.toFloat() / this.spanXCell * pos.x
                                val top = ch.toFloat() / this.spanYCell * pos.y
                                val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                                val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                                panelWidgetRegionList.add(
                                    PanelRegion(
                                        layerType = COMPLETE_CALENDAR_1_TYPE,
                                        viewInfo = null,
                                        left = left,
                                        top = top,
                                        right = right,
                                        bottom = bottom
                                    )
                                )
                            }
                        }
                    }
                    // Note regions come from on-screen positions of tagged images, not from config
                    // positions.
                    NOTE_WIDGET_1_TYPE -> {
                        collectNoteWidgetRegions(
                            root = child,
                            cw = cw,
                            ch = ch
                        )
                    }
                }
            } else if (tag is ViewInfo && tag.text == "ram_size") {
                // RAM text outside layers is labelled with its own text, ram_size, so
                // handlePanelWidgetClick opens memory settings.
                val pos = tag.position
                if (pos != null && pos.width > 0 && pos.height > 0) {
                    val left = cw.toFloat() / this.spanXCell * pos.x
                    val top = ch.toFloat() / this.spanYCell * pos.y
                    val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                    val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                    panelWidgetRegionList.add(
                        PanelRegion(
                            layerType = tag.text,
                            viewInfo = tag,
                            left = left,
                            top = top,
                            right = right,
                            bottom = bottom
                        )
                    )
                } else if (pos != null && pos.x >= 0 && pos.y >= 0) {
                    // Without a usable width and height the region still takes them from the
                    // position, so its extent follows whatever values are configured.
                    val left = cw.toFloat() / this.spanXCell * pos.x
                    val top = ch.toFloat() / this.spanYCell * pos.y
                    val right = left + (cw.toFloat() / this.spanXCell * pos.width)
                    val bottom = top + (ch.toFloat() / this.spanYCell * pos.height)
                    panelWidgetRegionList.add(
                        PanelRegion(
                            layerType = tag.text,
                            viewInfo = tag,
                            left = left,
                            top = top,
                            right = right,
                            bottom = bottom
                        )
                    )
                }
            }
        }
    }

    /**
     * 仅使用缓存字体同步设置字体。
     */
    private fun setTextFontCached(tv: TextView, textFont: String, resParentFile: File) {
        // Cache only: measuring cannot suspend, so an uncached font leaves the typeface unchanged
        // until some other path loads it.
        val typeface = viewInfoBinder.widgetView.assetLoader.getCachedTypeface(resParentFile, textFont)
        if (typeface != null && typeface != Typeface.DEFAULT) {
            tv.typeface = typeface
        }
    }

    override fun setTextViewTextCompat(text: String, textView: TextView) {
        setTextViewText(text, textView)
    }

    /**
     * Dispatches on the whole text: known keys get live values, everything else is shown literally
     * or as a random quote.
     */
    private fun setTextViewText(text: String, textView: TextView) {
        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logError()
        when (text) {
            TEXT_FORMAT_DAY_1 -> {
                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // Leap years are those divisible by 4 but not 100, or by 400. Example: day 45 of a
                // non-leap year gives "Day: 45/365".
                val formatValue =
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 366 else 365
                textView.text = text.replace("ddd/day", "$day/$formatValue")
            }

            TEXT_FORMAT_WEEK -> {
                val calendar = Calendar.getInstance()
                // Abbreviated month, day of month with the suffix from getDaySuffix, two spaces,
                // abbreviated weekday.
                textView.text = "${DateFormat.format("MMM", calendar)} " +
                        "${calendar.get(Calendar.DAY_OF_MONTH)}${getDaySuffix(calendar.get(Calendar.DAY_OF_MONTH))},  " +
                        "${DateFormat.format("EEE", calendar)}"
            }

            // Values that may take time are filled later on slotScope; the view shows its current
            // text until then.
            TEXT_FORMAT_RAM -> {
                fillTextAsync(textView) { systemInfoProvider.getRamText() }
            }

            TEXT_FORMAT_BATTERY -> {
                // The battery controller keeps this view so battery updates can rewrite it.
                this.batteryController.batteryTextView = textView
                fillTextAsync(textView) { systemInfoProvider.getBatteryLevelText() }
            }

            TEXT_FORMAT_DAY_2 -> {
                textView.text = text.replace("ddd", Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString())
            }

            TEXT_LATEST_ALARM -> {
                fillTextAsync(textView) { systemInfoProvider.getLatestAlarmText() }
            }

            TEXT_FORMAT_STORAGE -> {
                fillTextAsync(textView) { systemInfoProvider.getStorageText() }
            }

            TEXT_FORMAT_COUNTDOWN_NEW_YEAR -> {
                val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // Days left until the next new year: day 1 of a non-leap year gives 365, day 365
                // gives 1.
                val totalDays = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 367 else 366
                textView.text = (totalDays - dayOfYear).toString()
            }

            TEXT_FORMAT_TODAY -> {
                val minutesOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 +
                        Calendar.getInstance().get(Calendar.MINUTE)
                // Share of the day passed, truncated: 18:00 is 1080 of 1440 minutes, "75%".
                val progress = (minutesOfDay / 1440f * 100f).toInt().toString() + "%"
                textView.text = progress
            }

            // Only "ww" is replaced, by the week of the year: "Wk ww/52" in week 7 becomes "Wk
            // 7/52".
            TEXT_FORMAT_WEEK_5, TEXT_FORMAT_WEEK_6, TEXT_FORMAT_WEEK_3, TEXT_FORMAT_WEEK_4, TEXT_FORMAT_WEEK_2, TEXT_FORMAT_WEEK_1 -> {
                textView.text =
                    text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
            }

            // Digit slots are handed to the ticker, which writes them; the text is left unchanged
            // until the first tick.
            TEXT_FORMAT_HOUR_FIRST, TEXT_FORMAT_HOUR_SECOND, TEXT_FORMAT_MINUTE_FIRST, TEXT_FORMAT_MINUTE_SECOND -> {
                clockTickerController.textViews[text] = textView
                clockTickerController.start()
            }

            else -> {
                // "A;;B;;C" shows one of the three at random and keeps the list in quoteTexts.
                if (text.contains(";;")) {
                    quoteTexts = text.split(";;")
                    textView.text = text.split(";;").random()
                } else {
                    textView.text = text
                }
            }
        }
    }

    /**
     * The text is assigned after build returns, on slotScope's main dispatcher; the job counts
     * toward awaitRenderReady.
     */
    private fun fillTextAsync(textView: TextView, build: suspend () -> String) {
        slotScope.launch {
            textView.text = build()
        }
    }

    /**
     * Only uppercase HH changes, e.g. "HH:mm" becomes "hh:mm".
     */
    private fun convertTo12HourFormat(format: String): String {
        return format.replace("HH", "hh")
    }

    fun getWidgetType(): String? = widgetType

    fun setWidgetType(widgetType: String?) {
        this.widgetType = widgetType
    }

    open fun updateType(type: String?) {
        this.widgetType = type
        // Category comes from shared preferences keyed by widgetId; an unsaved category reads as
        // "".
        val category = context.getSharedPreferences("widget_cfg_pref_name", 0)
            .getString("pref_widget_category_$widgetId", "")!!
        LauncherLog.INSTANCE.warn("\u6d4b\u8bd5")
        TaggedWrapper.logError()
        widgetCategory = category
        // Asset lookups are switched to the new type and category before the rebuild starts.
        assetLoader.widgetType = widgetType
        assetLoader.widgetCategory = widgetCategory
        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logError()
        // Cancelling the previous rebuild keeps two builds from filling the same container.
        parseJob?.cancel()
        parseJob = slotScope.launch {
            updateSpan()
            // Read only after updateSpan returns, so a callback set during the rebuild also fires
            // now.
            val callback = pendingRenderReadyCallback
            pendingRenderReadyCallback = null
            callback?.invoke()
        }
    }

    /**
     * Sets the callback before rebuilding; a second call before the first rebuild finishes
     * replaces the first callback, which then never runs.
     */
    fun updateType(type: String?, onRenderReady: (() -> Unit)?) {
        pendingRenderReadyCallback = onRenderReady
        updateType(type)
    }

    /**
     * The flag picks the slot: true stores the weather 3 directory, false the weather 2 one.
     */
    override fun setWeatherWidgetResFileCompat(widget3: Boolean, file: File?) {
        if (widget3) weatherWidget3ResFile = file else weatherWidget2ResFile = file
    }

    private suspend fun resolveTypeface(textFont: String, resParentFile: File): Typeface? {
        return assetLoader.resolveTypeface(textFont, resParentFile)
    }

    private fun parseGravity(gravityStr: String): Int {
        return WidgetViewBinder.parseGravity(gravityStr)
    }

    private fun applyFontSpecificSizeAdjustment(tv: TextView, textFont: String) {
        WidgetViewBinder.applyFontScale(tv, textFont)
    }

    override suspend fun resolveShortcutIconsCompat(
        resFile: File,
        jsonIcons: List<String>
    ): List<String> {
        return shortcutController.resolveShortcutIcons(resFile, jsonIcons)
    }

    override fun setSimpleCalendar1StateCompat(
        binding: CalendarBinding?,
        dayInfo: ViewInfo?,
        days: List<TextView>?
    ) {
        this.simpleCalendar1Binding = binding
        this.simpleCalendar1DayInfo = dayInfo
        // Any List that is not an ArrayList is stored as null, which disables
        // applyCalendarSpacing.
        @Suppress("UNCHECKED_CAST")
        this.simpleCalendar1Days = days as? ArrayList<TextView>
    }

    /**
     * Recorded for applyTodayCircleBackground, which draws the circle once the cell has a size.
     */
    override fun addTodayCellInfoCompat(
        cellView: TextView,
        originalBackground: Drawable?,
        circleColor: String,
        textColor: String,
        gridLayout: GridLayout,
        dateRowCount: Int
    ) {
        todayCellInfoList.add(TodayCellInfo(cellView, originalBackground, circleColor, textColor, gridLayout, dateRowCount))
    }

    /**
     * Cells drawn are removed from the list; cells still without a size stay and are retried after
     * the next layout.
     */
    fun applyTodayCircleBackground() {
        if (todayCellInfoList.isEmpty()) return
        val iterator = todayCellInfoList.iterator()
        var pending = false
        while (iterator.hasNext()) {
            val info = iterator.next()
            val textColor = info.textColor
            val grid = info.gridLayout
            val cell = info.cellView
            var cellWidth = cell.measuredWidth
            var cellHeight = cell.measuredHeight
            // Cell not measured yet: estimate from the grid (7 columns)
            if (cellWidth <= 0 || cellHeight <= 0) {
                // Estimate from the grid: 7 columns, and 80% of its height over the date rows.
                // Example: 700x500 grid with 5 rows gives 100x80 cells.
                val gridWidth = grid.measuredWidth
                val gridHeight = grid.measuredHeight
                if (gridWidth > 0 && gridHeight > 0) {
                    cellWidth = gridWidth / 7
                    cellHeight = (gridHeight * 0.8f / info.dateRowCount).toInt()
                }
            }
            if (cellWidth > 0 && cellHeight > 0) {
                val circle = GradientDrawable()
                circle.shape = GradientDrawable.OVAL
                // An unparseable circle color leaves the circle transparent.
                try {
                    circle.setColor(Color.parseColor(info.circleColor))
                } catch (e: Exception) {
                    circle.setColor(0)
                }
                // Circle is 90% of the cell height, centered by insets: a 100x60 cell gives a 54
                // px circle with 23 px side and 3 px top and bottom insets.
                val diameter = (cellHeight * 0.9f).toInt()
                val horizontalInset = ((cellWidth - diameter) / 2).coerceAtLeast(0)
                val verticalInset = ((cellHeight - diameter) / 2).coerceAtLeast(0)
                val inset = InsetDrawable(circle, horizontalInset, verticalInset, horizontalInset, verticalInset)
                val original = info.originalBackground
                // The original background stays underneath the circle.
                val layers: Array<Drawable> = if (original != null) arrayOf(original, inset) else arrayOf(inset)
                cell.background = LayerDrawable(layers)
                cell.gravity = Gravity.CENTER
                cell.setPadding(0, 0, 0, 0)
                if (textColor.isNotEmpty()) {
                    try {
                        cell.setTextColor(Color.parseColor(textColor))
                    } catch (e: Throwable) {
                    }
                }
                iterator.remove()
                continue
            }
            pending = true
        }
        // The listener removes itself before retrying, and a retry that still finds unmeasured
        // cells adds a fresh one, so retries continue on each layout until every cell is drawn.
        if (pending) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyTodayCircleBackground()
                }
            })
        }
    }

    override fun onShapeableViewParsedCompat(info: ViewInfo, view: View) {
        if (view is ShapeableImageView || view is SmoothImageView) {
            // Registered once per view; its background is captured on every call, so the latest
            // parsed background is the one restored later.
            if (view !in shapeableImageViews) {
                shapeableImageViews.add(view)
            }
            val bg = (view as AppCompatImageView).background
            if (bg != null) {
                originalBgDrawables[view] = bg
            }
        }

        // A bg of "background.png" or any name ending in it marks the full-screen background,
        // which is center-cropped to fill the screen.
        if (isFullScreenCanvasTemplate() &&
            (info.bg == "background.png" || info.bg?.endsWith("background.png") == true)
        ) {
            fullScreenBgView = view
            if (view is ImageView) {
                view.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    fun getFullScreenBackgroundView(): View? = fullScreenBgView

    /**
     * 全屏 Canvas 模板：span_x 与 span_y 均大于 100。
     */
    fun isFullScreenCanvasTemplate(): Boolean {
        // Spans above 100 are pixel sizes rather than grid cells: 1080x2400 is full-screen, 4x2 is
        // not.
        return mClockFreeStyleBean?.let { it.span_x > 100 && it.span_y > 100 } ?: false
    }

    /**
     * Open hook for subclasses; empty here.
     */
    open fun onShortcutInfoChanged() {}

    /**
     * Applies at once to the views registered so far; the stored value is used again only on the
     * next call to this setter or setHideBackgroundImages.
     */
    fun setBackgroundColorOverride(color: Int?) {
        backgroundColorOverride = color
        applyBackgroundColorOverrideToAll()
    }

    /**
     * 控制全屏 Canvas 模板下是否隐藏所有背景图。
     * true = 隐藏背景，false = 正常显示背景图。
     */
    fun setHideBackgroundImages(hide: Boolean) {
        hideBackgroundImages = hide
        applyBackgroundColorOverrideToAll()
    }

    /**
     * Only registered views are sized in onMeasure and scanned for click regions.
     */
    override fun registerChild(view: View) {
        childs.add(view)
    }

    override fun registerDigitImageViewCompat(info: ViewInfo, imageView: ImageView) {
        registerDigitImageView(info, imageView)
    }

    private fun registerDigitImageView(info: ViewInfo, imageView: ImageView) {
        // A ViewInfo with a role color resolves with no clock color; otherwise its clock_color
        // picks the palette.
        val colorStyle = if (info.role_color.isNotEmpty()) {
            ClockColorPalette.resolve(null, 0)
        } else {
            ClockColorPalette.resolve(info.clock_color, null)
        }
        LauncherLog.INSTANCE.warn("ComposeDigitClock")
        TaggedWrapper.logWarn()
        // Keyed by the slot text, so a second view for the same slot replaces the first.
        clockTickerController.imageViews[info.text] = DigitImageHolder(imageView, colorStyle.colorKey)
        clockTickerController.start()
    }

    override fun registerLetterCircleCarouselCompat(
        view: View,
        words: List<String>,
        letterColor: Int,
        circleColor: Int,
        typeface: Typeface?
    ) {
        val controller = letterCircleCarouselController
        val host = controller.host
        val letterView = view as? LetterCircleView
        if (letterView != null) {
            controller.entries.add(LetterCircleEntry(letterView, words, letterColor, circleColor, typeface, 0))
            // When detached, the carousel starts later from onAttachedToWindow instead.
            if (host.hostView.isAttachedToWindow) {
                controller.start()
            }
        }
    }

    /**
     * 只更新已登记条目的 Typeface。
     */
    override fun updateLetterCircleTypefaceCompat(
        view: View,
        typeface: Typeface?
    ) {
        val entries = letterCircleCarouselController.entries
        // Matched by identity; the stored index carries over so the carousel continues from its
        // current word.
        val index = entries.indexOfFirst { it.view === view }
        if (index >= 0) {
            val entry = entries[index]
            entries[index] = LetterCircleEntry(entry.view, entry.words, entry.letterColor, entry.circleColor, typeface, entry.index)
        }
    }

    override fun registerPhotoCarouselCompat(view: View, images: List<Drawable>) {
        val controller = photoCarouselController
        val host = controller.host
        if (images.isNotEmpty()) {
            val imageView = view as? ImageView
            if (imageView != null) {
                controller.items.add(CarouselItem(imageView, images))
                // The first image shows immediately; the carousel then cycles through the rest,
                // starting now only if attached.
                imageView.background = images[0]
                if (host.hostView.isAttachedToWindow) {
                    controller.start()
                }
            }
        }
    }

    override fun getFreeStyleWidgetViewCompat(): FreeStyleWidgetView? = freeStyleWidgetView

    override fun setFreeStyleWidgetViewCompat(view: FreeStyleWidgetView?) {
        freeStyleWidgetView = view
    }

    /**
     * Redraws and rebuilds with the current type.
     */
    open fun setColorGroup(group: ColorGroup?) {
        invalidate()
        updateType(widgetType)
    }

    open fun getWallpaperColor(): Int? = wallpaperColor

    /**
     * Only stored; blending picks it up during the next rebuild, when parsing calls
     * getColorByRole.
     */
    open fun setWallpaperColor(color: Int?) {
        this.wallpaperColor = color
    }

    /**
     * Becomes the desktop text color and, on the UI thread, the color of every registered text
     * view.
     */
    open fun setAdapterWallpaperColor(color: Int) {
        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logError()
        desktopTextColor = color
        post { setAdapterTextColor(this, color) }
    }

    fun release() {
        // Children cancelled first so pending async binds stop before receivers and controllers
        // are torn down.
        slotScope.coroutineContext.cancelChildren()
        TaggedWrapper.logWarn(widgetId)
        val battery = batteryController
        // Each teardown step swallows its own failure, so a receiver that was never registered
        // does not stop the remaining steps.
        try {
            battery.host.hostContext.unregisterReceiver(battery.batteryReceiver)
        } catch (e: Throwable) {
        }
        val gallery = galleryCropController
        try {
            gallery.cropLauncher?.unregister()
        } catch (e: Throwable) {
        }
        // Fields are cleared after unregistering, so a later call finds nothing to tear down
        // again.
        gallery.cropLauncher = null
        gallery.pendingCropTarget = null
        gallery.focusedPhotoView = null
        // Timers stop by removing pending callbacks from this view, mirroring
        // onVisibilityAggregated and onWindowVisibilityChanged.
        clockTickerController.isTicking = false
        clockTickerController.host.hostView.removeCallbacks(clockTickerController.tickRunnable)
        letterCircleCarouselController.stop()
        photoCarouselController.isRunning = false
        photoCarouselController.host.hostView.removeCallbacks(photoCarouselController.tickRunnable)
        musicController.release()
        // The observer is dropped even when unsubscribing fails.
        val observer = widgetApplyObserver
        if (observer != null) {
            try {
                ThemeWidgetBus.events.unsubscribe(observer)
            } catch (e: Throwable) {
            }
        }
        widgetApplyObserver = null
        val weather = weatherController
        // The flag is cleared after unregistering so the receiver is not unregistered twice.
        if (weather.receiverRegistered) {
            try {
                weather.host.hostContext.unregisterReceiver(weather.weatherReceiver)
            } catch (e: Throwable) {
            }
            weather.receiverRegistered = false
        }
    }

    fun openBatterySettings() {
        val actions = arrayOf(
            "android.intent.action.POWER_USAGE_SUMMARY",
            "android.settings.BATTERY_SAVER_SETTINGS",
            "android.settings.BATTERY_SETTINGS",
            "com.android.settings.action.BATTERY_SETTINGS"
        )
        // The first action with a matching activity wins; startActivity throws when none exists
        // and the next action is tried. FLAG_ACTIVITY_NEW_TASK is needed because the context may
        // not be an Activity.
        for (action in actions) {
            try {
                val intent = Intent(action)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            } catch (e: Exception) {
            }
        }
        // Last resort is the general settings screen; if that fails too the error is only logged.
        try {
            val intent = Intent("android.settings.SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openBatterySettings: \u6240\u6709\u65b9\u5f0f\u6253\u5f00\u8bbe\u7f6e\u5747\u5931\u8d25", e)
        }
    }

    /**
     * Opens the default calendar through the APP_CALENDAR category, falling back to the launch
     * intent of one known calendar package; every failure is logged, not thrown.
     */
    fun openCalendarApp() {
        try {
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.APP_CALENDAR")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openCalendarApp: \u6253\u5f00\u65e5\u5386\u5e94\u7528\u5931\u8d25", e)
            try {
                val launchIntent = context.packageManager.getLaunchIntentForPackage("com.android.calendar")
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(launchIntent)
                }
            } catch (e2: Exception) {
                Log.e(TAG, "openCalendarApp: \u5907\u7528\u65b9\u5f0f\u6253\u5f00\u65e5\u5386\u5e94\u7528\u5931\u8d25", e2)
            }
        }
    }

    fun openClockApp() {
        val packages = arrayOf(
            "com.android.deskclock",
            "com.coloros.alarmclock",
            "com.miui.alarmclock",
            "com.samsung.android.clockpackage",
            "com.huawei.android.totemclock",
            "com.vivo.clock",
            "com.oppo.alarmclock"
        )
        // Tries a fixed list of clock packages in order and launches the first with a launch
        // intent; with none installed only an error is logged.
        for (pkg in packages) {
            try {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(launchIntent)
                    return
                }
            } catch (e: Exception) {
            }
        }
        Log.e(TAG, "openClockApp: \u6240\u6709\u65f6\u949f\u5e94\u7528\u5305\u540d\u90fd\u65e0\u6cd5\u6253\u5f00")
    }

    fun openMemorySettings() {
        val actions = arrayOf(
            "android.settings.INTERNAL_STORAGE_SETTINGS",
            "android.settings.MEMORY_CARD_SETTINGS"
        )
        // Storage settings screens are tried in order, then the device info screen, and failures
        // are only logged.
        for (action in actions) {
            try {
                val intent = Intent(action)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            } catch (e: Exception) {
            }
        }
        try {
            val intent = Intent("android.settings.DEVICE_INFO_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openMemorySettings: \u6240\u6709\u65b9\u5f0f\u6253\u5f00\u8bbe\u7f6e\u5747\u5931\u8d25", e)
        }
    }

    /**
     * Builds a new list on each call from the view tree under this view.
     */
    fun getAllLottieViews(): List<LottieAnimationView> {
        val list = ArrayList<LottieAnimationView>()
        lottieController.collectLottieViews(this, list)
        return list
    }

    fun prepareLottieForBitmapRender() {
        val list = ArrayList<LottieAnimationView>()
        lottieController.collectLottieViews(this, list)
        for (view in list) {
            // Pauses only compositions that are loaded and running; nothing here resumes them.
            if (view.composition != null && view.isAnimating) {
                view.pauseAnimation()
            }
        }
    }

    /**
     * 等待所有 Lottie 动画加载完成。
     */
    @JvmOverloads
    fun waitForLottieLoaded(timeoutMs: Long = 5000L): Boolean {
        // Returns true at once when no Lottie load is pending.
        if (lottieController.pendingCount <= 0) return true

        val latch = CountDownLatch(1)
        // Replaces any earlier onAllLoaded callback; the calling thread blocks until the loads
        // finish or the timeout passes.
        lottieController.onAllLoaded = { latch.countDown() }

        return try {
            // False on timeout.
            latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Interruption returns false and restores the thread's interrupt flag for its caller.
            Log.e(TAG, "waitForLottieLoaded: \u7b49\u5f85\u88ab\u4e2d\u65ad")
            Thread.currentThread().interrupt()

            false
        }
    }

    fun getActiveSlotJobs(): Int {
        val job = slotScope.coroutineContext[Job] ?: return 0
        // Counts still-active direct children of the supervisor job, that is every launch on
        // slotScope still running; 0 if the context has no Job.
        return job.children.count { it.isActive }
    }

    /**
     * 后台线程上轮询，直到 slotScope 没有活跃子任务且保持 settleMs；主线程上只做一次检查。
     */
    @Throws(InterruptedException::class)
    fun awaitRenderReady(timeoutMs: Long = 5000L, settleMs: Long = 120L): Boolean {
        // Off the main thread the call may block: it polls until slotScope has had no active
        // children for settleMs, or gives up at the deadline.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val deadline = SystemClock.elapsedRealtime() + timeoutMs
            // -1 means the scope is not idle yet; any active job resets it, so the settle period
            // must pass without interruption.
            var idleSince = -1L
            while (SystemClock.elapsedRealtime() < deadline) {
                if (getActiveSlotJobs() == 0) {
                    val now = SystemClock.elapsedRealtime()
                    if (idleSince < 0L) {
                        idleSince = now
                    }
                    // Example: idle from t = 0 with 120 ms settle returns true at the first poll
                    // at or after t = 120 ms.
                    if (now - idleSince >= settleMs) {
                        return true
                    }
                } else {
                    idleSince = -1L
                }
                // Sleeping keeps the poll from spinning on the CPU while jobs run.
                Thread.sleep(AWAIT_POLL_INTERVAL_MS)
            }
            return false
        }
        LauncherLog.INSTANCE.warn(TAG)
        TaggedWrapper.logWarn()
        // On the main thread blocking would stall the very jobs being waited for, so it only
        // checks once: rebuild finished and no active jobs.
        return isParseCompleted() && getActiveSlotJobs() == 0
    }

    /**
     * 解析任务是否已结束（无任务时视为已结束）。
     */
    fun isParseCompleted(): Boolean = parseJob?.isCompleted != false
}
