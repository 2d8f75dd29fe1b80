/*
 * Keeps one process-wide shared flow of untyped events; collect() hands out the mutable flow
 * itself, so callers both emit into it and collect from it.
 */
package com.lanneto.launcher.spatial

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object BehaviorEventBus {
    /**
     * No replay; emits never suspend, because once ten events wait on a slow collector the oldest
     * is dropped, and with no collector an emitted event is not kept.
     */
    private val _events = MutableSharedFlow<Any>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        ConcurrentHashMap<Any, Any>()
    }

    @JvmStatic
    fun collect(): MutableSharedFlow<Any> = _events
}
