package unnamed

import android.content.Context

/** Span of a free-style widget before its style names one. */
object WidgetDefaults {
    @JvmField
    val defaultSpan = intArrayOf(2, 2)
}

private const val WIDGET_CFG_PREF = "widget_cfg_pref_name"

/** The type saved for a free-style widget id, or "" when none is. */
fun getWidgetType(widgetId: Int, context: Context): String =
    context.getSharedPreferences(WIDGET_CFG_PREF, 0).getString("pref_widget_type_$widgetId", "") ?: ""

fun saveWidgetType(context: Context, widgetId: Int, type: String) {
    context.getSharedPreferences(WIDGET_CFG_PREF, 0).edit().putString("pref_widget_type_$widgetId", type).apply()
}
