/*
 * Packs ten separate suspend bodies into one continuation class, and switchId (0 to 8, with any
 * other value treated as 9) picks which body runs. A call enters through invoke, which casts the
 * receiver and asks create for a fresh instance carrying the same captured values, then runs
 * invokeSuspend on that copy with bp5.a as the first result. The captured values sit in four
 * untyped slots; first and fourth are vars because several bodies write their live locals back
 * into them before suspending. label records the suspension point, so a resume re-enters the
 * matching branch. In every body, label 0 starts the work, 1 or 2 resumes it, and any other value
 * fails an assertion.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.View
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.job

/**
 * Suspend lambda shared by several call sites; [switchId] selects which body runs.
 */
class WidgetLoadCoroutine private constructor(
    val switchId: Int,
    var first: Any?,
    val second: Any?,
    val third: Any?,
    var fourth: Any?,
    completion: Continuation2?
) : f95(2, completion), lt1<Any?, Continuation2, Any?> {

    /**
     * Used for body 2. The view goes into first, the path into second, the file into third and the
     * callback into fourth; switchId is always 2.
     */
    constructor(
        view: ComposeWidgetView,
        path: String,
        file: File,
        callback: CallbackHandler,
        completion: Continuation2?
    ) : this(2, view, path, file, callback, completion)

    /**
     * Leaves first and fourth null. Bodies 6 and 7 are built this way, and create then puts the
     * receiver into first.
     */
    constructor(
        second: Any?,
        third: Any?,
        completion: Continuation2?,
        switchId: Int
    ) : this(switchId, null, second, third, null, completion)

    /**
     * Leaves first null. Bodies 0, 4, 8 and 9 are built this way, and create fills first
     * afterwards from its value argument.
     */
    constructor(
        fourth: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation2?,
        switchId: Int
    ) : this(switchId, null, second, third, fourth, completion)

    /**
     * Note the parameter order: first, then fourth, then second, then third. Callers pass the
     * fourth slot before the second, for example body 1 passes the session before the Rect.
     */
    constructor(
        first: Any?,
        fourth: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation2?,
        switchId: Int
    ) : this(switchId, first, second, third, fourth, completion)

    /**
     * Builds a new instance with the same switchId and the same captured slots, so each run starts
     * at label 0 with its own state. For bodies 0, 4, 6, 7, 8 and 9 the value argument becomes
     * first. For bodies 1, 2, 3 and 5 first is copied from this instance and value is ignored.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val t = switchId
        val y = third
        val x = second
        return when (t) {
            0 -> {
                val qg1 = WidgetLoadCoroutine(
                    fourth as CallbackHandler,
                    x as RectangleMapperSource,
                    y as ViewCallbackSource,
                    completion,
                    0
                )
                // invokeSuspend later reads first as the LoadScope at label 0.
                qg1.first = value
                qg1
            }

            1 -> {
                WidgetLoadCoroutine(
                    first as ScrollCaptureSource,
                    fourth as ScrollCaptureSession,
                    x as Rect,
                    y as Consumer<*>,
                    completion,
                    1
                )
            }

            // Body 2 goes through its dedicated constructor, which fixes switchId at 2, so no id
            // is passed here.
            2 -> {
                WidgetLoadCoroutine(
                    first as ComposeWidgetView,
                    x as String,
                    y as File,
                    fourth as CallbackHandler,
                    completion
                )
            }

            3 -> {
                WidgetLoadCoroutine(
                    first as ComposeWidgetView,
                    fourth as ViewInfo,
                    x as View,
                    y as File,
                    completion,
                    3
                )
            }

            // The WidgetStateHolder goes into fourth and the scope in value becomes first;
            // invokeSuspend reads the coroutine job from it.
            4 -> {
                val qg1 = WidgetLoadCoroutine(
                    fourth as WidgetStateHolder,
                    x as WidgetScope,
                    y as ViewHolderRef,
                    completion,
                    4
                )
                qg1.first = value
                qg1
            }

            5 -> {
                WidgetLoadCoroutine(
                    first as Uri,
                    fourth as CallbackHandler,
                    x as Context,
                    y as LiveStateHolder,
                    completion,
                    5
                )
            }

            // ChannelStateHolder and ChannelSource keep their slots; first receives the
            // CallbackHandler that invoke casts from p1.
            6 -> {
                val qg1 = WidgetLoadCoroutine(
                    x as ChannelStateHolder,
                    y as ChannelSource,
                    completion,
                    6
                )
                qg1.first = value
                qg1
            }

            7 -> {
                val qg1 = WidgetLoadCoroutine(
                    x as LiveStateHolder,
                    y as ValueSource,
                    completion,
                    7
                )
                qg1.first = value
                qg1
            }

            8 -> {
                val qg1 = WidgetLoadCoroutine(
                    fourth as CallbackHandler,
                    x as AtomicReference<*>,
                    y as lt1<*, *, *>,
                    completion,
                    8
                )
                qg1.first = value
                qg1
            }

            else -> {
                // Any switchId outside 0 to 8 lands here and builds an instance with id 9, so
                // unknown ids run body 9.
                val qg1 = WidgetLoadCoroutine(
                    fourth as ViewStateHolder,
                    x as KotlinTypeMarkerD,
                    y as ResultReceiver2,
                    completion,
                    9
                )
                qg1.first = value
                qg1
            }
        }
    }

    /**
     * p1 is the receiver. It is cast to LoadScope for body 0, to CallbackHandler for body 6, and
     * to CoroutineScope for every other body. A receiver of the wrong type throws
     * ClassCastException before any work starts.
     */
    override fun invoke(p1: Any?, p2: Continuation2): Any? {
        val t = switchId
        val jt = jt0.COROUTINE_SUSPENDED
        val a = bp5.a
        return when (t) {
            // Bodies 0 and 7 return COROUTINE_SUSPENDED whatever invokeSuspend produced. The other
            // bodies return its result directly.
            0 -> {
                (create(p1 as LoadScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)
                jt
            }

            1 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            2 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            3 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            4 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            5 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            6 -> (create(p1 as CallbackHandler, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            7 -> {
                (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)
                jt
            }

            8 -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)

            else -> (create(p1 as CoroutineScope, p2) as WidgetLoadCoroutine).invokeSuspend(a)
        }
    }

    /**
     * Set to 1 or 2 just before each suspending call. When the continuation is resumed with the
     * outcome, invokeSuspend then takes the branch that finishes that step.
     */
    var label: Int = 0

    /**
     * result carries the value or the failure delivered on resume, and ResultUtils.throwOnFailure
     * rethrows a failure before the value is used. A suspending call that returns o1 by identity
     * has suspended, and the body must return o1 unchanged.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val t = switchId
        var a: Any? = bp5.a
        val y = third
        val x = second
        val o1 = jt0.COROUTINE_SUSPENDED
        var attemptCatch: CancellationException? = null

        when (t) {
            // Body 0 runs LoadCoroutine with id 0 inside coroutineScope. Once that scope finishes,
            // whether at once or on resume, it calls ErrorReporter.report() and returns null.
            0 -> {
                return if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultUtils.throwOnFailure(result)
                        ErrorReporter.report()
                        null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val v = first as LoadScope
                    val pg1 = LoadCoroutine(
                        v,
                        fourth as CallbackHandler,
                        x as RectangleMapperSource,
                        y as ViewCallbackSource,
                        null,
                        0
                    )
                    // Set before the call, so that if coroutineScope suspends, the resume takes
                    // the label 1 branch, which also calls report.
                    label = 1
                    if (CoroutineScopeKt.coroutineScope(pg1, this) === o1) {
                        o1
                    } else {
                        ErrorReporter.report()
                        null
                    }
                }
            }

            // Body 1 converts the Rect into a CaptureRectangle and suspends on
            // ScrollCaptureSource.capture. It maps the returned CaptureRectangle back through
            // RectangleMapper.toRect and hands the result to the Consumer in third. The
            // immediate-return path and the resume path do the same accept.
            1 -> {
                val o2: Any?
                return if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultUtils.throwOnFailure(result)
                        o2 = result
                        val zb = o2 as CaptureRectangle
                        (y as Consumer<Any?>).accept(RectangleMapper.toRect(zb))
                        a
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val v = first as ScrollCaptureSource
                    val w = fourth as ScrollCaptureSession
                    val rect = x as Rect
                    // Fields are copied in left, top, right, bottom order. For example, Rect(0,
                    // 10, 100, 200) becomes CaptureRectangle(0, 10, 100, 200).
                    val zb = CaptureRectangle(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    o2 = ScrollCaptureSource.capture(v, w, zb, this)
                    if (o2 === o1) {
                        o1
                    } else {
                        val captured = o2 as CaptureRectangle
                        (y as Consumer<Any?>).accept(RectangleMapper.toRect(captured))
                        a
                    }
                }
            }

            // Body 2 loads a Drawable through the view's asset loader, using the path and file,
            // and passes it to the CallbackHandler in fourth. The result is cast as a non-null
            // Drawable, so a null from loadDrawable throws here.
            2 -> {
                val o2: Any?
                return if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultUtils.throwOnFailure(result)
                        o2 = result
                        val drawable = o2 as Drawable
                        (fourth as CallbackHandler).invoke(drawable)
                        a
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val assetLoader = (first as ComposeWidgetView).getAssetLoader()
                    val s = x as String
                    val file = y as File
                    label = 1
                    o2 = assetLoader.loadDrawable(s, file, this)
                    if (o2 === o1) {
                        o1
                    } else {
                        val drawable = o2 as Drawable
                        (fourth as CallbackHandler).invoke(drawable)
                        a
                    }
                }
            }

            // Body 3 binds the ViewInfo to the view and file through the view's binder. The
            // binder's return value is discarded, and both the direct path and the resume path
            // return bp5.a.
            3 -> {
                return if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                    a
                } else {
                    ResultUtils.throwOnFailure(result)
                    val viewInfoBinder = (first as ComposeWidgetView).getViewInfoBinder()
                    val w = fourth as ViewInfo
                    val view = x as View
                    val file = y as File
                    label = 1
                    if (viewInfoBinder.bindWidgetView(w, view, file, this) === o1) {
                        o1
                    } else {
                        a
                    }
                }
            }

            // Body 4 marks the holder as loading and runs LoadCoroutine id 1 under the holder's
            // mutex on DispatcherChoice.Default. It then marks the signal done and clears
            // isLoading and isPending, and it clears them again if an exception escapes.
            4 -> {
                val w = fourth as WidgetStateHolder
                val q = w.signal
                var job: Job? = null
                // On resume at label 1, job stays null. The try block then only rethrows a failure
                // from the finished mutate before moving on to markDone and the reset.
                if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The job is read from the receiver scope's context only at label 0 and handed
                    // to LoadCoroutine.
                    job = (first as CoroutineScope).coroutineContext.job
                }
                // The state is reset only once the work has finished or failed, not while suspended.
                try {
                    if (job == null) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        w.isLoading = true
                        val o2 = w.mutex
                        val xf = DispatcherChoice.Default
                        val pg1 = LoadCoroutine(
                            x as WidgetScope,
                            w,
                            y as ViewHolderRef,
                            job,
                            null,
                            1
                        )
                        label = 1
                        // Returning here skips the reset below for this pass. The reset runs when
                        // the body is resumed and passes through the same try block.
                        if (o2.mutate(xf, pg1, this) === o1) {
                            return o1
                        }
                    }
                    q.markDone()
                } catch (e: CancellationException) {
                    // Both catch branches clear isLoading and isPending, close the signal and
                    // rethrow. Only this branch stores the exception in attemptCatch before
                    // passing it to close.
                    attemptCatch = e
                    w.isLoading = false
                    q.close(attemptCatch)
                    w.isPending = false
                    throw e
                } catch (e: Throwable) {
                    w.isLoading = false
                    q.close(attemptCatch)
                    w.isPending = false
                    throw e
                }
                // The normal path closes the signal with null after markDone, then returns bp5.a.
                w.isLoading = false
                q.close(null)
                w.isPending = false
                return a
            }

            // Body 5 loads a Bitmap on Dispatchers.IO through WidgetSuspendLambda, given the
            // Context in second, the Uri and id 2. A non-null bitmap is posted to the
            // LiveStateHolder in third. A null result calls the CallbackHandler in fourth with
            // null instead.
            5 -> {
                val v = first as Uri
                val o2: Any?
                return if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        ResultUtils.throwOnFailure(result)
                        o2 = result
                        val bitmap = o2 as Bitmap?
                        if (bitmap != null) {
                            bitmap.getWidth()
                            bitmap.getHeight()
                            java.util.Objects.toString(v)
                            (y as LiveStateHolder).setValue(bitmap)
                        } else {
                            java.util.Objects.toString(v)
                            (fourth as CallbackHandler).invoke(null)
                        }
                        a
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val io: CoroutineDispatcher = Dispatchers.IO
                    val dl = WidgetSuspendLambda(x as Context, v, null, 2)
                    label = 1
                    // Both branches below handle the bitmap the same way: the resume branch for
                    // when withContext suspended, and the else branch for when it returned at
                    // once.
                    o2 = BuildersKt.withContext(io, dl, this)
                    if (o2 === o1) {
                        o1
                    } else {
                        val bitmap = o2 as Bitmap?
                        if (bitmap != null) {
                            bitmap.getWidth()
                            bitmap.getHeight()
                            java.util.Objects.toString(v)
                            (y as LiveStateHolder).setValue(bitmap)
                        } else {
                            java.util.Objects.toString(v)
                            (fourth as CallbackHandler).invoke(null)
                        }
                        a
                    }
                }
            }

            // Body 6 walks the holder in second. Each ItemValue found there goes to the callback
            // in first, and the body receives the next item from the source's channel, until the
            // holder contains a ClosedMarker or CancelledMarker. It then returns bp5.a.
            6 -> {
                val hb = x as ChannelStateHolder
                val v: CallbackHandler
                return if (label != 0) {
                    if (label != 1) {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    } else {
                        val w = fourth as ChannelStateHolder
                        v = first as CallbackHandler
                        ResultUtils.throwOnFailure(result)
                        // fourth holds the same holder saved before suspending, so storing the
                        // received item there lets the loop continue where it stopped.
                        w.value = result as ChannelItem?
                        while (true) {
                            val a1 = hb.value
                            // The exit check runs at the top of each pass. For example, if receive
                            // yields an ItemValue the callback fires on the next pass, and if it
                            // yields a ClosedMarker the loop ends on the pass after.
                            if (a1 is ClosedMarker || a1 is CancelledMarker) {
                                break
                            }
                            val j: ItemValue? = if (a1 is ItemValue) a1 else null
                            j?.let { v.invoke(it) }
                            val t1: ReceiveChannel<*>? = (y as ChannelSource).channel
                            val m: ChannelItem? = if (t1 != null) {
                                // The callback and the holder are written back into first and
                                // fourth before receive, so the resume branch can restore them.
                                first = v
                                fourth = hb
                                label = 1
                                val o2 = t1.receive(this)
                                if (o2 === o1) {
                                    // Setting a to o1 makes the method return COROUTINE_SUSPENDED
                                    // after the break.
                                    a = o1
                                    break
                                }
                                o2 as ChannelItem?
                            } else {
                                null
                            }
                            hb.value = m
                        }
                        a
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    v = first as CallbackHandler
                    while (true) {
                        val a2 = hb.value
                        if (a2 is ClosedMarker || a2 is CancelledMarker) {
                            break
                        }
                        val j: ItemValue? = if (a2 is ItemValue) a2 else null
                        j?.let { v.invoke(it) }
                        val t2: ReceiveChannel<*>? = (y as ChannelSource).channel
                        val m: ChannelItem? = if (t2 != null) {
                            first = v
                            fourth = hb
                            label = 1
                            val o2 = t2.receive(this)
                            if (o2 === o1) {
                                a = o1
                                break
                            }
                            o2 as ChannelItem?
                        } else {
                            null
                        }
                        hb.value = m
                    }
                    a
                }
            }

            // Body 7 keeps a FloatHolder starting at 1.0f and repeatedly runs an AnimationBlock
            // through SizeTable.runBlock. Whenever the value is 0.0f, it first awaits FlowKt.first
            // on a flow built from ScopeLambda(13, v), filtered by MatchPredicate(2, null). The
            // loop leaves only when a call suspends, so the body ends by returning o1.
            7 -> {
                val w: FloatHolder
                val v: CoroutineScope
                var ca: AnimationBlock
                // Resuming at label 1 skips the opening runBlock and goes straight into the loop.
                // Starting at label 0 and resuming at label 2 both build a block and run it once
                // first.
                if (label == 1) {
                    w = fourth as FloatHolder
                    v = first as CoroutineScope
                    ResultUtils.throwOnFailure(result)
                } else {
                    if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                        v = first as CoroutineScope
                        w = FloatHolder()
                        // Starting at 1.0f means the first loop pass waits on the flow only if the
                        // value has been set to 0.0f in the meantime.
                        w.value = 1.0f
                    } else if (label == 2) {
                        w = fourth as FloatHolder
                        v = first as CoroutineScope
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The block receives the LiveStateHolder, the ValueSource, the shared
                    // FloatHolder and the receiver scope, and it is rebuilt before each run.
                    ca = AnimationBlock(x as LiveStateHolder, y as ValueSource, w, v)
                    first = v
                    fourth = w
                    label = 1
                    if (SizeTable.runBlock(ca, this) === o1) {
                        return o1
                    }
                }
                // Runs until a step suspends; at zero it first waits for the flow to emit.
                do {
                    if (w.value == 0.0f) {
                        val n1 = ScopeLambda(13, v)
                        val flow: Flow<*> = FlowKt.flow(FlowBlock(n1, null))
                        val da = MatchPredicate(2, null)
                        first = v
                        fourth = w
                        label = 2
                        if (FlowKt.first(flow, da, this) === o1) {
                            break
                        }
                    }
                    ca = AnimationBlock(x as LiveStateHolder, y as ValueSource, w, v)
                    first = v
                    fourth = w
                    label = 1
                } while (SizeTable.runBlock(ca, this) !== o1)
                return o1
            }

            // Body 8 allows one run at a time per AtomicReference. Each new JobHandle replaces the
            // previous one, the previous job is cancelled and joined, and then the lambda in third
            // is called with the handle's value. That lambda's result becomes the body's result.
            8 -> {
                val reference = x as AtomicReference<JobHandle?>
                val v: JobHandle
                val o2: Any?
                if (label == 2) {
                    v = first as JobHandle
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // The compare-and-set clears the slot only while it holds v, and gives up
                        // once another handle is there. For example, if run A is replaced by run
                        // B, A's cleanup sees B and leaves it in place.
                        while (!reference.compareAndSet(v, null)) {
                            if (reference.get() !== v) break
                        }
                        throw e
                    }
                    o2 = result
                } else {
                    if (label != 0) {
                        if (label != 1) {
                            Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        v = first as JobHandle
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ResultUtils.throwOnFailure(result)
                        val v1 = first as CoroutineScope
                        // The handle pairs the receiver's job with the value the CallbackHandler
                        // in fourth returns for that scope.
                        v = JobHandle(
                            v1.coroutineContext.job,
                            (fourth as CallbackHandler).invoke(v1)
                        )
                        // Cancel the previous run before starting this one.
                        val andSet: JobHandle? = reference.getAndSet(v)
                        if (andSet != null) {
                            val a1: Job? = andSet.job
                            if (a1 != null) {
                                first = v
                                label = 1
                                // If cancelAndJoin suspends, the resume takes the label 1 branch,
                                // which restores v and then falls through to call the lambda.
                                if (JobKt.cancelAndJoin(a1, this) === o1) {
                                    return o1
                                }
                            }
                        }
                    }
                    try {
                        val lt = y as lt1<Any?, Continuation2, Any?>
                        val b = v.value
                        first = v
                        label = 2
                        // first is saved before the call so the label 2 resume can recover the
                        // handle it must release.
                        o2 = lt.invoke(b, this)
                        if (o2 === o1) {
                            return o1
                        }
                    } catch (e: Throwable) {
                        while (!reference.compareAndSet(v, null)) {
                            if (reference.get() !== v) break
                        }
                        throw e
                    }
                }
                // Clear the slot only if it still holds this run.
                while (!reference.compareAndSet(v, null)) {
                    if (reference.get() !== v) break
                }
                return o2
            }

            else -> {
                // Body 9 wraps the ViewStateHolder in a SynchronizedDensity and runs a
                // FetchAndCacheCoroutine through KClassUtils.execute, using the receiver scope and
                // the values in second and third. The result of execute is discarded, and the body
                // returns bp5.a.
                val w = fourth as ViewStateHolder
                return if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                    a
                } else {
                    ResultUtils.throwOnFailure(result)
                    val v = first as CoroutineScope
                    val y1 = SynchronizedDensity(w)
                    val cb = FetchAndCacheCoroutine(
                        v,
                        x as KotlinTypeMarkerD,
                        y as ResultReceiver2,
                        y1,
                        null
                    )
                    label = 1
                    if (KClassUtils.execute(w, cb, this) === o1) {
                        o1
                    } else {
                        a
                    }
                }
            }
        }
    }
}
