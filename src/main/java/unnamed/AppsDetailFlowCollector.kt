/*
 * Runs one of three suspending tasks for an apps detail screen, chosen by kind. Kind 0 collects
 * the view model's stats flow and kind 1 its events flow, each into an AppsDetailCollector of the
 * same kind. Kind 2 runs an AppsDetailLifecycleBlock through LifecycleRunner.runWithLifecycle.
 * invoke builds a fresh instance through create and starts it with invokeSuspend. The label field
 * records whether the single suspension point has been passed, so a resume with label 1 skips
 * straight to the code after the call.
 */
package unnamed

import com.example.application.usetime.AppsDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Acts as a two-argument suspend lambda, and kind picks the branch in create, invoke and
 * invokeSuspend, so any kind other than 0 or 1 behaves as 2.
 */
class AppsDetailFlowCollector(
    val activity: AppsDetailActivity,
    completion: Continuation2<*>?,
    val kind: Int,
) : SuspendLambda(2, completion), SuspendFunction2 {
    /**
     * Is 0 before the first step and 1 once the suspending call has been made; any other value
     * makes invokeSuspend report an illegal resume.
     */
    var label = 0

    /**
     * Copies activity and kind into a new instance bound to the given completion, so each run has
     * its own label; value is not kept.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> = when (kind) {
        0 -> AppsDetailFlowCollector(activity, completion, 0)
        1 -> AppsDetailFlowCollector(activity, completion, 1)
        else -> AppsDetailFlowCollector(activity, completion, 2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation2<*>
        return when (kind) {
            // collecting a shared flow never completes normally
            0, 1 -> {
                (create(scope, completion) as AppsDetailFlowCollector).invokeSuspend(Unit)
                // The result of invokeSuspend is dropped, and the caller is always told the
                // coroutine suspended.
                COROUTINE_SUSPENDED
            }
            else -> (create(scope, completion) as AppsDetailFlowCollector).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // SharedFlow.collect suspends, so it is called with this lambda as its continuation.
        @Suppress("UNCHECKED_CAST")
        val collect = SharedFlow<Any?>::collect as (SharedFlow<*>, Any?, Continuation2<*>) -> Any?
        return when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        Ratchet.check(result)
                        val statsFlow = activity.viewModel.stats
                        // Set before the call, so that a later resume of this continuation enters
                        // the label 1 branch instead of starting a second collection.
                        label = 1
                        if (collect(statsFlow, AppsDetailCollector(activity, 0), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Ratchet.check(result)
                    else -> {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A synchronous return from collect and a resume at label 1 both end here, so
                // either outcome is treated as unreachable.
                UnreachableCode.fail()
                null
            }
            1 -> {
                when (label) {
                    0 -> {
                        Ratchet.check(result)
                        val eventFlow = activity.viewModel.events
                        label = 1
                        if (collect(eventFlow, AppsDetailCollector(activity, 1), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Ratchet.check(result)
                    else -> {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                UnreachableCode.fail()
                null
            }
            else -> {
                when (label) {
                    0 -> {
                        Ratchet.check(result)
                        label = 1
                        // The lifecycle block gets a null completion and kind 0; unlike the flow
                        // branches, a normal return here finishes with Unit.
                        if (LifecycleRunner.runWithLifecycle(activity, AppsDetailLifecycleBlock(activity, null, 0), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Ratchet.check(result)
                    else -> {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
        }
    }
}
