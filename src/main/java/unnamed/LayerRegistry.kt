package unnamed

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import java.io.File
import java.util.Calendar

/** Builds one layer of a free-style widget into the widget's container. */
fun interface LayerParser {
    suspend fun parse(host: ComposeWidgetView, layer: ClockFreeStyleLayerBean, resParentFile: File)
}

/**
 * The layer parsers by layer type. View layers add each view of the layer, bound from its info
 * and placed by its position; the analog clock turns its hour, minute and second hands; battery
 * and weather layers go to their controllers.
 */
object LayerRegistry {

    private val viewsLayer = LayerParser { host, layer, resParentFile ->
        addViews(host, layer, resParentFile)
    }

    private val analogClockLayer = LayerParser { host, layer, resParentFile ->
        val frame = addViews(host, layer, resParentFile)
        val hands = ArrayList<Pair<ImageView, Int>>()
        for (i in 0 until frame.childCount) {
            val child = frame.getChildAt(i) as? ImageView ?: continue
            val id = (child.tag as? com.welrovan.cmnwidgetsdk.bean.ViewInfo)?.view_id ?: continue
            when {
                id.startsWith("hour") -> hands.add(child to Calendar.HOUR)
                id.startsWith("minute") -> hands.add(child to Calendar.MINUTE)
                id.startsWith("second") -> hands.add(child to Calendar.SECOND)
            }
        }
        val tick = object : Runnable {
            override fun run() {
                val now = Calendar.getInstance()
                val minute = now.get(Calendar.MINUTE)
                val second = now.get(Calendar.SECOND)
                for ((hand, field) in hands) {
                    hand.rotation = when (field) {
                        Calendar.HOUR -> now.get(Calendar.HOUR) * 30f + minute * 0.5f
                        Calendar.MINUTE -> minute * 6f + second * 0.1f
                        else -> second * 6f
                    }
                }
                frame.postDelayed(this, 1000L)
            }
        }
        tick.run()
    }

    private val DIGIT_SLOTS = setOf("H1", "H2", "m1", "m2")

    /**
     * The music layer: its views, with the play button (view_id containing "play") sending
     * play/pause and the song and singer texts (view_id containing "song" or "singer").
     */
    private val musicLayer = LayerParser { host, layer, resParentFile ->
        val frame = addViews(host, layer, resParentFile)
        var button: ImageView? = null
        var song: android.widget.TextView? = null
        var singer: android.widget.TextView? = null
        for (i in 0 until frame.childCount) {
            val child = frame.getChildAt(i)
            val id = (child.tag as? com.welrovan.cmnwidgetsdk.bean.ViewInfo)?.view_id ?: continue
            when {
                id.contains("play") && child is ImageView -> button = child
                id.contains("singer") && child is android.widget.TextView -> singer = child
                id.contains("song") && child is android.widget.TextView -> song = child
            }
        }
        host.setMusicViewsCompat(button, song, singer)
        host.configMusicCompat()
    }

    private val batteryLayer = LayerParser { host, layer, resParentFile ->
        host.parseBatteryWidgetCompat(layer, resParentFile)
    }

    private val weatherLayer = LayerParser { host, layer, resParentFile ->
        host.parseWeatherWidgetCompat(layer, resParentFile)
    }

    /** The calendar and note layers, drawn by their renderers, by the types each one takes. */
    private val rendererLayers: Map<String, LayerParser> =
        listOf(WidgetLayerRenderer(1), WidgetLayerRenderer(2)).flatMap { renderer ->
            renderer.getTypes().map { type -> type to LayerParser { host, layer, file -> renderer.render(host, layer, file) } }
        }.toMap()

    @JvmField
    val parsers: Map<String, LayerParser> = rendererLayers + mapOf(
        ComposeWidgetView.CUSTOM_WIDGET_TYPE to viewsLayer,
        ComposeWidgetView.FREE_STYLE_TYPE to viewsLayer,
        ComposeWidgetView.TEXT_CLOCK_TYPE to viewsLayer,
        ComposeWidgetView.CUSTOM_TEXT_CLOCK_TYPE to viewsLayer,
        ComposeWidgetView.QUOTE_WIDGET_TYPE to viewsLayer,
        ComposeWidgetView.COUNTDOWN_WIDGET_1_TYPE to viewsLayer,
        ComposeWidgetView.COUNTDOWN_WIDGET_2_TYPE to viewsLayer,
        ComposeWidgetView.MUSIC_WIDGET_1_TYPE to musicLayer,
        ComposeWidgetView.GALLERY_WIDGET_1_TYPE to viewsLayer,
        ComposeWidgetView.LETTER_CIRCLE_WIDGET_1_TYPE to viewsLayer,
        ComposeWidgetView.CLOCK_TYPE to analogClockLayer,
        ComposeWidgetView.BATTERY_WIDGET_1_TYPE to batteryLayer,
        ComposeWidgetView.WEATHER_WIDGET_1_TYPE to weatherLayer,
        ComposeWidgetView.WEATHER_WIDGET_2_TYPE to weatherLayer,
        ComposeWidgetView.WEATHER_WIDGET_3_TYPE to weatherLayer
    )

    /**
     * A frame for the layer (placed by the layer's position, else filling the widget) holding one
     * view per view info; every view is registered so measure places it by its position.
     */
    private suspend fun addViews(host: ComposeWidgetView, layer: ClockFreeStyleLayerBean, resParentFile: File): FrameLayout {
        val frame = FrameLayout(host.context)
        frame.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        frame.tag = layer
        frame.clipChildren = false
        host.registerChild(frame)
        host.widgetContainer.addView(frame)
        val inflater = LayoutInflater.from(host.context)
        layer.views?.forEach { info ->
            val view = host.viewInfoBinder.createViewForType(info.view_type.ifEmpty { "ImageView" }, inflater, info.text)
                ?: return@forEach
            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            frame.addView(view)
            host.viewInfoBinder.bindWidgetView(info, view, resParentFile)
            view.tag = info
            if (info.position != null) {
                host.registerChild(view)
            }
            if (info.view_type == "ShortcutView") {
                view.setOnClickListener { host.launchShortcutAppCompat(info.bg) }
            }
            // An image in a digit slot (H1, H2, m1, m2) shows that digit of the time as a picture.
            if (view is ImageView && info.text in DIGIT_SLOTS) {
                host.registerDigitImageViewCompat(info, view)
            }
        }
        return frame
    }
}
