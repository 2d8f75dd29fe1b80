/*
 * Tracks a single job of the task in a scope built from the given context, cancelling the tracked
 * job before each restart launches a new one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [task] in its own scope, restarting or cancelling the job on request.
 */
class JobHolder(
    context: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit,
) : JobControl {
  private var jobInstance: Job? = null
  private val scope = CoroutineScope(context = context)

  /**
   * Cancels with ScopeLeftException and clears the reference; cancelJobQuietly does the same.
   */
  override fun cancelJob() {
    jobInstance?.cancel(ScopeLeftException())
    jobInstance = null
  }

  override fun cancelJobQuietly() {
    jobInstance?.cancel(ScopeLeftException())
    jobInstance = null
  }

  override fun restartJob() {
    jobInstance?.cancel("Old job was still running!")
    jobInstance = scope.launch(block = task)
  }
}
