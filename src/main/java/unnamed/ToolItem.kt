package unnamed

/** One tool of an editor tab: its name, which is also the action it sends, and its icon. */
class ToolItem(val name: String, val icon: Int)
