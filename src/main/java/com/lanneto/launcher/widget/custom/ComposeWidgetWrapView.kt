/*
 * Hosts a ComposeWidgetView inside the launcher's widget container and turns span changes that the
 * view reports into resizes of the widget on the workspace. init builds the container and adds the
 * compose view. setAppWidget gives the view its id, restores the stored widget type or stores a
 * default, and registers a SpanInfoObserver on the view's spanLiveData. Observer callbacks reach
 * onSpanInfoChanged, which records the first report, drops unchanged ones, and posts
 * applySpanChange for real changes. The observer is registered again on attach and removed on
 * detach, and composeView must be set by init before any of these run, since it is lateinit.
 */
package com.lanneto.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Toast
import com.lanneto.launcher.LauncherAppWidgetHostView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import unnamed.SpanInfoObserver
import unnamed.WidgetDefaults
import unnamed.getWidgetType
import unnamed.saveWidgetType

class ComposeWidgetWrapView(context: Context, attrs: AttributeSet) : OSBasicWidget(context) {
    /**
     * Created in init; reading it before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var composeView: ComposeWidgetView
    private var spanObserver: SpanInfoObserver? = null

    private val TAG = "ComposeWidgetWrapView"
    /**
     * Last span seen from the compose view; stays -1 until the first report sets it.
     */
    private var cachedSpanX = -1
    private var cachedSpanY = -1
    private var isInitialized = false

    override fun getTitle(): String = ""
    override fun init() {
        super.init()
        mWidgetContainer.setStartColor(Color.TRANSPARENT)
        mWidgetContainer.setEndColor(Color.TRANSPARENT)
        alignText = false
        composeView = ComposeWidgetView(context)
        mWidgetContainer.addView(composeView)
        (mWidgetContainer.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            marginStart = 0
            marginEnd = 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupSpanObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregister so spanLiveData stops calling back into a view that is off screen.
        spanObserver?.let { composeView.spanLiveData.removeObserver(it) }
        spanObserver = null
    }

    private fun setupSpanObserver() {
        // Both attach and setAppWidget call this, so any earlier observer is removed first to keep
        // a single registration.
        spanObserver?.let { composeView.spanLiveData.removeObserver(it) }
        // Observer variant 1 forwards span updates to onSpanInfoChanged
        spanObserver = SpanInfoObserver(1, this)
        spanObserver?.let { composeView.spanLiveData.observe(it) }
    }

    override fun setAppWidget(appWidgetId: Int) {
        super.setAppWidget(appWidgetId)
        composeView.widgetId = appWidgetId
        val defaultSpan = WidgetDefaults.defaultSpan
        // An empty result means no type is stored for this id; the clock type is then used and
        // saved, so later binds of the same id restore it.
        val savedType = getWidgetType(appWidgetId, context)
        if (savedType.isNotEmpty()) {
            composeView.setWidgetType(savedType)
        } else {
            composeView.setWidgetType("n_a_clock_widget")
            saveWidgetType(context, appWidgetId, "n_a_clock_widget")
        }
        composeView.setAppWidget(appWidgetId)
        // Registered again after the view is bound to its id.
        setupSpanObserver()
    }

    companion object {
        @JvmStatic
        fun onSpanInfoChanged(instance: ComposeWidgetWrapView, spanInfo: ComposeWidgetView.SpanInfo) {
            spanInfo.toString()
            // The first update only records the initial span
            if (!instance.isInitialized) {
                instance.cachedSpanX = spanInfo.spanX
                instance.cachedSpanY = spanInfo.spanY
                instance.isInitialized = true

                return
            }
            // Worked example: the first report of 2x2 is only cached, a second 2x2 returns here,
            // and a 4x2 is posted and becomes the new cache.
            if (spanInfo.spanX == instance.cachedSpanX && spanInfo.spanY == instance.cachedSpanY) {

                return
            }
            spanInfo.spanX
            spanInfo.spanY
            val spanX = spanInfo.spanX
            val spanY = spanInfo.spanY
            // Resizing touches the view tree, so it runs later on the UI thread with the span
            // captured in locals.
            instance.post { applySpanChange(instance, spanX, spanY) }
            // The cache is updated without waiting for the result, so a failed resize to this span
            // is not retried until the span changes again.
            instance.cachedSpanX = spanInfo.spanX
            instance.cachedSpanY = spanInfo.spanY
        }

        @JvmStatic
        fun applySpanChange(instance: ComposeWidgetWrapView, spanX: Int, spanY: Int) {
            try {
                val parent = instance.parent
                val appWidgetHostView = if (parent is LauncherAppWidgetHostView) parent else null
                if (appWidgetHostView == null) {
                    Log.e(instance.TAG, "handleSpanChange: parent is not LauncherAppWidgetHostView, parent=${parent?.javaClass?.simpleName}")
                    return
                }

                val workspace = instance.mLauncher?.mWorkspace
                if (workspace == null) {
                    Log.e(instance.TAG, "handleSpanChange: workspace is null")
                    return
                }
                // adjustWidgetSpan reports success as a boolean, and a toast tells the user either
                // way.
                val success = workspace.adjustWidgetSpan(appWidgetHostView, spanX, spanY)
                if (success) {
                    Toast.makeText(instance.context, "Widget resized to ${spanX}x${spanY}", Toast.LENGTH_SHORT).show()
                } else {
                    Log.e(instance.TAG, "handleSpanChange: Failed to adjust widget")
                    Toast.makeText(instance.context, "Widget resize failed", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e(instance.TAG, "handleSpanChange: error adjusting widget", e)
                Toast.makeText(instance.context, "Widget resize failed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
