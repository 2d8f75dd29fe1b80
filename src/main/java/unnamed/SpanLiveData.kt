/*
 * Holds the latest span in a volatile field that any thread may set or read, and delivers every
 * set value to the observers on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.welrovan.cmnwidgetsdk.ComposeWidgetView

/**
 * The span a free-style widget's style asks for. currentValue() reads it, postValue() sets it and
 * tells the observers on the main thread.
 */
class SpanLiveData : ObservableFlow<ComposeWidgetView.SpanInfo?> {
    private val observers = ArrayList<SpanObserver<ComposeWidgetView.SpanInfo?>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var value: ComposeWidgetView.SpanInfo? = null

    fun currentValue(): ComposeWidgetView.SpanInfo? = value

    fun postValue(newValue: ComposeWidgetView.SpanInfo?) {
        value = newValue
        // On the main thread observers hear at once; from another thread the value is stored first
        // and delivered later, each post carrying its own value rather than the latest.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(newValue)
        } else {
            mainHandler.post { dispatch(newValue) }
        }
    }

    private fun dispatch(newValue: ComposeWidgetView.SpanInfo?) {
        // Iterates a copy, so an observer may remove itself inside onChanged without breaking the
        // loop.
        ArrayList(observers).forEach { it.onChanged(newValue) }
    }

    override fun observe(observer: SpanObserver<ComposeWidgetView.SpanInfo?>) {
        if (!observers.contains(observer)) observers.add(observer)
        // A new observer hears the current span at once, but not when it is null, although
        // postValue(null) is delivered.
        value?.let { observer.onChanged(it) }
    }

    override fun removeObserver(observer: SpanObserver<ComposeWidgetView.SpanInfo?>) {
        observers.remove(observer)
    }
}
