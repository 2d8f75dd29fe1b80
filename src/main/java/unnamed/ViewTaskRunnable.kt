/*
 * Wraps one of about thirty UI or background actions as a Runnable, with kind choosing which
 * action run performs on target. Each branch casts target to the type that kind expects, so a
 * mismatched pair throws ClassCastException when run. Kind values above 28 fall through to the
 * else branch. A few branches reschedule themselves or start coroutines, while most forward to a
 * single method on the target.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.lanneto.launcher.allapps.PredictAppHelper
import com.lanneto.launcher.slidingmenu.custom.SidebarCalendarOSWidget
import com.lanneto.launcher.slidingmenu.lib.SidebarLayoutCustom
import com.lanneto.launcher.views.SlidingTabIndicator
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.lib.liveeffect.fingerslideanim.MagicFingerContainerView
import com.weather.widget.WidgetWeatherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R

class ViewTaskRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        val item = target
        when (kind) {
            0 -> {
                // A null target is skipped, so a missing job is allowed.
                val job = item as Job?
                if (job != null) {
                    job.cancel()
                }
            }

            1 -> {
                val view = item as MagicFingerContainerView
                // A view with no parent, or a parent without the progress view, makes this a
                // no-op.
                val parent = view.parent as ViewGroup?
                if (parent != null) {
                    val progressBar = parent.findViewById<View>(R.id.loading_progress)
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }
                }
            }

            2 -> {
                val materialTimePicker = item as MaterialTimePicker
                val surface = materialTimePicker.y
                if (surface is com.google.android.material.timepicker.m) {
                    surface.b()
                }
            }

            3 -> (item as ResultDialogHolder).update(true)
            4 -> {
                val carouselState = item as CarouselState
                // Every three seconds each item with two or more backgrounds moves to the next one
                // and wraps around. For example, with 3 backgrounds, index 2 becomes (2+1)%3 = 0.
                // Items with fewer than two are left alone.
                if (carouselState.running) {
                    val it = (carouselState.items as List<*>).iterator()
                    while (it.hasNext()) {
                        val next = it.next() as CarouselItem
                        val backgroundResources = next.backgrounds
                        if (backgroundResources.size > 1) {
                            val newIndex = (next.index + 1) % backgroundResources.size
                            next.index = newIndex
                            val drawable = backgroundResources[newIndex] as Drawable
                            next.view.setBackground(drawable)
                        }
                    }
                    // Reposts rotateTask so the rotation repeats. Once running is false, the next
                    // run does not repost and the cycle ends.
                    carouselState.host.getHostView().postDelayed(carouselState.rotateTask, 3000L)
                }
            }

            5 -> PredictAppHelper.saveStats(item as PredictAppHelper)
            6 -> {
                val lifecycleObserverState = item as LifecycleObserverState
                val lifecycleRegistry = lifecycleObserverState.registry
                // Events go out in pause-then-stop order. For example, with both counts at 0, a
                // single run sends ON_PAUSE and then ON_STOP. With startedCount 0 but resumedCount
                // 1 and no earlier pause, nothing is sent.
                if (lifecycleObserverState.resumedCount == 0) {
                    lifecycleObserverState.pauseSent = true
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (lifecycleObserverState.startedCount == 0 && lifecycleObserverState.pauseSent) {
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP)
                    lifecycleObserverState.stopSent = true
                }
            }

            7 -> Stopper.stop(item as Stopper)
            8 -> {
                val databaseInvalidationFlow = item as DatabaseInvalidationFlow
                // started is set to true even when there are no observers, so any later run skips
                // the launch.
                val hasObservers = databaseInvalidationFlow.observerCount > 0
                if (databaseInvalidationFlow.started.compareAndSet(false, true) && hasObservers) {
                    databaseInvalidationFlow.database.getCoroutineScope().launch(databaseInvalidationFlow.launchContext, block = UploadRequest(databaseInvalidationFlow, null, 5) as suspend CoroutineScope.() -> Unit)
                }
            }

            9 -> (item as SearchView).i()
            10 -> SidebarCalendarOSWidget.refresh(item as SidebarCalendarOSWidget)
            11 -> SidebarLayoutCustom.populateContent(item as SidebarLayoutCustom)
            12 -> TestSuiteActivity.c(item as TestSuiteActivity)
            13 -> (item as TextInputLayout).d.requestLayout()
            14 -> (item as DateChangeListener).onDateChange()
            15 -> (item as Toolbar).n()
            16 -> (item as StateUpdater).update(false)
            17 -> (item as PendingList).process()
            18 -> (item as WallpaperChangeListener).onWallpaperChange()
            19 -> (item as WidgetWeatherActivity).actionButton.performClick()
            20 -> {
                val appsDetailViewModel = item as HolderState
                (appsDetailViewModel.dao as LogEventDao).execute(Callback2(27, appsDetailViewModel))
            }

            21 -> com.ironsource.bt.j(item as com.ironsource.ws)
            22 -> com.ironsource.bt.b.c(item as com.ironsource.ps)
            23 -> com.ironsource.bw.h(item as com.ironsource.bw)
            24 -> com.ironsource.ct.g(item as com.ironsource.ts)
            25 -> (item as ads_mobile_sdk.fh2).c()
            26 -> (item as SlidingTabIndicator).scheduleFadeOut(0)
            27 -> com.ironsource.kw.d(item as com.ironsource.kw)
            28 -> com.ironsource.qm.g(item as com.ironsource.qm)
            else -> (item as ads_mobile_sdk.rj1).b()
        }
    }
}
