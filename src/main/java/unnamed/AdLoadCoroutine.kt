/*
 * Runs one of several unrelated suspend jobs, picked by an integer fixed at construction. The jobs
 * are: animating a value, reading events from a channel, binding an image into a view, running a
 * block under a mutex, starting pointer handling, registering table observers for a flow
 * collector, or applying a loaded typeface. Inputs sit in four untyped slots and are cast only
 * when invoke runs, so a slot holding the wrong type fails with a ClassCastException at that
 * point, not at construction. invoke casts its receiver to CoroutineScope for kind 1, k95 for kind
 * 4 and FlowCollector for kind 5; the other kinds ignore it.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welrovan.cmnwidgetsdk.bean.ViewInfo

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Suspend block whose work is chosen by [kind]; the values it works on are held in
 * [extra], [first], [second] and [third].
 */
class CoroutineBlock : suspend (Any?) -> Unit {
    /**
     * Picks the branch in invoke: values 0 to 5 have their own branches, and any other value falls
     * through to the typeface branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    val third: Any?
    @JvmField
    var extra: Any? = null

    /**
     * Used for kinds that need no extra slot, so extra stays null.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fills all four slots; kind 0, kind 2 and the typeface branch are the ones that read extra.
     */
    constructor(extra: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind to 3, so the block runs while the mutex is held; first and extra stay null.
     */
    constructor(mutex: Mutex, block: lt1) {
        this.kind = 3
        this.second = mutex
        this.third = block
    }

    /**
     * Fixes kind to 1; only third is set, holding the object whose channel t is drained.
     */
    constructor(draggable: qr4) {
        this.kind = 1
        this.third = draggable
    }

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // Animates to the target value unless it is already the target, then reports the result.
                val target = extra
                val animatable = first as qj
                // When the current value already equals the target, nothing is animated and the
                // callback is not called.
                if (target == animatable.e.getValue()) {
                    return
                }
                // The spec and callback are read from their holders here, so they are the values
                // current when the block runs, not when it was built.
                val spec = (second as rf3).getValue() as sk
                qj.c(animatable, target, spec)
                val callback = (third as rf3).getValue() as ht1?
                callback?.invoke(animatable.d())
            }
            1 -> {
                // Handles events read from the channel while the scope is active.
                val scope = receiver as CoroutineScope
                val draggable = third as qr4
                // The loop ends only when the scope stops being active; each pass takes at most
                // one event from the channel.
                while (scope.isActive) {
                    val eventRef = hb4(0)
                    val channel: ReceiveChannel<*>? = draggable.t
                    // The event sits in eventRef, which is also passed to qg below, so a is read
                    // again after the mutator call to choose between t0 and r0.
                    eventRef.a = if (channel != null) channel.receive() as m61? else null
                    val started = eventRef.a
                    // Events that are not k61 are dropped without any call on the draggable.
                    if (started is k61) {
                        qr4.s0(draggable, started)
                        try {
                            val mutator = draggable.C
                            mutator.e(xf3.UserInput, r20(qg(eventRef, draggable, null, 6), mutator, null, 6))
                            val finished = eventRef.a
                            if (finished is l61) {
                                qr4.t0(draggable, finished)
                            } else if (finished is i61) {
                                qr4.r0(draggable)
                            }
                        } catch (e: CancellationException) {
                            qr4.r0(draggable)
                        }
                    }
                }
            }
            2 -> {
                val view: View = extra as ImageView
                // A view that is not attached to a window is left unbound and not redrawn.
                if (!view.isAttachedToWindow) {
                    return
                }
                val viewInfoBinder = (first as WidgetHostView).getViewInfoBinder()
                viewInfoBinder.bindImage(second as ViewInfo, view, third as File)
                view.invalidate()
            }
            3 -> {
                val mutex = second as Mutex
                val block = third as lt1
                // The mutex is released on both paths; a throwing block unlocks first and then
                // rethrows, so a failure does not leave the lock held.
                mutex.lock(null)
                try {
                    // coroutineScope suspends until the block and any children it launches finish,
                    // so the lock covers all of them.
                    coroutineScope(p(block, null, 10))
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                mutex.unlock(null)
            }
            4 -> {
                val pointerScope = receiver as k95
                val scopeBlock = oc5(first as CoroutineScope, second as rf3, null)
                val stateBlock = te(third as rf3, 3)
                val pointerHelper = y14(pointerScope)
                // The three helpers are built before the scope starts and handed to rr0;
                // coroutineScope returns only after every child of rr0 completes.
                coroutineScope(rr0(pointerScope, scopeBlock, stateBlock, pointerHelper, null, 6))
            }
            5 -> {
                val collector = receiver as FlowCollector<*>
                val tracker = first as ll5
                val tableIds = second as IntArray
                // Only the first observer of these tables runs the setup in the database's context.
                if (tracker.h.a(tableIds)) {
                    val context = os6.G(tracker.a, false)
                    withContext(context, vp(tracker, null, 12))
                }
                // If subscribing throws, tracker.h.b is called with the same ids before
                // rethrowing, pairing the earlier h.a call; on success h.b is not called here.
                try {
                    val ref = hb4(0)
                    tracker.i.o(jz0(ref, collector, third as Array<String>, tableIds, 1))
                } catch (e: Throwable) {
                    tracker.h.b(tableIds)
                    throw e
                }
            }
            else -> {
                val view = third as TextView
                val assetLoader = (extra as ViewInfoBinder).host.getAssetLoader()
                val typeface: Typeface? = assetLoader.loadTypeface(first as String, second as File)
                // A null result or the platform default typeface leaves the view's current
                // typeface untouched and skips the layout pass.
                if (typeface != null && typeface != Typeface.DEFAULT) {
                    view.typeface = typeface
                    // A new typeface can change the measured text size, so layout is requested as
                    // well as a redraw.
                    view.requestLayout()
                }
            }
        }
    }
}
