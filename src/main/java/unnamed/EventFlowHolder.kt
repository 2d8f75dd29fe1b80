/*
 * Broadcasts FlowEvent values to all collectors with no replay and a 16-event buffer that drops
 * the oldest event when full.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventFlowHolder {
    val events = MutableSharedFlow<FlowEvent>(
            extraBufferCapacity = 16,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    suspend fun emitEvent(event: FlowEvent) {
        events.emit(event)
    }

    /**
     * Because overflow drops the oldest event, this never fails for lack of room.
     */
    fun tryEmitEvent(event: FlowEvent) {
        events.tryEmit(event)
    }
}
