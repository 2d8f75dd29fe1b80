package unnamed

import java.util.concurrent.Callable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object BackgroundExecutor {
  /**
   * SupervisorJob keeps one failed task from cancelling the scope and later tasks.
   */
  val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /** Run callable in [Dispatchers.IO] (background thread). */
  fun Callable<*>.runOnIo() {
    backgroundScope.launch(Dispatchers.IO) { call() }
  }

  /** Run task in [Dispatchers.IO] (background thread). */
  @JvmStatic
  fun execute(task: Runnable) {
    backgroundScope.launch(Dispatchers.IO) { task.run() }
  }
}
