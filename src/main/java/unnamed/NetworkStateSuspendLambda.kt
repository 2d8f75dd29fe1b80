/*
 * Implements a two-argument suspend lambda whose behaviour is fixed by kind. Each invoke makes a
 * fresh copy through create, stores the argument in captured, and runs invokeSuspend, a resumable
 * state machine driven by label. Kind 0 passes a pooled connection to SuspendRunner.runOn and
 * returns whatever it returns. Kind 1 first checks whether a transaction connection is already in
 * a transaction. If not, it compares tracker.tableStates observer counts with the recorded
 * observed flags under the states lock, and when any table flipped it applies the resulting
 * operations through SyncTriggersLambda inside an immediate transaction.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class NetworkStateSuspendLambda(
    @JvmField val tracker: SuspendRunner,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before the first step, 1 after the first suspending
     * call, and 2 (kind 1 only) after the transaction block; kind 0 treats any value other than 0
     * or 1, and kind 1 any value other than 0, 1 or 2, as a resume before invoke.
     */
    @JvmField
    var label = 0

    @JvmField
    var captured: Any? = null

    /**
     * Builds a new instance of the same kind with the argument captured, so each invoke starts
     * from label 0 on a separate object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (this.kind) {
            0 -> {
                val lambda = NetworkStateSuspendLambda(tracker, completion, 0)
                lambda.captured = value
                lambda
            }
            else -> {
                val lambda = NetworkStateSuspendLambda(tracker, completion, 1)
                lambda.captured = value
                lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.kind) {
            // Kind 0 needs a PooledConnection and any other kind a TransactionConnection; a wrong
            // argument type fails the cast before any step runs.
            0 -> (create(p1 as PooledConnection, p2 as Continuation<*>) as NetworkStateSuspendLambda).invokeSuspend(Unit)
            else -> (create(p1 as TransactionConnection, p2 as Continuation<*>) as NetworkStateSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val outcome: Any?
                if (this.label != 0) {
                    if (this.label == 1) {
                        CommonUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CommonUtils.throwOnFailure(result)
                    val connection = captured as PooledConnection
                    // The label is advanced before runOn, so a later resume of this continuation
                    // takes the label 1 branch and returns the delivered result.
                    this.label = 1
                    outcome = SuspendRunner.runOn(this.tracker, connection, this)
                }
                return outcome
            }

            else -> {
                val connection: TransactionConnection
                val inTransaction: Any?
                when (this.label) {
                    0 -> {
                        CommonUtils.throwOnFailure(result)
                        connection = captured as TransactionConnection
                        captured = connection
                        this.label = 1
                        inTransaction = connection.inTransaction(this)
                        // If the check suspends, the same answer arrives later through the label 1
                        // branch as the resume result.
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        connection = captured as TransactionConnection
                        CommonUtils.throwOnFailure(result)
                        inTransaction = result
                    }

                    2 -> {
                        CommonUtils.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Sync happens only outside an existing transaction; inside one nothing is
                // computed and needsSync stays set.
                if (!(inTransaction as Boolean)) {
                    // Work out which observed tables changed state since the last sync
                    val states = tracker.tableStates
                    val counts = states.observerCounts as LongArray
                    val lock = states.lock as ReentrantLock
                    lock.lock()
                    var ops: Array<ObserverOp?>?
                    try {
                        if (!states.needsSync) {
                            ops = null
                        } else {
                            var observed = false
                            states.needsSync = false
                            val length = counts.size
                            ops = arrayOfNulls(length)
                            var changed = false
                            var i = 0
                            while (i < length) {
                                // A table counts as observed when its observer count is positive,
                                // and observed is reset after each index. For example, counts [2,
                                // 0, 1] with recorded flags [false, true, true] give ADD, REMOVE,
                                // NO_OP, and the flags become [true, false, true].
                                if (counts[i] > 0L) {
                                    observed = true
                                }
                                val current = states.observedState as BooleanArray
                                val op: ObserverOp
                                if (observed != current[i]) {
                                    current[i] = observed
                                    op = if (observed) ObserverOp.ADD else ObserverOp.REMOVE
                                    changed = true
                                } else {
                                    op = ObserverOp.NO_OP
                                }
                                ops[i] = op
                                i++
                                observed = false
                            }
                            // When every entry is NO_OP the array is discarded, so no transaction
                            // is opened.
                            if (!changed) {
                                ops = null
                            }
                        }
                    } finally {
                        lock.unlock()
                    }

                    if (ops != null) {
                        val block = SyncTriggersLambda(ops, tracker, connection, null)
                        // captured is cleared before suspending because the label 2 resume path
                        // needs no connection.
                        this.captured = null
                        this.label = 2
                        // If the transaction suspends, the later resume enters label 2 and
                        // finishes with Unit.
                        if (connection.withTransaction(TransactionType.IMMEDIATE, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
        }
    }
}
