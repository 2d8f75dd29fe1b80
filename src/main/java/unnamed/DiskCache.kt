/*
 * Checks maxSize, resolves the three journal paths, and creates a one-at-a-time IO scope and a
 * lock. close only takes that lock.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DiskCache(
    fs: DiskEnv,
    mainDir: JournalFiles,
    maxSize: Long,
) : AutoCloseable {
    val scope: CoroutineScope
    val lock: Any

    companion object {
        init {
            Pattern.compile("[a-z0-9_-]{1,120}")
        }
    }

    init {
        // A zero or negative maxSize is reported and then a NullPointerException is thrown, so
        // construction never completes with such a size.
        if (maxSize <= 0L) {
            BindingErrors.illegalArgument("maxSize <= 0")
            throw NullPointerException()
        }
        // Journal paths and the LRU map are built but not kept.
        mainDir.resolve("journal")
        mainDir.resolve("journal.tmp")
        mainDir.resolve("journal.bkp")
        LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        // limitedParallelism(1) runs launched work one task at a time. SupervisorJob keeps one
        // child's failure from cancelling the others.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
        lock = Any()
        ForwardingDiskEnv(fs)
    }

    override fun close() {
        synchronized(lock) {

        }
    }
}
