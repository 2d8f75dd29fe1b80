/*
 * Pairs a Mutex with an AtomicReference for the current job; runScoped runs a block inside a new
 * coroutineScope through a ScopedRunBlock holding this guard.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

class ScopedJobGuard {
    val mutex = Mutex()
    val currentJob = AtomicReference<Any?>(null)

    companion object {
        @JvmStatic
        suspend fun runScoped(guard: ScopedJobGuard, block: suspend () -> Unit): Any? =
            coroutineScope(ScopedRunBlock(guard, block, null) as suspend CoroutineScope.() -> Any?)
    }
}
