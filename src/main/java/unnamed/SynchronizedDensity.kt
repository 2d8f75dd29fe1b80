package unnamed

import kotlinx.coroutines.sync.Mutex

class SynchronizedDensity(@JvmField val density: ScalePolicy) : PressScope,
    ScalePolicy by density {

    @JvmField
    var busy = false

    @JvmField
    var locked = false

    @JvmField
    val mutex = Mutex(false)

    // Takes the mutex and clears both flags.
    suspend fun acquire() {
        mutex.lock()
        busy = false
        locked = false
    }

    // Unless a flag is already set, waits until the mutex is free before reading the result.
    suspend fun awaitAndGet(): Boolean {
        if (!busy && !locked) {
            // Locking and then unlocking right away only waits for the current holder to let go.
            // The mutex is left free afterwards.
            mutex.lock()
            mutex.unlock()
        }

        return busy
    }
}
