/*
 * Pairs an atomic nullable pending value with a coroutine mutex.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.sync.Mutex

class GuardedReference<T : Any> {
  val pending = AtomicReference<T?>(null)
  val mutex = Mutex()
}
