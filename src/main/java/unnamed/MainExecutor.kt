package unnamed

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread: at once when already there, else posted. */
object MainExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
