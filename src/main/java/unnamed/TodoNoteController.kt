package unnamed

import android.content.Context

/**
 * The checked state of the to-do rows (1 to 3) of a note widget, saved with its items.
 */
class TodoNoteController {
    val checkedStates = HashMap<Int, Boolean>()

    fun persistChecked(context: Context, widgetId: Int, index: Int, checked: Boolean) {
        checkedStates[index] = checked
        val items = PrefsKeys.getTodoItems(widgetId, context).toMutableList()
        while (items.size < index) items.add(PrefsKeys.TodoItem("", false))
        items[index - 1] = PrefsKeys.TodoItem(items[index - 1].text, checked)
        PrefsKeys.saveTodoItems(context, widgetId, items)
    }
}

fun interface TodoStatusListener {
    fun onTodoStatusChanged(index: Int, checked: Boolean)
}
