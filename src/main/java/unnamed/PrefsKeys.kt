package unnamed

import android.content.Context
import org.json.JSONArray

/**
 * Per-widget settings of the free-style widgets, in the preferences "widget_cfg_pref_name":
 * the style name (its package folder), the type, the category and the to-do items.
 */
object PrefsKeys {
    private const val PREF = "widget_cfg_pref_name"

    class TodoItem(val text: String, val checked: Boolean)

    fun saveWidgetName(context: Context, widgetId: Int, name: String) {
        context.getSharedPreferences(PREF, 0).edit().putString("pref_widget_name_$widgetId", name).apply()
    }

    fun getWidgetName(widgetId: Int, context: Context): String? =
        context.getSharedPreferences(PREF, 0).getString("pref_widget_name_$widgetId", null)

    fun saveWidgetType(context: Context, widgetId: Int, type: String) {
        unnamed.saveWidgetType(context, widgetId, type)
    }

    fun saveWidgetCategory(context: Context, widgetId: Int, category: String) {
        context.getSharedPreferences(PREF, 0).edit().putString("pref_widget_category_$widgetId", category).apply()
    }

    /** The saved to-do items of the widget, in order; none when nothing is saved. */
    fun getTodoItems(widgetId: Int, context: Context): List<TodoItem> {
        val json = context.getSharedPreferences(PREF, 0).getString("pref_todo_items_$widgetId", null)
            ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            TodoItem(item.optString("text"), item.optBoolean("checked"))
        }
    }

    fun saveTodoItems(context: Context, widgetId: Int, items: List<TodoItem>) {
        val array = JSONArray()
        items.forEach { array.put(org.json.JSONObject().put("text", it.text).put("checked", it.checked)) }
        context.getSharedPreferences(PREF, 0).edit().putString("pref_todo_items_$widgetId", array.toString()).apply()
    }
}
