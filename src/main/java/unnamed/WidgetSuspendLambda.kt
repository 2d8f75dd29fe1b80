/*
 * Bundles nine unrelated suspend bodies for widget and activity code into one class, selected by
 * kind 0 to 8. Each instance carries a receiver and an argument, and create copies them into a
 * fresh instance. For kinds 3, 4, 5, 7 and 8, create sets the receiver to the coroutine scope
 * passed as value, so those bodies act on the launching scope. invoke builds the instance and runs
 * invokeSuspend once, and for kinds 0, 3 and 4 it returns Unit instead of the body's result.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.session.MediaSessionManager
import android.net.Uri
import android.service.notification.NotificationListenerService
import com.galnerel.edit.studio.MainActivity
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.fragment.ComposeWidgetBottomDialogFragment
import com.weather.widget.WeatherData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

class WidgetSuspendLambda(
    var receiver: Any?,
    val argument: Any?,
    completion: Continuation2<*>?,
    val kind: Int,
) : SuspendLambda(2, completion), SuspendFunction2 {

    /**
     * Used for the kinds that take their receiver from create's value, so the receiver starts out
     * null.
     */
    constructor(argument: Any?, completion: Continuation2<*>?, kind: Int) : this(null, argument, completion, kind)

    /**
     * Kinds 0, 1, 2 and 6 keep the receiver given at construction, and any kind above 7 becomes 8.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> = when (kind) {
        0 -> WidgetSuspendLambda(receiver as ComposeWidgetBottomDialogFragment?, argument as String?, completion, 0)
        1 -> WidgetSuspendLambda(receiver as ComposeWidgetView?, argument as ClockFreeStyleBean?, completion, 1)
        2 -> WidgetSuspendLambda(receiver as Context?, argument as Uri?, completion, 2)
        3 -> WidgetSuspendLambda(argument as LifecycleBoundScope?, completion, 3).also { it.receiver = value }
        4 -> WidgetSuspendLambda(argument as MainActivity?, completion, 4).also { it.receiver = value }
        5 -> WidgetSuspendLambda(argument as WidgetTask?, completion, 5).also { it.receiver = value }
        6 -> WidgetSuspendLambda(receiver as MediaSessionManager?, argument as MediaWidgetHost?, completion, 6)
        7 -> WidgetSuspendLambda(argument as SuspendFunction2?, completion, 7).also { it.receiver = value }
        else -> WidgetSuspendLambda(argument as WeatherWidgetHost?, completion, 8).also { it.receiver = value }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation2<*>
        return when (kind) {
            0, 3, 4 -> {
                (create(scope, completion) as WidgetSuspendLambda).invokeSuspend(Unit)
                Unit
            }
            5 -> {
                (create(scope, completion) as WidgetSuspendLambda).invokeSuspend(Unit)
                throw NullPointerException()
            }
            else -> (create(scope, completion) as WidgetSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                Ratchet.check(result)
                // Switches the fragment's widget view to the type named by the string argument.
                val widget = (receiver as ComposeWidgetBottomDialogFragment).composeWidgetView
                widget.updateType(argument as String)
                Unit
            }
            1 -> {
                Ratchet.check(result)
                val view = receiver as ComposeWidgetView
                // The result is whatever getFileInResCompat yields for the bean's name, using the
                // view's own context.
                view.getFileInResCompat(view.context, (argument as ClockFreeStyleBean).name)
            }
            2 -> {
                Ratchet.check(result)
                val context = receiver as Context
                val uri = argument as Uri
                // Decodes the image downsampled to the screen width and rotated by its EXIF orientation.
                runCatching {
                    // Stays 0 when the stream cannot be opened or the EXIF read fails, which means
                    // no rotation.
                    var orientation = 0
                    // A null stream skips the EXIF read, and any exception anywhere in this block
                    // makes the whole result null through getOrNull.
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        val value = runCatching { ExifOrientation(stream).readOrientation(0) }.getOrNull() as Int?
                        if (value != null) {
                            orientation = value
                        }
                    }
                    // Any orientation other than 6, 3 or 8, the default 0 included, leaves the
                    // image unrotated.
                    val rotationDegrees = when (orientation) {
                        6 -> 90f
                        3 -> 180f
                        8 -> 270f
                        else -> 0f
                    }
                    val bounds = BitmapFactory.Options().apply {
                        // The first decode reads only the dimensions, so no pixel memory is
                        // allocated.
                        inJustDecodeBounds = true
                    }
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        BitmapFactory.decodeStream(stream, null, bounds)
                    }
                    // If the bounds decode found no size, the result is null and no second decode
                    // happens.
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                        null
                    } else {
                        val maxDimension = Resources.getSystem().displayMetrics.widthPixels
                        val largestDimension = maxOf(bounds.outWidth, bounds.outHeight)
                        var sampleSize = 1
                        // Doubles the sample size until the longest side fits the screen width. A
                        // 4000-pixel side on a 1080-pixel screen tries 1, then 2, and stops at 4,
                        // since 4000 / 4 = 1000.
                        while (largestDimension / sampleSize > maxDimension) {
                            sampleSize = sampleSize shl 1
                        }
                        val decodeOptions = BitmapFactory.Options().apply {
                            inSampleSize = sampleSize
                        }
                        // The stream is opened again because the bounds decode consumed the
                        // previous one.
                        context.contentResolver.openInputStream(uri)?.use { stream ->
                            BitmapFactory.decodeStream(stream, null, decodeOptions)
                        }?.let { bitmap ->
                            if (rotationDegrees == 0f) {
                                bitmap
                            } else {
                                val matrix = Matrix().apply {
                                    postRotate(rotationDegrees)
                                }
                                // Rotates the whole bitmap with the matrix into a new bitmap, so
                                // width and height swap at 90 and 270 degrees.
                                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                            }
                        }
                    }
                }.getOrNull()
            }
            3 -> {
                Ratchet.check(result)
                val scope = receiver as CoroutineScope
                val observer = argument as LifecycleBoundScope
                val lifecycle = observer.lifecycle
                // The observer is added only when the lifecycle state is at least INITIALIZED;
                // otherwise the launching scope's context is cancelled.
                if ((lifecycle as LifecycleStateRegistry).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(observer)
                } else {
                    scope.coroutineContext.cancel()
                }
                Unit
            }
            4 -> {
                val scope = receiver as CoroutineScope
                Ratchet.check(result)
                val activity = argument as MainActivity
                // Starts five ScopedJobBlock bodies, kinds 0 to 4, as children of the receiving
                // scope; this body returns without waiting for them.
                scope.launch(block = ScopedJobBlock(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ScopedJobBlock(activity, null, 1) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ScopedJobBlock(activity, null, 2) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ScopedJobBlock(activity, null, 3) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = ScopedJobBlock(activity, null, 4) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            5 -> {
                Ratchet.check(result)
                val scope = receiver as CoroutineScope?
                throw NullPointerException()
            }
            6 -> {
                Ratchet.check(result)
                val sessionCallback = receiver as MediaSessionManager
                val adapter = argument as MediaWidgetHost
                // Returns the active sessions for a ComponentName built from the host context and
                // the NotificationListenerService class.
                sessionCallback.getActiveSessions(
                    ComponentName(adapter.host.hostContext, NotificationListenerService::class.java)
                )
            }
            7 -> {
                Ratchet.check(result)
                val scope = receiver as CoroutineScope
                // The cast requires the scope's interceptor to be a LocalDispatcher, and any other
                // interceptor makes it throw.
                val receivedDispatcher = scope.coroutineContext[ContinuationInterceptor] as LocalDispatcher
                val receivedDeferred = CompletableDeferred<Any?>()
                // Runs the block on the caller's dispatcher and blocks until its result is available.
                GlobalScope.launch(
                    receivedDispatcher,
                    CoroutineStart.UNDISPATCHED,
                    CompleteDeferredLambda(receivedDeferred, argument as SuspendFunction2?, null, 8)
                        as suspend CoroutineScope.() -> Unit
                )
                // If the deferred already completed during the undispatched start, the loop is
                // skipped and getCompleted returns the value directly.
                while (!receivedDeferred.isCompleted) {
                    try {
                        return runBlocking(
                            receivedDispatcher,
                            CoroutineTask(receivedDeferred, null, 6) as suspend CoroutineScope.() -> Any?
                        )
                    } catch (interrupted: InterruptedException) {
                        // interrupted while waiting: wait again
                    }
                }
                receivedDeferred.getCompleted()
            }
            else -> {
                val scope = receiver as CoroutineScope?
                Ratchet.check(result)
                val source = argument as WeatherWidgetHost
                // Reads the last cached weather JSON; a missing key and JSON that fails to parse
                // both yield null.
                val prefs = source.host.hostContext.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE)
                val storedWeatherJson = prefs.getString("last_weather_data_2", null)
                if (storedWeatherJson != null) {
                    runCatching {
                        JsonConverter().fromJson(storedWeatherJson, JsonType<WeatherData>(WeatherData::class.java)) as WeatherData?
                    }.getOrNull()
                } else {
                    null
                }
            }
        }
    }
}
