/*
 * Two collectors share one class, chosen by kind, and each reads the loosely typed fields as a
 * different type. Kind 0 turns interaction events into three counters held in Ref.IntRef fields
 * and mirrors whether each counter is positive onto an IndicatorNode. Other kinds compare each new
 * IntArray with the last one kept in a ChannelStateHolder and emit the set of keys whose slot
 * changed.
 */
package unnamed

import java.io.Serializable

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class SelectionFlowCollector(
    val flagsHolder: Serializable?,
    val collector: Any?,
    val keys: Serializable?,
    val indices: Any?,
    val kind: Int,
) :
    FlowCollector<Any?> {

    /**
     * Expects u to be long enough for every slot that indices names.
     */
    suspend fun collectChangedKeys(u: IntArray) {
        @Suppress("UNCHECKED_CAST")
        val keys = keys as Array<String>
        @Suppress("UNCHECKED_CAST")
        val collector = collector as FlowCollector<Any?>
        val flagsHolder = flagsHolder as ChannelStateHolder
        val oldValue = flagsHolder.value
        // With no earlier array there is nothing to compare, so every key is emitted.
        if (oldValue == null) {
            val keysAsSet = keys.toSet()
            collector.emit(keysAsSet)
        } else {
            val indices = indices as IntArray
            val listOfLabels = ArrayList<String>()
            val snapshotStateObserver = keys
            val sharedFlowImpl = snapshotStateObserver.size
            for (index in 0 until sharedFlowImpl) {
                val label = keys[index]
                val snapshotState =
                    (flagsHolder.value
                        ?: error("Required value was null.")) as IntArray
                // indices maps a key's position to an array slot: keys [a, b], indices [0, 2], old
                // [1, 5, 7] and new [1, 5, 8] emit {b}.
                val indicesElement = indices[index]
                val observerSet = snapshotState[indicesElement]
                val observerSet2 = u[indicesElement]
                if (observerSet != observerSet2) {
                    listOfLabels.add(label)
                }
            }
            // An unchanged array emits nothing, but the new array is still stored below.
            if (listOfLabels.isNotEmpty()) {
                val result = listOfLabels.toSet()
                collector.emit(result)
            }
        }
        flagsHolder.value = u
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // flagsHolder counts DelegateSource against ReleaseEvent and CancelEvent,
                // collector counts EmptyMarker against ExitEvent, and keys counts FocusEvent
                // against UnfocusEvent; other events change no counter.
                val u = value as MarkerInterface
                val headUpdater = this.keys as Ref.IntRef
                val head = this.collector as Ref.IntRef
                val updater = this.flagsHolder as Ref.IntRef
                var emitted: Boolean
                when (u) {
                    is DelegateSource -> {
                        updater.element++
                        emitted = false
                    }

                    is ReleaseEvent -> {
                        updater.element--
                        emitted = false
                    }

                    is CancelEvent -> {
                        updater.element--
                        emitted = false
                    }

                    is EmptyMarker -> {
                        head.element++
                        emitted = false
                    }

                    is ExitEvent -> {
                        head.element--
                        emitted = false
                    }

                    is FocusEvent -> {
                        headUpdater.element++
                        emitted = false
                    }

                    is UnfocusEvent -> {
                        headUpdater.element--
                        emitted = false
                    }

                    else -> {
                        emitted = false
                    }
                }
                // These are counts, not toggles, so two DelegateSource events followed by one
                // ReleaseEvent leave 1 and pressed stays true.
                val x = updater.element > 0
                val y = head.element > 0
                val z = headUpdater.element > 0

                val traverser = this.indices as IndicatorNode
                if (traverser.pressed != x) {
                    emitted = true; traverser.pressed = x
                }
                if (traverser.hovered != y) {
                    emitted = true; traverser.hovered = y
                }
                if (traverser.focused != z) {
                    emitted = true; traverser.focused = z
                }
                // Invalidation runs only when at least one of the three flags flipped.
                if (emitted) SizeTable.invalidate(traverser)
            }

            else -> collectChangedKeys(value as IntArray)
        }
    }
}
