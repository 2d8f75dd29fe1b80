/*
 * Publishes a database query result as observable data and reruns the query when watched tables
 * are invalidated. onActive adds this object to the tracker's observer set and launches a task on
 * the database's coroutine scope, while refresh registers a weak table observer once and then
 * queries while the active flag is set, posting only the last value. Three atomic flags coordinate
 * callers: registered guards the one-time registration, active starts true and is consumed by each
 * query pass, and querying lets only one caller compute at a time.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class DatabaseInvalidationFlow(
    val database: WorkDatabase_Impl,
    val tracker: ObserverRegistry,
    val inTransaction: Boolean,
    tables: Array<String>,
    val dispatcher: CallbackHandler,
) : ObservableFlow() {
    val observer = TableObserver(tables, this)
    val active = AtomicBoolean(true)
    val querying = AtomicBoolean(false)
    val registered = AtomicBoolean(false)

    /**
     * In compatibility mode the launched task runs on the transaction or query context, chosen by
     * inTransaction; otherwise no extra context is added.
     */
    val queryContext: CoroutineContext = if (database.inCompatibilityMode()) {
        if (inTransaction) database.getTransactionContext() else database.getQueryContext()
    } else {
        EmptyCoroutineContext
    }

    override fun onActive() {
        (tracker.observers as MutableSet<Any?>).add(this)
        database.getCoroutineScope().launch(queryContext, block = ScopedTask(this, null, 9))
    }

    override fun onInactive() {
        (tracker.observers as MutableSet<Any?>).remove(this)
    }

    // Re-runs the query while the data is invalidated and posts the last computed value.
    suspend fun refresh() {
        // compareAndSet lets only the first refresh register; the trigger sync runs only when
        // registerObserver returns true.
        if (registered.compareAndSet(false, true)) {
            val invalidationTracker = database.invalidationTracker
            if (invalidationTracker.registerObserver(WeakTableObserver(invalidationTracker, observer))) {
                BlockingRunner.runBlockingTask(TriggerSyncTask(invalidationTracker, null, 0))
            }
        }
        var computed: Boolean
        do {
            computed = false
            if (querying.compareAndSet(false, true)) {
                try {
                    var value: Any? = null
                    // active is cleared before each query, so if it is set again while the query
                    // runs, another pass follows and only the newest value is posted.
                    while (active.compareAndSet(true, false)) {
                        computed = true
                        try {
                            value = DatabaseCalls.runQuery(database, true, inTransaction, dispatcher)
                        } catch (e: Exception) {
                            throw RuntimeException("Exception while computing database live data.", e)
                        }
                    }
                    if (computed) {
                        postValue(value)
                    }
                } finally {
                    querying.set(false)
                }
            }
        } while (computed && active.get())
    }
}
