/*
 * Bundles many small zero-argument callbacks into one Function0. kind picks the branch, and target
 * is cast to whatever type that branch needs, so a kind paired with the wrong target fails with
 * ClassCastException. Side-effect branches return Unit; the others return a value such as a view
 * model store, a list, a Boolean, a Float or a new object. Branches share no state beyond the two
 * constructor fields, and any kind above 28 delegates to ValueProvider.provide.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelStoreOwner

import com.example.application.usetime.AppStatsApplicationActivity
import com.example.application.usetime.AppsDetailActivity
import com.galnerel.edit.studio.images.ImageSelectFragment

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel

class SwitchLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            // Cancels the held scope's job, which also cancels every coroutine launched in it.
            0 -> {
                val holder = target as ScopeHolder
                holder.scope.cancel()
                return Unit
            }

            1 -> {
                val w = target as BasicRippleNode; SizeTable.invalidate(w)
                return Unit
            }

            2 -> {
                val loader = target as ValueLoader
                return ValueWrappers.wrap(loader.load())
            }

            3 -> {
                (target as ReferenceHolder).current = null
                return Unit
            }

            // Kinds 4 and 5 expose an activity's own ViewModelStore.
            4 -> return (target as AppStatsApplicationActivity).viewModelStore
            5 -> return (target as AppsDetailActivity).viewModelStore
            // Detaches the observer from the registry it names as its host.
            6 -> {
                val s = this.target as HostedObserver
                (s.host as ObserverRegistry).detach(s)
                return Unit
            }

            7 -> {
                val w = target as StateContainer
                w.state.value = ResetState.DEFAULT
                return Unit
            }

            8 -> {
                val gesture = (this.target as ProgressSource)
                // A fresh tracker starting at 0f is created on each call.
                val pressPoint = ProgressTracker(gesture, 0f)
                return pressPoint
            }

            // Keeps at most one ripple delegate in step with the configuration local. One is
            // created when a configuration exists and none is attached, and it is removed when the
            // configuration is gone. Storing it in delegateNode makes repeated calls no-ops.
            9 -> {
                val w = target as IndicationHostNode
                val widthConstraints =
                    NodeLocals.read(w, IndicationLocals.CONFIGURATION) as IndicationConfig?
                val widthUpdater =
                    w.delegateNode
                if (widthConstraints != null) {
                    if (widthUpdater == null) {
                        val measureScope = NodeColorProducer(w)
                        val measurable =
                            NodeCallbackLambda(6, w)
                        // RippleSettings.useAlternate picks the node type; both types take the
                        // same source, bounded flag, radius, colour producer and callback.
                        val created: RippleDelegate = if (RippleSettings.useAlternate)
                            AlternateRippleNode(
                                w.source,
                                w.bounded,
                                w.radius,
                                measureScope,
                                measurable
                            )
                        else
                            BasicRippleNode(
                                w.source,
                                w.bounded,
                                w.radius,
                                measureScope,
                                measurable
                            )
                        w.delegate(created)
                        w.delegateNode = created
                    }
                } else {
                    if (widthUpdater != null) {
                        w.undelegate(widthUpdater)
                        w.delegateNode = null
                    }
                }
                return Unit
            }

            10 -> {
                (this.target as RefreshableNode).refresh()
                return Unit
            }

            11 -> return this.target as List<*>
            // Only SSLPeerUnverifiedException becomes an empty list; any other exception from the
            // function propagates.
            12 -> {
                try {
                    @Suppress("UNCHECKED_CAST")
                    return (this.target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any?>()
                }
            }

            13 -> return this.target as ImageSelectFragment
            // Reading the Lazy value initializes it on first use.
            14 -> return ((target as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            // Looks up the input method manager through the context of the dialog's content view.
            15 -> return ((target as ResultDialogHolder).content as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            16 -> {
                val vs = (this.target as TreeNode).layoutState
                vs.measurePass.alignmentDirty = true
                // The lookahead pass is null-checked, so nodes without one update only the main
                // pass.
                vs.lookaheadPass?.alignmentDirty = true
                return Unit
            }

            // Runs a placement pass for a node's children in a fixed order. It snapshots and
            // resets each child's order, clears alignment usage, places the children, then reacts
            // to changed orders and snapshots the usage.
            17 -> {
                val h = this.target as MeasurePass
                val z = h.layoutState
                val mod = z.node
                // childCounter restarts at 0 for each pass.
                z.childCounter = 0

                val vsChildren = mod.children()
                val vsChildrenSize = vsChildren.size
                if (vsChildrenSize > 0) {
                    val vsElementData = vsChildren.content
                    var arrayIndex = 0
                    do {
                        // Before placing, each child keeps its old order in previousPlaceOrder and
                        // is given Int.MAX_VALUE as its new order.
                        val innerVs = (vsElementData[arrayIndex] as TreeNode).layoutState.measurePass
                        innerVs.previousPlaceOrder = innerVs.placeOrder
                        innerVs.placeOrder = Int.MAX_VALUE
                        innerVs.placedByParent = false
                        if (innerVs.measuredBy == 2) innerVs.measuredBy = 3
                    } while (++arrayIndex < vsChildrenSize)
                }
                val kids = mod.children()
                val count = kids.size
                if (count > 0) {
                    val items = kids.content
                    var childIdx = 0
                    do {
                        val kid = items[childIdx] as TreeNode
                        val vsNode = kid.layoutState.measurePass
                        // Usage is cleared first, so the value read after placeChildren reflects
                        // this pass alone.
                        vsNode.alignment.usedInPlacement = false
                    } while (++childIdx < count)
                }

                // Both reset loops must come before placeChildren, since the loops after it
                // compare against the values saved here.
                h.innerCoordinator().measureResult().placeChildren()
                val vsLastChildren = mod.children()
                val vsLastChildrenSize = vsLastChildren.size
                if (vsLastChildrenSize > 0) {
                    val vsLastChildrenArray = vsLastChildren.content
                    var vsLastChildrenIndex = 0
                    do {
                        val lastChild = vsLastChildrenArray[vsLastChildrenIndex] as TreeNode
                        // Any change of order, such as 1 before and Int.MAX_VALUE now, invalidates
                        // ordering and requests a relayout; a child left at Int.MAX_VALUE is also
                        // marked not placed.
                        if (lastChild.layoutState.measurePass.previousPlaceOrder != lastChild.placeOrder()) {
                            mod.invalidateOrdering()
                            mod.requestRelayout()
                            if (lastChild.placeOrder() == Int.MAX_VALUE) lastChild.layoutState.measurePass.markNotPlaced()
                        }
                    } while (++vsLastChildrenIndex < vsLastChildrenSize)
                }
                val updateCamera = mod.children()
                val updateCameraSize = updateCamera.size
                if (updateCameraSize > 0) {
                    val updateCameraArray = updateCamera.content
                    var snapshotIndex = 0
                    do {
                        val placementRole = updateCameraArray[snapshotIndex] as TreeNode
                        val placementOffsets = placementRole.layoutState.measurePass.alignment
                        // This copy is saved last, so the next pass can compare its usage with
                        // this one.
                        placementOffsets.previousUsedInPlacement = placementOffsets.usedInPlacement
                    } while (++snapshotIndex < updateCameraSize)
                }
                return Unit
            }

            18 -> {
                (this.target as StopListener).onStop(); return Unit
            }

            19 -> {
                val u = this.target as ItemGroup
                val entries = u.items as ArrayList<*>
                // Picks the item with the largest value; 0 when there are none
                var largest: Any? = null
                if (entries.isNotEmpty()) {
                    largest = entries[0]
                    var largestValue = (largest as MeasuredItem).info.extent.length()
                    for (index in 1..entries.lastIndex) {
                        val candidate = entries[index]
                        val candidateValue = (candidate as MeasuredItem).info.extent.length()
                        // Only a strictly larger length replaces the current best, so ties keep
                        // the earliest item: lengths [3, 7, 7] pick index 1 and return 7.
                        if (largestValue.compareTo(candidateValue) < 0) {
                            largest = candidate
                            largestValue = candidateValue
                        }
                    }
                }
                val best = largest as MeasuredItem?
                return if (best != null) best.info.extent.length() else 0f
            }

            20 -> {
                val raw = this.target as KeyedItemList
                val left = raw.items
                val t = SlotMap(left.size)
                // Items sharing a key are collected into one list
                for (element in left) {
                    var grouped: Any = element
                    val key = element.key
                    // Items with a key are grouped by id and key together; items without a key are
                    // grouped by id alone.
                    val mapped: Any = if (key != null) CompositeKey(element.id, key) else element.id
                    val slot = t.findSlot(mapped)
                    // A negative slot means the key is absent, and its bitwise inverse gives the
                    // insert position.
                    val insertSlot = slot < 0
                    val current =
                        if (insertSlot) null else t.values[slot]
                    // A second item turns the stored single value into ArrayUtils.pairOf(current,
                    // item); a stored MutableList has the item appended in place.
                    if (current != null) {
                        if (current is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val converted = current as MutableList<Any?>
                            converted.add(grouped)
                            grouped = converted
                        } else grouped = ArrayUtils.pairOf(current, grouped)
                    }
                    if (insertSlot) {
                        val writeIdx = slot.inv()
                        t.keys[writeIdx] = mapped
                        t.values[writeIdx] = grouped
                    } else t.values[slot] = grouped
                }
                return GroupedItems(t)
            }

            21 -> {
                val taskHolder = target as FrameCoordinator
                var o: Continuation<Unit>? = null
                // The awaiter is taken and the state checked under stateLock; at or below
                // ShuttingDown this throws CancellationException with closeCause instead of
                // resuming.
                synchronized(taskHolder.stateLock) {
                    o = taskHolder.takeAwaiter()
                    val recomposerState = taskHolder.state.value
                    if (recomposerState <= CoordinatorState.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            taskHolder.closeCause
                        )
                    }
                }
                // Resuming after the lock is released keeps the continuation's code out of the
                // synchronized block.
                o?.resumeWith(Result.success(Unit))
                return Unit
            }

            /** Use of reflection to load WindowExtensionsProvider class. */
            22 -> {
                // loadClass throws ClassNotFoundException when this loader cannot find the class.
                val v = (this.target as LoaderHolder).loader as ClassLoader
                val WINDOW_EXTENSIONS_PROVIDER_CLASS =
                    "androidx.window.extensions.WindowExtensionsProvider"
                return v.loadClass(WINDOW_EXTENSIONS_PROVIDER_CLASS)
            }

            23 -> {
                val owner = target as ViewModelStoreOwner
                // Fetches HandlesViewModel from the owner's store under a fixed key, using
                // ViewModelFactory(3).
                val provider = ViewModelHelper(owner, ViewModelFactory(3))
                return provider.impl.obtain(
                    HandlesViewModel::class,
                    "androidx.lifecycle.internal.SavedStateHandlesVM"
                )
            }

            // Kind 24 reports the scroll position as a Float, and kind 25 below reports whether
            // that position is past 0.
            24 -> {
                val w = this.target as ScrollableNode
                return (w.scrollState.value.intValue().toFloat())
            }

            25 -> {
                val scroll = target as ScrollPosition
                return (scroll.value.intValue() > 0)
            }

            26 -> {
                val overlay = target as PreviewOverlay
                val rectSnapshot = (overlay.sizeState)
                val sizeSnapshot = rectSnapshot.value
                // The image is returned only when the stored size is neither the packed constant
                // compared here nor empty; otherwise the result is null.
                if ((sizeSnapshot.packedValue != 9205357640488583168L) && !SizeMath.isEmpty(sizeSnapshot.packedValue)) {
                    val t = overlay.source; val u = rectSnapshot.value.packedValue
                    return (t.image)
                }
                return null
            }

            27 -> {
                val f = (this.target as SubcomposeHost).state()
                val x = f.root
                val z: Int =
                    (x.childListView() as ChildList).vector.size
                // When the recorded childCount differs from the root's actual number of children,
                // every slot is forced to recompose and a remeasure is requested unless one is
                // already pending.
                if (f.childCount != z) {
                    val values = f.nodes.entries
                    for (entry in values) {
                        (entry.value as NodeSlot).forceRecompose = true
                    }
                    if (!x.layoutState.remeasurePending) TreeNode.requestRemeasure(x, false, 7)
                }
                return Unit
            }

            28 -> {
                val pd = target as ProgressTracker
                // True while the current value is below maxValue, for example 3 of 5.
                return (pd.value.intValue() < pd.maxValue.intValue())
            }

            else -> return (this.target as ValueProvider).provide()
        }
    }
}
