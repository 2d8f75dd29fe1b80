/*
 * Turns ViewInfo descriptions into configured Android views hosted by a ComposeWidgetView.
 * createViewForType first builds a bare view from a type string and tags it. bindWidgetView then
 * applies one ViewInfo to that view. Photo, Lottie and carousel views are handed off and return
 * early; text views get font, style, gravity, color, text and size. Every view that reaches the
 * end then gets its background, tint, rotation, opacity, z order and corner radius. The companion
 * helpers parse gravity strings, format a fixed set of date patterns and pick which view slot
 * receives a background drawable. Text views flagged for wallpaper adaptation are gathered in
 * textViews, which this class only ever appends to.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.MarqueeTextView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.view.CircularProgressBarView
import com.welrovan.cmnwidgetsdk.view.LetterCircleView
import com.welrovan.cmnwidgetsdk.view.ShapeSvgView
import com.welrovan.cmnwidgetsdk.view.SmoothImageView

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import newer.galaxya.launcher.R

class WidgetViewBinder(val widgetView: ComposeWidgetView) {

    companion object {
        /**
         * Converts a gravity string into Gravity flags by OR-ing one flag per recognised token, so
         * tokens combine. For example, "Top|Center_Horizontal" is lowercased to
         * "top|centerhorizontal", split into "top" and "centerhorizontal", and yields TOP or
         * CENTER_HORIZONTAL. Unknown tokens are ignored.
         */
        fun parseGravity(g: String): Int {
            // The two-word names are joined before splitting because "_" is also a separator.
            // Without the join, "center_horizontal" would split into "center" and "horizontal" and
            // become full CENTER.
            val parts = g.lowercase().replace("center_horizontal", "centerhorizontal").replace("center_vertical", "centervertical").split(*arrayOf("|", " ", "_")).map { it.trim() }
            var gravity = 0
            for (part in parts) {
                when (part) {
                    "center_horizontal", "centerhorizontal" -> gravity = gravity or Gravity.CENTER_HORIZONTAL
                    "center_vertical", "centervertical" -> gravity = gravity or Gravity.CENTER_VERTICAL
                    "left", "start" -> gravity = gravity or Gravity.START
                    "right", "end" -> gravity = gravity or Gravity.END
                    "top" -> gravity = gravity or Gravity.TOP
                    "bottom" -> gravity = gravity or Gravity.BOTTOM
                    "center" -> gravity = gravity or Gravity.CENTER
                }
            }
            // An empty string, or one with only unknown tokens, falls back to CENTER rather than
            // returning 0.
            if (gravity == 0) gravity = Gravity.CENTER
            return gravity
        }

        /**
         * English ordinal suffix for a day of the month. Only 1, 21 and 31 get "st", 2 and 22 get
         * "nd", and 3 and 23 get "rd". So 11, 12 and 13 correctly fall to "th", as does any value
         * outside 1 to 31.
         */
        fun ordinalSuffix(day: Int): String = when (day) {
            1, 21, 31 -> "st"
            2, 22 -> "nd"
            3, 23 -> "rd"
            else -> "th"
        }

        /**
         * Expands one of a fixed set of week and day patterns, using the current time from the
         * default Calendar. Any other pattern is returned unchanged. Callers pass the text with
         * apostrophes already removed, so only the unquoted forms can match from bindWidgetView.
         */
        fun formatDatePattern(pattern: String): String {
            val cal = Calendar.getInstance()
            return when (pattern) {
                "ddd" -> pattern.replace("ddd", cal.get(Calendar.DAY_OF_YEAR).toString())
                "Wk ww/52", "ww", "Wk ww", "ww/52", "Wk: ww/52", "Week: ww/52" -> pattern.replace("ww", cal.get(Calendar.WEEK_OF_YEAR).toString())
                "MMMM dd'th', 'week'", "MMMM ddth, week" -> {
                    // Builds the text by hand instead of using the pattern. It joins the
                    // abbreviated month, the day with its suffix, a comma and two spaces, and then
                    // the abbreviated weekday, for example month text then "22nd,  " then weekday
                    // text.
                    val day = cal.get(Calendar.DAY_OF_MONTH)
                    val month = DateFormat.format("MMM", cal).toString()
                    val weekday = DateFormat.format("EEE", cal).toString()
                    month + " " + day + ordinalSuffix(day) + ",  " + weekday
                }
                "Day: ddd/day" -> {
                    val day = cal.get(Calendar.DAY_OF_YEAR)
                    val year = cal.get(Calendar.YEAR)
                    // Gregorian leap-year rule: a year divisible by 400 gives 366, a year
                    // divisible by 100 but not 400 gives 365, and any other year divisible by 4
                    // gives 366. Day 45 of a common year gives "Day: 45/365".
                    val total = if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) 366 else 365
                    pattern.replace("ddd/day", "$day/$total")
                }
                else -> pattern
            }
        }

        /**
         * Puts a generated background into the first available slot, in the order smooth view,
         * then image view, then text view. The SVG view, when present, always gets the drawable as
         * well. Because the smooth and image branches return, a view cast into several of these
         * roles is only changed through the first non-null one.
         */
        fun applyBackgroundDrawable(
            drawable: GradientDrawable,
            smoothView: SmoothImageView?,
            imageView: ImageView?,
            svgView: ShapeSvgView?,
            textView: TextView?
        ) {
            svgView?.setImageDrawable(drawable)
            if (smoothView != null) {
                val bg = smoothView.background
                // If the current drawable is a stateful selector, it is replaced by a new selector
                // that shows the drawable only while selected and nothing otherwise. This keeps
                // selection-dependent display working.
                if (bg is StateListDrawable && bg.isStateful) {
                    val list = StateListDrawable()
                    list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                    list.addState(intArrayOf(), null)
                    smoothView.background = list
                } else {
                    smoothView.background = drawable
                }
                return
            }
            if (imageView != null) {
                val src = imageView.drawable
                // For a plain ImageView the selector check uses the image source, not the
                // background, and the new drawable replaces the source.
                if (src is StateListDrawable && src.isStateful) {
                    val list = StateListDrawable()
                    list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                    list.addState(intArrayOf(), null)
                    imageView.setImageDrawable(list)
                } else {
                    imageView.setImageDrawable(drawable)
                }
                return
            }
            if (textView != null) {
                val bg = textView.background
                if (bg is StateListDrawable && bg.isStateful) {
                    val list = StateListDrawable()
                    list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                    list.addState(intArrayOf(), null)
                    textView.background = list
                } else {
                    textView.background = drawable
                }
            }
        }

        /**
         * Adjusts a few display fonts whose names appear in the checks below, matched as
         * case-insensitive substrings. Only the first matching branch runs. Most branches shrink
         * the current pixel text size, for example 20 px times 0.8 gives 16 px. It must run after
         * the base size is set, and calling it twice shrinks the text twice.
         */
        fun applyFontScale(textView: TextView, name: String) {
            when {
                // This branch alone changes spacing and padding instead of size.
                name.contains("Lumanosimo", ignoreCase = true) -> {
                    textView.includeFontPadding = false
                    textView.letterSpacing = 0.1f
                }
                name.contains("Gruppo", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.8f)
                }
                name.contains("Itim", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.9f)
                }
                name.contains("Crunch", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.8f)
                }
                name.contains("Crystal", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.8f)
                }
                name.contains("RainbowParty", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.85f)
                }
                name.contains("JunanNihong", ignoreCase = true) -> {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.textSize * 0.8f)
                }
            }
        }
    }

    /**
     * Text views whose ViewInfo has adapter_wallpaper set to 1, added once per bind call. Binding
     * the same view again adds it again, and nothing in this class removes entries.
     */
    val textViews = ArrayList<TextView?>()

    /**
     * Binds a carousel-tagged view. Only SmoothImageView is handled, and any other view type is
     * ignored. If the host finds carousel drawables in the image folder, it registers them.
     * Otherwise a single background is loaded from viewInfo.bg. Corner shape is applied in both
     * cases.
     */
    suspend fun bindPhotoBackground(
        viewInfo: ViewInfo,
        view: View,
        imageFile: File,
    ) {
        if (view !is SmoothImageView) return
        val imageView = view
        val items = widgetView.collectCarouselDrawablesCompat("Carousel", imageFile)
        if (items.isNotEmpty()) {
            widgetView.registerPhotoCarouselCompat(imageView, items)
        } else {
            val drawable = widgetView.assetLoader.loadDrawable(viewInfo.bg, imageFile)
            // A fully transparent color drawable would only wipe the existing background
            if (drawable !is ColorDrawable || drawable.color != 0) {
                imageView.background = drawable
            }
        }
        // A radius of 100 or more means a full circle. Between 0 and 100, the value is treated as
        // dp, so 12 dp at density 2 becomes 24 px, with corner smoothing turned off. Zero or a
        // negative value leaves the shape untouched.
        if (viewInfo.radius >= 100f) {
            imageView.setCircleShape()
        } else if (viewInfo.radius > 0f) {
            imageView.setCornerSmoothing(0f)
            imageView.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewInfo.radius, widgetView.hostContext.resources.displayMetrics).toInt())
        }
    }

    /**
     * Creates an unbound view for a ViewInfo type string, or returns null for an unknown type.
     * Layouts are inflated with no parent, so layout attributes on their root are not applied and
     * the caller must supply layout params. Each cast after inflation throws if a layout's root is
     * not the expected class. The tag is what bindWidgetView later checks, and several non-text
     * types share the "text_view" tag.
     */
    fun createViewForType(
        type: String,
        inflater: LayoutInflater,
        viewId: String
    ): View? {
        // View ids that show a single clock digit.
        val clockWidgetIds =
            setOf("H1", "H2", "m1", "m2")
        var effectiveType = type
        // Single clock digits are rendered as plain text instead of a TextClock
        if (effectiveType == "TextClock" && clockWidgetIds.contains(viewId)) {
            effectiveType = "TextView"
        }
        return when (effectiveType) {
            "TextView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_text_view_child, null, false)
                val view: TextView = inflated as TextView
                inflated.tag = "text_view"
                inflated
            }
            "TextClock" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_text_clock_child, null, false)
                val view: TextClock = inflated as TextClock
                inflated.tag = "text_clock"
                inflated
            }
            "ImageView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_image_view_child, null, false)
                val view: ImageView = inflated as ImageView
                inflated.tag = "text_view"
                inflated
            }
            "PhotoView" -> {
                // Photo views are created by the host, not inflated here.
                widgetView.createPhotoViewCompat()
            }
            "ShapeImageView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_shape_image_view_child, null, false)
                val view: SmoothImageView = inflated as SmoothImageView
                inflated.tag = "text_view"
                inflated
            }
            "PhotoCarouselView" -> {
                // This tag is what routes the view to bindPhotoBackground during binding.
                SmoothImageView(inflater.context).also { it.tag = "photo_carousel_view" }
            }
            "LottieView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_lottie_view_child, null, false)
                val view: LottieAnimationView = inflated as LottieAnimationView
                inflated.tag = "lottie_view"
                inflated
            }
            "MarqueeTextView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_marquee_text_view_child, null, false)
                val view: MarqueeTextView = inflated as MarqueeTextView
                inflated.tag = "text_view"
                inflated
            }
            "ShortcutView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_shortcut_view_child, null, false)
                val view: ImageView = inflated as ImageView
                inflated.tag = "shortcut_view"
                inflated
            }
            "ShapeSvgView" -> {
                var inflated = inflater.inflate(R.layout.widget_sdk_custom_widget_shape_svg_view_child, null, false)
                val view: ShapeSvgView = inflated as ShapeSvgView
                inflated.tag = "shape_svg_view"
                inflated
            }
            "CircularProgressBarView" -> {
                CircularProgressBarView(inflater.context).apply {
                    tag = "circular_progress_bar_view"
                }
            }
            "LetterCircle" -> {
                LetterCircleView(inflater.context).apply {
                    tag = "letter_circle"
                }
            }
            else -> null
        }
    }

    /**
     * Applies one ViewInfo to a view made by createViewForType. It must run in a coroutine because
     * loading fonts, drawables and SVG bytes suspends. Photo, Lottie and carousel views return
     * early and skip all later steps. Progress bars are registered and then continue through the
     * shared styling. Each later step only runs when its ViewInfo field is non-empty or differs
     * from its default.
     */
    suspend fun bindWidgetView(
        viewInfo: ViewInfo,
        view: View,
        imageFile: File,
    ) {
        if (widgetView.isPhotoViewCompat(view)) {
            widgetView.bindPhotoViewInfoCompat(viewInfo, view, imageFile)
            return
        }
        if (view is LottieAnimationView) {
            widgetView.bindLottieViewCompat(view, viewInfo, imageFile)
            return
        }
        if (view.tag == "photo_carousel_view") {
            bindPhotoBackground(viewInfo, view, imageFile)
            return
        }
        if (view is com.welrovan.cmnwidgetsdk.view.CircularProgressBarView) {
            widgetView.registerCircularProgressBarCompat(viewInfo, view)
        }
        // Safe casts let one view play several roles. A view that is both an ImageView and a
        // TextView subtype would get both kinds of handling below.
        val smoothView = view as? SmoothImageView
        val imageView = view as? ImageView
        val svgView = view as? ShapeSvgView
        val textView = view as? TextView
        widgetView.onShapeableViewParsedCompat(viewInfo, view)
        if (textView != null) {
            // The font is loaded before the style flags are applied, because the style is built on
            // top of whatever typeface the view then holds.
            loadTypeface(textView, viewInfo.text_font, imageFile)
        }
        if (textView != null) {
            if (viewInfo.adapter_wallpaper == 1) {
                textViews.add(textView)
            }
            if (viewInfo.text_style.isNotEmpty()) {
                val styles = viewInfo.text_style
                    .lowercase()
                    .split(*arrayOf("|", " "))
                    .map { it.trim() }
                // The flags match Typeface.BOLD (1) and Typeface.ITALIC (2). For example,
                // "Bold|Italic" gives 3, which is bold italic. Any other words in the style string
                // are ignored.
                var typeface = 0
                if (styles.contains("bold")) {
                    typeface = typeface or 1
                }
                if (styles.contains("italic")) {
                    typeface = typeface or 2
                }
                textView.setTypeface(textView.typeface, typeface)
            }
            if (viewInfo.gravity.isNotEmpty()) {
                val gravity = parseGravity(viewInfo.gravity)
                textView.gravity = gravity
                val parent = view.parent
                // In a ConstraintLayout parent, 0 is the parent id and -1 unsets a constraint, so
                // each axis is pinned to one parent edge or to both edges to centre it. These
                // checks are case-sensitive on the raw string, unlike parseGravity. Because
                // "center_vertical" contains "center", "center_vertical|start" pins start
                // horizontally and centres vertically.
                if (parent is ConstraintLayout) {
                    // Constrain the view to the parent edges that match its gravity
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    if (viewInfo.gravity.contains("start", ignoreCase = false) || viewInfo.gravity.contains("left", ignoreCase = false)) {
                        params.startToStart = 0
                        params.endToEnd = -1
                    } else if (viewInfo.gravity.contains("end", ignoreCase = false) || viewInfo.gravity.contains("right", ignoreCase = false)) {
                        params.endToEnd = 0
                        params.startToStart = -1
                    } else if (viewInfo.gravity.contains("center", ignoreCase = false)) {
                        params.startToStart = 0
                        params.endToEnd = 0
                    }
                    if (viewInfo.gravity.contains("top", ignoreCase = false)) {
                        params.topToTop = 0
                        params.bottomToBottom = -1
                    } else if (viewInfo.gravity.contains("bottom", ignoreCase = false)) {
                        params.bottomToBottom = 0
                        params.topToTop = -1
                    } else if (viewInfo.gravity.contains("center", ignoreCase = false)) {
                        params.topToTop = 0
                        params.bottomToBottom = 0
                    }
                }
            }
            if (viewInfo.text_color.isNotEmpty()) {
                // Two space-separated colors make a selector: the first is used while selected and
                // the second otherwise. A color that cannot be parsed becomes -1, which is opaque
                // white.
                val colorStrings = viewInfo.text_color.split(*arrayOf(" "))
                if (colorStrings.size > 1) {
                    val color1 = runCatching { Color.parseColor(colorStrings[0]) }.getOrDefault(-1)
                    val color2 = runCatching { Color.parseColor(colorStrings[1]) }.getOrDefault(-1)
                    var finalColors = intArrayOf(color1, color2)
                    if (viewInfo.role_color.isNotEmpty()) {
                        // With a role color, the pair is rebuilt from it. The role color is used
                        // for selected, and a darker variant is the default. The darker variant
                        // keeps the hue and multiplies saturation and brightness by 0.3, so
                        // brightness 1.0 becomes 0.3.
                        val roleColor = widgetView.getColorByRole(viewInfo.role_color, color1)
                        val hsv = FloatArray(3)
                        Color.colorToHSV(roleColor, hsv)
                        hsv[1] = hsv[1] * 0.3f
                        hsv[1] = hsv[1].coerceIn(0.0f, 1.0f)
                        hsv[2] = hsv[2] * 0.3f
                        hsv[2] = hsv[2].coerceIn(0.0f, 1.0f)
                        finalColors = intArrayOf(roleColor, Color.HSVToColor(hsv))
                    }
                    val selectedState = intArrayOf(android.R.attr.state_selected)
                    val defaultState = intArrayOf()
                    textView.setTextColor(
                        ColorStateList(arrayOf(selectedState, defaultState), finalColors)
                    )
                } else {
                    // A single color that cannot be parsed leaves the text color unchanged. When
                    // it parses and a role is set, the color is passed through getColorByRole as
                    // the fallback.
                    val color = runCatching { Color.parseColor(viewInfo.text_color) }.getOrNull()
                    if (color != null) {
                        var finalColor = color
                        if (viewInfo.role_color.isNotEmpty()) {
                            finalColor = widgetView.getColorByRole(viewInfo.role_color, finalColor)
                            textView.setTextColor(finalColor)
                        } else {
                            textView.setTextColor(color)
                        }
                    }
                }
            }
            // Runs after the ViewInfo color so that, for wallpaper-adapted text, the host's
            // desktop text color wins whenever it differs from that fixed value.
            if (viewInfo.adapter_wallpaper == 1 && widgetView.desktopTextColorValue() != -15584170) {
                textView.setTextColor(widgetView.desktopTextColorValue())
            }
            if (viewInfo.text.isNotEmpty()) {
                val dateFormats = setOf(
                    "MMMM ddth, week",
                    "Week: ww/52",
                    "Wk: ww/52",
                    "ww",
                    "ww/52",
                    "Wk ww",
                    "Wk ww/52",
                    "Day: ddd/day",
                    "ddd"
                )
                // Apostrophes are removed before matching, so quoted forms such as "MMMM dd'th',
                // 'week'" match their plain entries in the set.
                val unescapedText = viewInfo.text.replace("'", "")
                if (dateFormats.contains(unescapedText)) {
                    val formattedDate = formatDatePattern(unescapedText)
                    // The date text is computed once at bind time. For a TextClock it is wrapped
                    // in quotes, with any inner apostrophe doubled, so the clock's formatter
                    // prints it literally instead of reading its letters as pattern fields.
                    if (textView is TextClock) {
                        // Quote the text so TextClock shows it literally
                        val hackPattern = formattedDate.replace("'", "''")
                        val finalPattern = "'$hackPattern'"
                        textView.format12Hour = finalPattern
                        textView.format24Hour = finalPattern
                    } else {
                        textView.text = formattedDate
                    }
                } else if (textView is TextClock) {
                    val standardPatterns = setOf("HH:mm", "HH:mm:ss", "HH", "mm", "HHmm")
                    val digitPatterns = setOf("H1", "H2", "m1", "m2")
                    // For the standard time patterns, the 12-hour format swaps "HH" for "hh", for
                    // example "HH:mm" becomes "hh:mm". The 24-hour format keeps the text as is,
                    // and TextClock shows whichever one matches the system setting.
                    if (standardPatterns.contains(viewInfo.text)) {
                        if (DateFormat.is24HourFormat(widgetView.hostContext)) {
                            textView.format24Hour = viewInfo.text
                            textView.format12Hour = viewInfo.text.replace(
                                "HH",
                                "hh"
                            )
                        } else {
                            textView.format12Hour = viewInfo.text.replace(
                                "HH",
                                "hh"
                            )
                            textView.format24Hour = viewInfo.text
                        }
                    } else if (digitPatterns.contains(viewInfo.text)) {
                        // Single-digit ids clear both clock formats so the TextClock shows only
                        // the text set by the host.
                        textView.format12Hour = ""
                        textView.format24Hour = ""
                        widgetView.setTextViewTextCompat(viewInfo.text, textView)
                    } else {
                        // Any other text is given to TextClock unchanged as its pattern in both
                        // modes.
                        textView.format12Hour = viewInfo.text
                        textView.format24Hour = viewInfo.text
                    }
                } else {
                    widgetView.setTextViewTextCompat(viewInfo.text, textView)
                }
            }
            if (viewInfo.text_size > 0f) {
                // Size is given in dp. The font-specific scale then multiplies the resulting pixel
                // size, which is why it runs only here, after a positive size has been set.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.text_size)
                if (viewInfo.text_font.isNotEmpty()) {
                    applyFontScale(textView, viewInfo.text_font)
                }
            }
        }
        if (viewInfo.bg.isNotEmpty() && viewInfo.bg != "") {
            // One path gives a single background. Two or more space-separated paths give a
            // selected and default pair, and only the first two are used.
            val bgPaths = viewInfo.bg.split(*arrayOf(" "))
            if (bgPaths.size <= 1) {
                val drawable = widgetView.assetLoader.loadDrawable(viewInfo.bg, imageFile)
                // A role color of 0 means no tint in every branch below.
                val color = widgetView.getColorByRole(viewInfo.role_color, 0)
                // The bitmap route is taken unless the path is an SVG and the view can render SVG.
                // It tints the drawable with SRC_IN, which keeps the drawable's alpha shape but
                // fills it with the role color.
                if (!viewInfo.bg.endsWith(".svg", ignoreCase = true) || svgView == null) {
                    if (color != 0) {
                        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                    svgView?.let { svg ->
                        svg.setImageDrawable(drawable)
                        if (color != 0) {
                            svg.applyColorFilter(color)
                        }
                    }
                    // The same slot choice as applyBackgroundDrawable, but without the early
                    // returns. The SVG view has already received the drawable above.
                    if (smoothView != null) {
                        val bg = smoothView.background
                        if (bg is StateListDrawable && bg.isStateful) {
                            val list = StateListDrawable()
                            list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                            list.addState(intArrayOf(), null)
                            smoothView.background = list
                        } else {
                            smoothView.background = drawable
                        }
                    } else if (imageView != null) {
                        val src = imageView.drawable
                        if (src is StateListDrawable && src.isStateful) {
                            val list = StateListDrawable()
                            list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                            list.addState(intArrayOf(), null)
                            imageView.setImageDrawable(list)
                        } else {
                            imageView.setImageDrawable(drawable)
                        }
                    } else if (textView != null) {
                        val bg = textView.background
                        if (bg is StateListDrawable && bg.isStateful) {
                            val list = StateListDrawable()
                            list.addState(intArrayOf(android.R.attr.state_selected), drawable)
                            list.addState(intArrayOf(), null)
                            textView.background = list
                        } else {
                            textView.background = drawable
                        }
                    }
                } else {
                    // SVG backgrounds are rendered from their raw bytes so they can be tinted
                    val result = withContext(Dispatchers.IO) {
                        val svgFile = File(imageFile, viewInfo.bg)
                        if (svgFile.exists()) Pair(svgFile.absolutePath, svgFile.readBytes()) else null
                    }
                    if (result != null) {
                        try {
                            val filePath =
                                result.first
                            svgView.loadSvgFromBytes(result.second, filePath)
                            if (color != 0) {
                                svgView.applyColorFilter(color)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (color != 0) {
                                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                            }
                            svgView.setImageDrawable(drawable)
                        }
                    }
                }
            } else {
                // The first path is shown while selected and the second otherwise. The second is
                // tinted with the same darker variant used for text, with saturation and
                // brightness multiplied by 0.3.
                val defaultState = widgetView.assetLoader.loadDrawable(bgPaths[0], imageFile)
                val hoverState = widgetView.assetLoader.loadDrawable(bgPaths[1], imageFile)
                val color = widgetView.getColorByRole(viewInfo.role_color, 0)
                if (color != 0) {
                    defaultState.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    val hsv = FloatArray(3)
                    Color.colorToHSV(color, hsv)
                    hsv[1] = hsv[1] * 0.3f
                    hsv[1] = hsv[1].coerceIn(0.0f, 1.0f)
                    hsv[2] = hsv[2] * 0.3f
                    hsv[2] = hsv[2].coerceIn(0.0f, 1.0f)
                    val hoverColor = Color.HSVToColor(hsv)
                    hoverState.colorFilter = PorterDuffColorFilter(hoverColor, PorterDuff.Mode.SRC_IN)
                }
                val selector = StateListDrawable()
                selector.addState(intArrayOf(android.R.attr.state_selected), defaultState)
                selector.addState(intArrayOf(), hoverState)
                // let returns a non-null Unit, so the image source is set only when there is no
                // smooth view. The text view's background is always set as well.
                smoothView?.let { smooth ->
                    smooth.background = selector
                } ?: imageView?.setImageDrawable(selector)
                textView?.background = selector
            }
        } else {
            // With no background path, the weather icon of the digital clock is only tinted with
            // its role color.
            if (viewInfo.view_id == "digital_clock_weather" && view is ImageView) {
                val color = widgetView.getColorByRole(viewInfo.role_color, 0)
                if (color != 0 && imageView != null) {
                    imageView.imageTintList = ColorStateList.valueOf(color)
                }
            } else if (viewInfo.bg_color.isNotEmpty()) {
                val colorStrings = viewInfo.bg_color.split(*arrayOf(" "))
                // Two or more colors form a left-to-right linear gradient. Any stop that cannot be
                // parsed becomes 0, which is fully transparent.
                if (colorStrings.size >= 2) {
                    val colors = IntArray(colorStrings.size) { index ->
                        runCatching {
                            Color.parseColor(colorStrings[index])
                        }.getOrElse { 0 }
                    }
                    val drawable = GradientDrawable().apply {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        this.colors = colors
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                    }
                    if (viewInfo.role_color.isNotEmpty()) {
                        val roleColor = widgetView.getColorByRole(viewInfo.role_color, 0)
                        if (roleColor != 0) {
                            // Blend the role color over each gradient stop by its alpha
                            val tintedColors = IntArray(colors.size)
                            for (i in colors.indices) {
                                val baseColor = colors[i]
                                val alpha = Color.alpha(roleColor) / 255.0f
                                val baseAlpha = Color.alpha(baseColor) / 255.0f
                                val r = (Color.red(roleColor) * alpha + Color.red(baseColor) * (1.0f - alpha)).toInt()
                                val g = (Color.green(roleColor) * alpha + Color.green(baseColor) * (1.0f - alpha)).toInt()
                                val b = (Color.blue(roleColor) * alpha + Color.blue(baseColor) * (1.0f - alpha)).toInt()
                                val a = (255 * alpha).toInt()
                                tintedColors[i] = Color.argb(a, r, g, b)
                            }
                            drawable.colors = tintedColors
                        }
                    }
                    applyBackgroundDrawable(drawable, smoothView, imageView, svgView, textView)
                } else if (colorStrings.size == 1) {
                    // A single color gives a filled rectangle with 24 dp corners. The parsed color
                    // is passed to getColorByRole as the fallback.
                    val color = runCatching {
                        Color.parseColor(viewInfo.bg_color)
                    }.getOrNull()
                    if (color != null) {
                        val finalColor = widgetView.getColorByRole(viewInfo.role_color, color)
                        val drawable = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(finalColor)
                            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, widgetView.hostContext.resources.displayMetrics)
                        }
                        applyBackgroundDrawable(drawable, smoothView, imageView, svgView, textView)
                    }
                }
            }
        }
        // A bg_tint that cannot be parsed is silently ignored because of runCatching.
        if (viewInfo.bg_tint.isNotEmpty() && imageView != null) {
            runCatching {
                val color = Color.parseColor(viewInfo.bg_tint)
                imageView.imageTintList = ColorStateList.valueOf(color)
                svgView?.applyColorFilter(color)
            }
        }
        if (viewInfo.bg_url.isNotEmpty() && imageView != null) {
            widgetView.onBgUrlResourceCompat(imageView, viewInfo)
        }
        if (viewInfo.rotation != 0f) {
            view.rotation = viewInfo.rotation
        }
        if (viewInfo.opacity != 1.0f) {
            // Opacity is clamped, so 1.5 becomes 1.0 and -0.2 becomes 0.
            view.alpha = viewInfo.opacity.coerceIn(0.0f, 1.0f)
        }
        view.z = viewInfo.z_index.toFloat()
        // Any radius of zero or more, including 0, is applied to ShapeableImageView corners.
        // Negative values skip it.
        viewInfo.radius.takeIf { it >= 0.0f }?.let { radius ->
            applyRadius(view, radius)
        }
    }

    /**
     * Sets every corner of a ShapeableImageView to the radius, converted as dp to pixels. Other
     * view types are ignored.
     */
    private fun applyRadius(view: View, radiusPx: Float) {
        if (view is ShapeableImageView) {
            val applyCorners = {
                val cornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusPx, widgetView.hostContext.resources.displayMetrics)
                view.shapeAppearanceModel = view.shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerSize).build()
            }
            // Wait for the first layout pass when the view has no size yet
            if (view.width <= 0 || view.height <= 0) {
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            applyCorners()
                        }
                    }
                )
            } else {
                applyCorners()
            }
        }
    }

    /**
     * Loads the named font from the asset folder. A null result, or the default typeface, leaves
     * the view's current typeface in place.
     */
    suspend fun loadTypeface(
        textView: TextView, fontName: String, file: File,
    ) {
        val font =
            widgetView.assetLoader.loadTypeface(fontName, file)
        if (font != null && font != Typeface.DEFAULT) {
            textView.setTypeface(font)
        }
    }
}
