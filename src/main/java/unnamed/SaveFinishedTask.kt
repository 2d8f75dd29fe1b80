package unnamed

import android.content.Context
import android.widget.Toast

/** Tells the user the pack has been saved. */
class SaveFinishedTask(kind: Int, private val context: Context, private val title: String) : Runnable {
    override fun run() {
        Toast.makeText(context, "$title 已保存", Toast.LENGTH_SHORT).show()
    }
}
