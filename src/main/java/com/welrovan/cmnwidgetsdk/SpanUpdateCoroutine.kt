/*
 * Reloads the widget's ClockFreeStyleBean from configLoader, using empty strings when the type or
 * category is null. It derives cell sizes from the bean's span and posts the span to _spanLiveData
 * only when it differs from the current value. Then it re-parses the config, requests layout and
 * posts a configuration-change dispatch. The finally block runs even when loading throws, but it
 * posts the visibility re-aggregation only while the coroutine is still active.
 */
package com.welrovan.cmnwidgetsdk

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import unnamed.LauncherLog
import unnamed.TaggedWrapper

suspend fun ComposeWidgetView.updateSpan() {
    try {
        val clockFreeStyleBean = configLoader.loadBean(getWidgetType() ?: "", widgetCategory ?: "") as ClockFreeStyleBean?
        if (clockFreeStyleBean != null) {
            mClockFreeStyleBean = clockFreeStyleBean
            // Spans above 100 in both directions are scaled down instead of multiplied
            if (clockFreeStyleBean.span_x > 100 && clockFreeStyleBean.span_y > 100) {
                // Example: span_x 200 and span_y 150 give spanXCell 8.6 and spanYCell 6.45. If
                // only one side is above 100, the else branch applies, so span_x 200 and span_y 4
                // give 3000 and 60.
                spanYCell = clockFreeStyleBean.span_y * 0.043f
                spanXCell = clockFreeStyleBean.span_x * 0.043f
            } else {
                spanYCell = clockFreeStyleBean.span_y * 15f
                spanXCell = clockFreeStyleBean.span_x * 15f
            }
            val spanXY = ComposeWidgetView.SpanInfo(clockFreeStyleBean.span_x, clockFreeStyleBean.span_y)
            val value = _spanLiveData.currentValue()
            if (value == null || value != spanXY) {
                LauncherLog.INSTANCE.tag(TAG)
                spanXY.toString()
                TaggedWrapper.logWarn()
                _spanLiveData.postValue(spanXY)
            } else {
                LauncherLog.INSTANCE.tag(TAG)
                spanXY.toString()
                TaggedWrapper.logWarn()
            }
        }
        parseCfg()
        requestLayout()
        post { dispatchConfigurationChanged(resources.configuration) }
    } finally {
        if (currentCoroutineContext().isActive) post {
            onVisibilityAggregated(
                isShown
            )
        }
    }
}
