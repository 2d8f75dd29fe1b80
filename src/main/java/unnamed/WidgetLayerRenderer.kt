/*
 * Builds Android view trees inside a ComposeWidgetView for three widget layer families: a battery
 * layer handed entirely to the view, two calendar styles, and a three-row to-do note. The
 * constructor's kind fixes both the type strings getTypes reports and the branch render takes, so
 * one instance serves one family. The calendar and note branches tag their top-level view with the
 * layer bean, register it with the host and add it to widgetContainer. Cells are styled from
 * ViewInfo beans through viewInfoBinder.bindWidgetView, and several steps write into those beans
 * before binding. Both calendars read the current date from Calendar and count weeks from Sunday.
 */
package unnamed

import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import java.util.Calendar
import newer.galaxya.launcher.R

/**
 * Renders the battery, calendar and note widget layers; [kind] selects which one.
 */
class WidgetLayerRenderer(private val kind: Int) : WidgetLayer {

    /**
     * Reports the layer type strings this instance handles: 0 gives the battery type, 1 gives both
     * calendar types, and any other value, negative ones included, gives the note type.
     */
    override fun getTypes(): Set<String> = when (kind) {
        0 -> setOf("battery_widget_1")
        1 -> setOf("simple_calendar_1_type", "complete_calendar_1_type")
        else -> setOf("note_widget_1")
    }

    /**
     * Dispatches on the same kind that getTypes used, so a layer whose type was matched through
     * getTypes reaches the branch that builds it.
     */
    override suspend fun render(view: ComposeWidgetView, layer: ClockFreeStyleLayerBean, basePath: File) {
        when (kind) {
            0 -> view.parseBatteryWidgetCompat(layer, basePath)
            // Under kind 1, a layer whose type is neither calendar string falls through both arms,
            // and nothing is added to the view.
            1 -> when {
                layer.type == "simple_calendar_1_type" ->
                    renderSimpleCalendar(view, layer, basePath)
                layer.type == "complete_calendar_1_type" ->
                    renderCompleteCalendar(view, layer, basePath)
            }
            else -> {
                // A note layer with no child beans returns here, before beginNoteWidgetCompat runs
                // and before any container is created.
                val children = layer.views ?: return
                val inflater = LayoutInflater.from(view.hostContext)
                // Runs before the vertical container is built and added, so whatever it prepares
                // for basePath is in place before any cell is bound.
                view.beginNoteWidgetCompat(basePath)
                val ll = LinearLayout(view.hostContext)
                ll.setOrientation(LinearLayout.VERTICAL)
                ll.setGravity(Gravity.START)
                // The layer bean is set as the tag before the container is registered and added to
                // widgetContainer; the calendar branches do the same with their top-level views.
                ll.setTag(layer)
                view.registerChild(ll)
                view.widgetContainer.addView(ll)
                // Lookups use firstOrNull, so a missing id gives null, and with duplicate ids the
                // first bean in list order wins.
                val selectInfo = children.firstOrNull { it.view_id == "select_img" }
                val unselectInfo = children.firstOrNull { it.view_id == "unselect_img" }
                // Always holds exactly three entries, some possibly null, and index i lines up
                // with to-do position i + 1.
                val textInfos = listOf(
                    children.firstOrNull { it.view_id == "note_text_1" },
                    children.firstOrNull { it.view_id == "note_text_2" },
                    children.firstOrNull { it.view_id == "note_text_3" }
                )
                // Builds three rows. Each is MATCH_PARENT wide with zero height and weight 1, so
                // the rows share the container's height in equal thirds.
                for (index in 0..2) {
                    val row = LinearLayout(view.hostContext)
                    row.setLayoutParams(
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            0,
                            1.0f
                        )
                    )
                    row.setOrientation(LinearLayout.HORIZONTAL)
                    row.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    val textInfo = textInfos[index]
                    // Positions passed on are 1, 2 and 3, not the zero-based loop index; the saved
                    // to-do state is looked up by these numbers.
                    bindNoteCell(view, inflater, row, index + 1, selectInfo, unselectInfo, textInfo, basePath)
                    ll.addView(row)
                }
            }
        }
    }

    /**
     * Fills one note row with an optional check icon (weight 0.2) and an optional text view
     * (weight 0.8). The checked state for this position picks which icon bean to use and whether
     * the text is struck through. If either bean is null, that half of the row is left out.
     */
    private suspend fun bindNoteCell(
        host: WidgetHost,
        inflater: LayoutInflater, row: LinearLayout,
        position: Int, selectInfo: ViewInfo?, unselectInfo: ViewInfo?,
        textInfo: ViewInfo?, basePath: File
    ) {
        // Holds the text finally shown; it stays empty only when there is no text bean, and then
        // the text view is never created.
        var saved = ""
        val checked = host.isTodoCheckedCompat(position)
        // A checked item uses the select bean and an unchecked one the unselect bean; if the
        // chosen bean is null, the row gets no icon.
        val targetInfo = if (checked) selectInfo else unselectInfo
        if (targetInfo != null) {
            // An empty string is passed as the text, since the icon carries none; a view that is
            // not an ImageView is dropped without being added to the row.
            val iconView = host.viewInfoBinder.createViewForType(targetInfo.view_type, inflater, "")
            if (iconView is ImageView) {
                host.viewInfoBinder.bindWidgetView(targetInfo, iconView, basePath)
                // Zero width with weight 0.2 gives the icon a fifth of the row's width, beside the
                // text's 0.8.
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.2f)
                lp.gravity = Gravity.CENTER_VERTICAL
                iconView.setLayoutParams(lp)
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                iconView.setPadding(16, 16, 16, 16)
                // The listener receives this renderer, the host, the icon view and the same
                // position, beans and base path this call received, so a click has everything the
                // cell was built from.
                iconView.setOnClickListener(NoteImageClickListener(this, host, iconView, position, selectInfo, unselectInfo, textInfo, basePath))
                // The tag "note_img_" plus the position, e.g. "note_img_2" for the middle row,
                // tells the three icons apart.
                iconView.setTag("note_img_$position")
                row.addView(iconView)
            }
        }
        if (textInfo != null) {
            val saved2 = host.getTodoSavedTextCompat(position)
            val style = host.getTodoSavedFontStyleCompat(position)
            // A saved text that is not empty wins; otherwise the bean's own text is kept. For
            // example, a saved "Buy milk" replaces the template text, while "" leaves the template
            // text as is.
            saved = if (saved2.length != 0) saved2 else textInfo.text
            // Writes the chosen text back into the bean, so the bean handed to the binder, and
            // kept later as the view's tag, carries the shown text.
            textInfo.text = if (saved2.length != 0) saved2 else textInfo.text
            // A saved style equal to "DEFAULT", in any letter case, keeps the bean's font; any
            // other value replaces text_font with the saved style.
            textInfo.text_font = if (style.equals("DEFAULT", true)) textInfo.text_font else style
            // If the created view is not a TextView, the method returns here, and the row keeps
            // only the icon added above.
            val tv = host.viewInfoBinder.createViewForType(textInfo.view_type, inflater, textInfo.text) as? TextView ?: return
            // Set on the bean before it is passed to bindWidgetView.
            textInfo.gravity = "start|center_vertical"
            host.viewInfoBinder.bindWidgetView(textInfo, tv, basePath)
            // Set after binding, so the chosen text replaces whatever text the binding left in the
            // view.
            tv.setText(saved)
            // Layout, gravity, padding and start margin are applied after binding, so these values
            // win over any that binding set; the weight of 0.8 fills the rest of the row beside
            // the icon.
            tv.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.8f))
            tv.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            tv.setPadding(0, 0, 0, 0)
            (tv.getLayoutParams() as LinearLayout.LayoutParams).setMarginStart(0)
            tv.setTag(textInfo)
            if (checked) {
                // Sets or clears only the strike-through bit with OR and AND-NOT, so other paint
                // flags stay as they were; a reused unchecked view loses the line.
                tv.setPaintFlags(tv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                tv.setPaintFlags(tv.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            row.addView(tv)
        }
    }

    /**
     * Builds a month grid: a header row of weekday letters, then one row per week holding day
     * numbers. Leading cells before the first of the month stay empty. Today's cell can use its
     * own bean and background.
     */
    private suspend fun renderCompleteCalendar(view: ComposeWidgetView, layer: ClockFreeStyleLayerBean, basePath: File) {
        layer.type
        var weekInfo: ViewInfo? = null
        var dayInfo: ViewInfo? = null
        var todayInfo: ViewInfo? = null
        if (layer.views != null) {
            // For each id, the last matching bean in list order wins, since every later match
            // overwrites the earlier one.
            for (info in layer.views) {
                if ("week_info" == info.view_id) {
                    weekInfo = info
                } else if ("day_info" == info.view_id) {
                    dayInfo = info
                } else if ("today_info" == info.view_id) {
                    todayInfo = info
                }
            }
        }

        // Day and today text shrink to 80 percent, e.g. 20 becomes 16, but only when positive. The
        // size is written into the bean object from layer.views, so anything later reading that
        // bean sees the reduced value.
        if (dayInfo != null && dayInfo.text_size > 0.0f) {
            dayInfo.text_size = dayInfo.text_size * 0.8f
        }
        if (todayInfo != null && todayInfo.text_size > 0.0f) {
            todayInfo.text_size = todayInfo.text_size * 0.8f
        }

        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        // Calendar fields 1, 2, 5 and 7 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_WEEK; MONTH
        // counts from 0.
        val year = now.get(1)
        val month = now.get(2)
        // Moves the second calendar to the 1st of the current month, so the next two reads give
        // that day's weekday (1 is Sunday, 7 is Saturday) and the month's length, e.g. 29 for a
        // leap February.
        calendar.set(year, month, 1)
        val firstDayOfMonth = calendar.get(7)
        val daysInMonth = calendar.getActualMaximum(5)
        // Rounds up the week count: firstDayOfMonth - 1 blank cells plus daysInMonth day cells,
        // divided by 7. A 31-day month starting on Saturday gives (7 + 31 + 5) / 7 = 6 rows; a
        // 28-day month starting on Sunday gives (1 + 28 + 5) / 7 = 4.
        val gridRows = ((firstDayOfMonth + daysInMonth) + 5) / 7

        val gridLayout = GridLayout(view.hostContext)
        gridLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        gridLayout.setColumnCount(7)
        // One row more than the week count holds the weekday header at row 0.
        gridLayout.setRowCount(gridRows + 1)
        gridLayout.setTag(layer)
        view.registerChild(gridLayout)
        view.widgetContainer.addView(gridLayout)

        val inflater = LayoutInflater.from(view.hostContext)

        // Letters start at Sunday, matching DAY_OF_WEEK 1, which is also how the blank leading
        // cells below are counted.
        val weekdays = arrayOf("S", "M", "T", "W", "T", "F", "S")
        for (day in weekdays.indices) {
            val weekEntry = createCellView(view, inflater, weekInfo, basePath, true)
            weekEntry.setText(weekdays[day])
            weekEntry.setId(View.generateViewId())
            // Row 0 with weight 1 and column day with weight 1; width and height of 0 let the
            // weights alone share out the grid's space.
            val weekLp = GridLayout.LayoutParams(GridLayout.spec(0, 1.0f), GridLayout.spec(day, 1.0f))
            weekLp.width = 0
            weekLp.height = 0
            gridLayout.addView(weekEntry, weekLp)
            view.registerChild(weekEntry)
        }

        // Week rows share a total weight of 4 against the header's 1; with 6 rows, each gets 4 / 6
        // ≈ 0.67, so the header takes a fifth of the height.
        val rowWeight = 4.0f / gridRows
        if (gridRows < 1) return
        var currentDay = 1
        for (gridRow in 1..gridRows) {
            for (gridCol in 0..6) {
                // Skips the blank cells before the 1st. When the month starts on Wednesday (4),
                // cells 0, 1 and 2 of the first row stay empty.
                if ((gridRow - 1) * 7 + gridCol < firstDayOfMonth - 1) continue
                // Once daysInMonth cells are placed, the remaining cells of the last row stay
                // empty.
                if (currentDay <= daysInMonth) {
                    // Month and year were read from now, so in effect this compares the day number
                    // with today's.
                    val isToday = currentDay == now.get(5) && month == now.get(2) && year == now.get(1)
                    // Today uses todayInfo when present and otherwise falls back to dayInfo, like
                    // every other day; a null dayInfo gives a cell with no bean styling.
                    val infoToUse = if (isToday && todayInfo != null) todayInfo else dayInfo
                    val dayCell = createCellView(view, inflater, infoToUse, basePath, false)
                    dayCell.setText(currentDay.toString())
                    dayCell.setGravity(Gravity.CENTER)
                    if (isToday && todayInfo != null) {
                        val bgColor = todayInfo.text_bg_color
                        // Today's special cell handling runs only when the today bean has a
                        // non-empty background color.
                        if (bgColor != null && bgColor.length > 0) {
                            val original = dayCell.getBackground()
                            // Receives the cell, the background it had after binding, the today
                            // colors, the grid and the week count.
                            view.addTodayCellInfoCompat(
                                dayCell, original, todayInfo.text_bg_color,
                                todayInfo.text_color, gridLayout, gridRows
                            )
                            LauncherLog.instance.warn("CalendarBinder")
                            todayInfo.text_bg_color
                            TaggedWrapper.logError()
                        }
                    }
                    // Column weight is 1 as in the header, and the row weight comes from
                    // rowWeight, so every week row is the same height.
                    val dayLp = GridLayout.LayoutParams(GridLayout.spec(gridRow, rowWeight), GridLayout.spec(gridCol, 1.0f))
                    dayLp.width = 0
                    dayLp.height = 0
                    gridLayout.addView(dayCell, dayLp)
                    view.registerChild(dayCell)
                    currentDay++
                }
            }
        }
    }

    /**
     * Inflates the shared calendar cell layout with no parent, binds the bean when there is one,
     * and centers the text after binding. A null bean leaves the cell as the layout defines it,
     * with no tag.
     */
    private suspend fun createCellView(
        host: WidgetHost, inflater: LayoutInflater,
        info: ViewInfo?, basePath: File, isWeekday: Boolean
    ): TextView {
        // Inflating with a null parent means the root gets no layout params from a container; the
        // callers pass GridLayout params when adding the cell.
        val view = inflater.inflate(R.layout.lib_calendar_cell_layout, null, false) as TextView
        if (info != null) {
            host.viewInfoBinder.bindWidgetView(info, view, basePath)
            view.setTag(info)
        }
        // Applied after binding, so cells are centered whatever gravity the bean carries.
        view.setGravity(Gravity.CENTER)
        return view
    }

    /**
     * Inflates a fixed one-week layout and checks for seven weekday labels, seven selection
     * markers, seven day numbers and seven groups. It then binds beans to it, labels the days of
     * the current Sunday-to-Saturday week, and marks today.
     */
    private suspend fun renderSimpleCalendar(view: ComposeWidgetView, layer: ClockFreeStyleLayerBean, basePath: File) {
        layer.type
        val inflater = LayoutInflater.from(view.hostContext)
        val hostView = view.hostView
        // The host view is cast to ViewGroup and used as the parent only to produce layout params;
        // with attach set to false, the returned root is not added to it.
        val root = inflater.inflate(R.layout.lib_simple_calendar_layout, hostView as ViewGroup, false)
        // Each lookup casts to the expected class; if an id is absent, Failures.fail gets the
        // resource name and the method returns before anything is added to the widget. A view of
        // another class makes the cast throw.
        val vWeek1 = root.findViewById<View>(R.id.week_1) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_1)
            )
            return
        }
        val vWeek1Select = root.findViewById<View>(R.id.week_1_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_1_select)
            )
            return
        }
        val vWeek2 = root.findViewById<View>(R.id.week_2) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_2)
            )
            return
        }
        val vWeek2Select = root.findViewById<View>(R.id.week_2_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_2_select)
            )
            return
        }
        val vWeek3 = root.findViewById<View>(R.id.week_3) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_3)
            )
            return
        }
        val vWeek3Select = root.findViewById<View>(R.id.week_3_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_3_select)
            )
            return
        }
        val vWeek4 = root.findViewById<View>(R.id.week_4) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_4)
            )
            return
        }
        val vWeek4Select = root.findViewById<View>(R.id.week_4_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_4_select)
            )
            return
        }
        val vWeek5 = root.findViewById<View>(R.id.week_5) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_5)
            )
            return
        }
        val vWeek5Select = root.findViewById<View>(R.id.week_5_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_5_select)
            )
            return
        }
        val vWeek6 = root.findViewById<View>(R.id.week_6) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_6)
            )
            return
        }
        val vWeek6Select = root.findViewById<View>(R.id.week_6_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_6_select)
            )
            return
        }
        val vWeek7 = root.findViewById<View>(R.id.week_7) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_7)
            )
            return
        }
        val vWeek7Select = root.findViewById<View>(R.id.week_7_select) as ImageView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_7_select)
            )
            return
        }
        val vWeekDay1 = root.findViewById<View>(R.id.week_day_1) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_1)
            )
            return
        }
        val vWeekDay2 = root.findViewById<View>(R.id.week_day_2) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_2)
            )
            return
        }
        val vWeekDay3 = root.findViewById<View>(R.id.week_day_3) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_3)
            )
            return
        }
        val vWeekDay4 = root.findViewById<View>(R.id.week_day_4) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_4)
            )
            return
        }
        val vWeekDay5 = root.findViewById<View>(R.id.week_day_5) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_5)
            )
            return
        }
        val vWeekDay6 = root.findViewById<View>(R.id.week_day_6) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_6)
            )
            return
        }
        val vWeekDay7 = root.findViewById<View>(R.id.week_day_7) as TextView? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_day_7)
            )
            return
        }
        val vWeekGroup1 = root.findViewById<View>(R.id.week_group_1) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_1)
            )
            return
        }
        val vWeekGroup2 = root.findViewById<View>(R.id.week_group_2) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_2)
            )
            return
        }
        val vWeekGroup3 = root.findViewById<View>(R.id.week_group_3) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_3)
            )
            return
        }
        val vWeekGroup4 = root.findViewById<View>(R.id.week_group_4) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_4)
            )
            return
        }
        val vWeekGroup5 = root.findViewById<View>(R.id.week_group_5) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_5)
            )
            return
        }
        val vWeekGroup6 = root.findViewById<View>(R.id.week_group_6) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_6)
            )
            return
        }
        val vWeekGroup7 = root.findViewById<View>(R.id.week_group_7) as LinearLayout? ?: run {
            Failures.fail(
                "Missing required view with ID: " +
                root.getResources().getResourceName(R.id.week_group_7)
            )
            return
        }
        // The layout root is cast to ConstraintLayout, because the position constraints below are
        // set through ConstraintLayout.LayoutParams.
        val layout = root as ConstraintLayout
        val calendarBinding = CalendarBinding(
            layout,
            vWeek1,
            vWeek1Select,
            vWeek2,
            vWeek2Select,
            vWeek3,
            vWeek3Select,
            vWeek4,
            vWeek4Select,
            vWeek5,
            vWeek5Select,
            vWeek6,
            vWeek6Select,
            vWeek7,
            vWeek7Select,
            vWeekDay1,
            vWeekDay2,
            vWeekDay3,
            vWeekDay4,
            vWeekDay5,
            vWeekDay6,
            vWeekDay7
        )
        // The root is tagged, registered and added to the widget container only while it has no
        // parent.
        if (root.getParent() == null) {
            root.setTag(layer)
            view.registerChild(root)
            view.widgetContainer.addView(root)
        }
        var weekInfo: ViewInfo? = null
        var dayInfo: ViewInfo? = null
        if (layer.views != null) {
            for (info in layer.views) {
                var child: View? = null
                // Resolves each bean's view_id as an id name in the host package; getIdentifier
                // returns 0 when no such id exists, and then no view is bound for that bean.
                if (info.view_id.length > 0) {
                    val id = view.hostContext.getResources().getIdentifier(
                        info.view_id,
                        "id",
                        view.hostContext.getPackageName()
                    )
                    if (id > 0) {
                        child = root.findViewById(id)
                    }
                    val viewId = info.view_id
                    // Week and day beans shrink their text to 80 percent. Unlike the month grid,
                    // there is no positive-size check, and the change is made in the bean itself.
                    if (viewId == "week_info") {
                        info.text_size = info.text_size * 0.8f
                        weekInfo = info
                    } else if (viewId == "day_info") {
                        info.text_size = info.text_size * 0.8f
                        dayInfo = info
                    }
                }
                // Binds the bean, registers the view and tags it, in that order, then adds it to
                // the layout only if it has no parent.
                if (child != null) {
                    view.viewInfoBinder.bindWidgetView(info, child, basePath)
                    view.registerChild(child)
                    child.setTag(info)
                    if (child.getParent() == null) {
                        layout.addView(child)
                    }
                    val pos = info.position
                    // Constraints apply only when the view sits in a ConstraintLayout and the bean
                    // has a position. All four edges attach to id 0, the parent id, so the biases
                    // place the view: x = 0.5, y = 0 centers it horizontally at the top.
                    if (child.getParent() is ConstraintLayout && pos != null) {
                        val params = child.getLayoutParams() as ConstraintLayout.LayoutParams
                        params.topToTop = 0
                        params.bottomToBottom = 0
                        params.startToStart = 0
                        params.endToEnd = 0
                        params.verticalBias = pos.y.toFloat()
                        params.horizontalBias = pos.x.toFloat()
                        params.dimensionRatio = pos.dim_ratio
                        // A width in (0, 1] becomes a share of the parent, e.g. 0.5 gives half the
                        // width through match-constraint; 0 or values above 1 leave the width as
                        // it was.
                        if (pos.width > 0.0 && pos.width <= 1.0) {
                            params.width = 0
                            params.matchConstraintPercentWidth = pos.width.toFloat()
                        }
                        if (pos.height > 0.0 && pos.height <= 1.0) {
                            params.height = 0
                            params.matchConstraintPercentHeight = pos.height.toFloat()
                        }
                    }
                }
            }
        }
        if (weekInfo != null) {
            // The seven weekday labels all get the same week bean and tag; without a week bean
            // they keep their layout styling.
            for (tv in arrayOf(vWeek1, vWeek2, vWeek3, vWeek4, vWeek5, vWeek6, vWeek7)) {
                val finalInfo = weekInfo
                view.viewInfoBinder.bindWidgetView(finalInfo, tv, basePath)
                view.registerChild(tv)
                tv.setTag(finalInfo)
            }
        }
        val weekDayViews = arrayListOf(
            vWeekDay1,
            vWeekDay2,
            vWeekDay3,
            vWeekDay4,
            vWeekDay5,
            vWeekDay6,
            vWeekDay7
        )
        if (dayInfo != null) {
            for (tv in weekDayViews) {
                val finalInfo = dayInfo
                view.viewInfoBinder.bindWidgetView(finalInfo, tv, basePath)
                view.registerChild(tv)
                tv.setTag(finalInfo)
            }
        }
        // Receives the binding, the day bean and the day views, and is attached to the root's view
        // tree observer, so it runs on global layout passes of the root's tree.
        val calendarLayoutListener = CalendarLayoutListener(calendarBinding, dayInfo, weekDayViews)
        root.getViewTreeObserver().addOnGlobalLayoutListener(calendarLayoutListener)
        view.setSimpleCalendar1StateCompat(calendarBinding, dayInfo, weekDayViews)
        val selectViews = arrayOf(
            vWeek1Select,
            vWeek2Select,
            vWeek3Select,
            vWeek4Select,
            vWeek5Select,
            vWeek6Select,
            vWeek7Select
        )
        try {
            val timeInMillis = Calendar.getInstance().getTimeInMillis()
            val instance = Calendar.getInstance()
            val firstDayOfWeek = instance.get(7)
            // Turns DAY_OF_WEEK into a Sunday-based index: Sunday (1) gives (1 + 6) % 7 = 0, and
            // Saturday (7) gives 6, matching the order of weekDayViews.
            val todayIndex = (instance.get(7) + 6) % 7
            // On a Sunday the calendar already stands at the week's first day, so no step back is
            // needed.
            if (firstDayOfWeek > 1) {
                // Despite its name, firstDayOfWeek holds today's DAY_OF_WEEK. Stepping back that
                // many days minus one lands on this week's Sunday; for Wednesday that is 3 days.
                // The largest step is 6 calendar days.
                instance.add(5, -(firstDayOfWeek - 1))
            }
            // Walks Sunday to Saturday across the seven day views and their markers at the same
            // index; only the view at todayIndex gets a visible marker and the selected state, and
            // the others become invisible but keep their space.
            for (i in weekDayViews.indices) {
                val dayView = weekDayViews[i]
                val selectView = selectViews[i]
                // Shows only the day of the month, so a week spanning a month end reads like 29,
                // 30, 31, 1, 2, 3, 4, with Calendar handling the rollover.
                dayView.setText(instance.get(5).toString())
                if (todayIndex == i) {
                    selectView.setVisibility(View.VISIBLE)
                    dayView.setSelected(true)
                } else {
                    selectView.setVisibility(View.INVISIBLE)
                    dayView.setSelected(false)
                }
                // Moves forward one calendar day, so each label shows the next day-of-month
                // after the previous one.
                instance.add(5, 1)
            }
        } catch (e: Exception) {
            // Any exception while labelling the week is printed, and the method returns normally
            // with the views bound above left in place.
            e.printStackTrace()
        }
    }
}
