package unnamed

import com.midelor.manager.ThemeWidgetEvent
import com.midelor.manager.WidgetApplyInfo
import java.util.concurrent.CopyOnWriteArrayList

/** A theme's widget style to apply to the free-style widgets that follow theme events. */
class ThemeApplyEvent(val applyInfo: WidgetApplyInfo) : ThemeWidgetEvent

fun interface ThemeApplyObserver {
    fun onEvent(event: ThemeWidgetEvent)
}

/** Hands theme widget events to every subscribed observer. */
object ThemeWidgetBus {
    class Events {
        private val observers = CopyOnWriteArrayList<ThemeApplyObserver>()

        fun subscribe(observer: ThemeApplyObserver) {
            observers.addIfAbsent(observer)
        }

        fun unsubscribe(observer: ThemeApplyObserver) {
            observers.remove(observer)
        }

        fun post(event: ThemeWidgetEvent) {
            observers.forEach { it.onEvent(event) }
        }
    }

    @JvmField
    val events = Events()
}
