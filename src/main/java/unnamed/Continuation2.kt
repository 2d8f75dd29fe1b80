/*
 * Declares a continuation that takes an untyped result and exposes its coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation2<T> {
    fun resumeWith(result: Any?)
    val context: CoroutineContext
}
