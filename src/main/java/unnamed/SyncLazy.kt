package unnamed

import kotlin.reflect.KProperty

/**
 * Property delegate whose value initializer makes once, under a lock, on the first read; every
 * later read returns that same value.
 */
class SyncLazy(initializer: () -> Any?) {
    private val value by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = value as T
}
