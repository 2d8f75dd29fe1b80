/*
 * Decides whether a press at position must wait before it is reported, then emits it. It first
 * walks the node's layout ancestors and scans each chain whose mask carries bit 0x40000 for nodes
 * whose value is Sentinel.key. If the shared flag is not set by then, it climbs the Android view
 * parents, looking for a group that delays its children's pressed state. Either hit waits
 * DelayConstants.pressDelay before a DelegateSource is emitted to collector and stored in
 * holder.lastDelegate.
 */
package unnamed

import android.view.ViewGroup
import android.view.ViewParent
import kotlinx.coroutines.delay

suspend fun attachedNodeSuspend(holder: PointerEventHolder, position: Long, collector: EventFlowHolder) {
    // The same HitFlag is handed to HitCheck, and its found field is read after the walk to decide
    // whether to delay.
    val modelContext = HitFlag()
    val check = HitCheck(modelContext)
    val node = holder.node
    if (!node.isAttached) {
        Checks.throwIllegalState("visitAncestors called on an unattached node")
        return
    }
    var ub: MeasurePolicyBase? = node.child
    var ptk = NodeUtils.layoutNodeOf(holder)
    var found = false
    // Walk the ancestors; stop once the check rejects a node carrying Sentinel.key
    ancestors@ while (ptk != null) {
        // Layout nodes whose aggregate mask lacks bit 0x40000 are skipped whole, so their chain is
        // never scanned.
        val kind = (ptk.link.head as MeasurePolicyBase).aggregateMask
        if (kind and 0x40000 != 0) {
            while (ub != null) {
                if (ub.kindMask and 0x40000 != 0) {
                    var stack: StackVec? = null
                    var u2: MeasurePolicyBase? = ub
                    while (u2 != null) {
                        if (u2 is OverrideKey) {
                            val value = u2.value()
                            if (Sentinel.key === value && !(check.invoke(u2) as Boolean)) {
                                break@ancestors
                            }
                        } else if (u2.kindMask and 0x40000 != 0 && u2 is DelegatingNode) {
                            // Delegates carrying the bit are expanded. A lone match replaces u2
                            // directly, while two or more all go on a 16-slot stack made on first
                            // need; for example, matches A then C push A, clear u2 and then push
                            // C.
                            var u3 = u2.delegate
                            var count = 0
                            while (u3 != null) {
                                if (u3.kindMask and 0x40000 != 0) {
                                    count++
                                    if (count == 1) {
                                        u2 = u3
                                    } else {
                                        if (stack == null) {
                                            val arr = arrayOfNulls<MeasurePolicyBase>(16)
                                            stack = StackVec(arr)
                                        }
                                        if (u2 != null) {
                                            stack.add(u2)
                                            u2 = null
                                        }
                                        stack.add(u3)
                                    }
                                }
                                u3 = u3.next
                            }
                            if (count == 1) continue
                        }
                        // Reached when no lone delegate was found to follow, so the next pending
                        // node comes from the stack.
                        u2 = NodeUtils.pop(stack)
                    }
                }
                ub = ub.child
            }
        }
        ptk = ptk.next()
        val parentNode = ptk?.link
        if (parentNode != null) {
            // The next layout node's scan starts from its link's next node.
            ub = parentNode.next as MeasurePolicyBase
        } else {
            ub = null
        }
    }
    if (!modelContext.found) {
        // Delay when an enclosing view group delays its children's pressed state
        val view = KotlinNameUtils.viewOf(holder)
        var parent: ViewParent? = view.parent
        var target: ViewParent? = null
        while (parent != null && parent is ViewGroup) {
            val group = parent as ViewGroup
            val delayAll = group.shouldDelayChildPressedState()
            if (delayAll) {
                target = group
                break
            }
            parent = group.parent
        }
        if (target != null) {
            found = true
        }
    } else {
        found = true
    }
    // The wait comes before the emit, so a press inside a delaying ancestor reaches collector only
    // after pressDelay.
    if (found) {
        delay(DelayConstants.pressDelay)
    }
    val signal = DelegateSource(position)
    collector.emitEvent(signal)
    holder.lastDelegate = signal
}
