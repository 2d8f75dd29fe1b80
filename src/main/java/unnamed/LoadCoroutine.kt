/*
 * Holds suspend helpers that set up state, run work in a coroutine scope and then tear that state
 * down. loadTables registers the calling job and database.info as running, invalidates registered
 * items, runs a task in a child scope and undoes the registration in finally. loadView exposes an
 * AdViewSession through the callback only while the lifecycle observes it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class LoadCoroutine {
    private suspend fun loadTables(
        scope: CoroutineScope,
        database: RunnerHost,
        key: RunnerTask,
        keyType: TickSource,
    ) {
        val job = scope.coroutineContext.job
        RunnerHost.registerRunnerJob(database, job)
        // The listener registration is disposed first in the finally block, so it lasts exactly as
        // long as the task run.
        val strategyState = ChangeObservers.register(HostChangeListener(3, database))
        val generation = database.info

        var previous: LinkedOrderedSet
        var newState: LinkedOrderedSet
        // Lock-free append of generation to the shared ordered set. An existing key leaves the
        // state unchanged and ends the loop without a write, and a failed compareAndSet rereads
        // and retries. With an empty set, generation becomes both first and last, with both links
        // at chainEnd. With A as last, A's next link becomes generation and generation links back
        // to A.
        do {
            val runningInfos = RunnerHost.runningInfos
            previous = runningInfos.value
            val chainEnd = ChainEnd.marker
            val orderedMap = previous.map
            if (orderedMap.containsKey(generation)) {
                newState = previous
            } else if (previous.isEmpty()) {
                val orderedMap2 = orderedMap.withEntry(generation, Links(chainEnd, chainEnd))
                newState = LinkedOrderedSet(generation, generation, orderedMap2)
            } else {
                // Link the current last entry to the new one and append it.
                val lastGenKey = previous.last
                // A non-empty set must have its last key in the map, or this throws
                // NullPointerException.
                val lastGenBt = orderedMap[lastGenKey]!!
                val orderedMap2 = orderedMap
                    .withEntry(lastGenKey, Links(lastGenBt.previous, generation))
                    .withEntry(generation, Links(lastGenKey, chainEnd))
                newState = LinkedOrderedSet(previous.first, generation, orderedMap2)
            }
        } while (previous !== newState && !runningInfos.compareAndSet(previous, newState))

        try {
            val items = synchronized(database.stateLock) {
                database.registeredItems()
            }
            val size = items.size
            for (index in 0 until size) {
                items[index].invalidate()
            }
            // The task classes are compiled suspend blocks, hence the cast.
            coroutineScope(ScopedRunnerTask(key, keyType, null, 6) as suspend CoroutineScope.() -> Unit)
        } finally {
            strategyState.dispose()
            synchronized(database.stateLock) {
                // The slot is cleared only if it still holds this job, so a runner registered
                // later keeps its entry.
                if (database.runnerJob === job) {
                    database.runnerJob = null
                }
                database.deriveState()
            }
            RunnerInfo.removeRunning(database.info)
        }

    }

    /**
     * An empty list returns receiver. Only the first element is examined, so a longer list behaves
     * as if it held that element alone.
     */
    private suspend fun loadList(receiver: Any?, list: List<*>): Any? {
        for (e in list) {
            // A null element fails at once; any other element ends the run after the guard.
            if (e == null) {
                throw NullPointerException()
            }
            ElementGuard.check()
            return null
        }
        return receiver
    }

    internal suspend inline fun loadWithScope(
        producer: EventProducer,
        scope: FlowCoordinator,
        item: ItemSource,
        completion: CompletionSignal,
        job: Job,
    ) {
        // State is stored before run starts both tasks.
        scope.state = ItemSource.createState(item, completion)
        val forwarding = ForwardingTask(item, job, producer, 1)
        val collecting = CollectingTask(item, scope, completion, 0)
        scope.run(forwarding, collecting)
    }

    private suspend fun loadView(
        scope: CoroutineScope,
        lifecycle: ViewLifecycle,
        scrollView: ((AdViewSession) -> Unit)?,
        loadAdCallback: AdViewCallback,
        parent: ParentRef,
    ) {
        val view = lifecycle.view
        val nsAdView = ViewWrapper(view)
        val bannerView = AdViewSession(lifecycle.view, ParentBinding(parent), nsAdView)
        if (FeatureSwitches.enabled) {
            scope.launch(
                block = ViewObserverTask(
                    loadAdCallback, nsAdView, null, 4
                ) as suspend CoroutineScope.() -> Unit,
            )
        }
        scrollView?.invoke(bannerView)
        loadAdCallback.currentView = bannerView
        // currentView points at the session only while observe runs and is reset in finally, even
        // when observe throws or is cancelled.
        try {
            lifecycle.observe(bannerView)
        } finally {
            loadAdCallback.currentView = null
        }
    }
}
