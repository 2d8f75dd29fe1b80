/*
 * Bottom sheet that loads items for widgetType and widgetCategory into a two-column grid, showing
 * a progress view until loading reports back. Callers set widgetView, widgetType and
 * widgetCategory before the view is created; if widgetView is null, the sheet dismisses itself and
 * creates no view. Window setup removes dimming and makes the system bars transparent, first when
 * the dialog is built and again on every onStart. Saved state is cleared both on create and on
 * save, so nothing carries over to a recreated instance.
 */
package com.welrovan.cmnwidgetsdk.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Switch
import android.util.Log
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import java.lang.reflect.Type
import newer.galaxya.launcher.R
import unnamed.DebugFlags
import unnamed.JsonCache
import unnamed.ReqDetailAdapter
import unnamed.ReqSpanSize
import unnamed.ResourceUtils

class ComposeWidgetBottomDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    var widgetView: ComposeWidgetView? = null

    @JvmField
    var spanCount = 0
    @JvmField
    var widgetType = ""
    @JvmField
    var widgetCategory = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog
        bottomSheetDialog.window?.apply {
            // A zero dim amount together with the cleared FLAG_DIM_BEHIND leaves the screen behind
            // the sheet undarkened.
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val isDebug = DebugFlags.isDebug
            if (this@ComposeWidgetBottomDialogFragment.context != null) {
                try {
                    // The compat controller picks the implementation of the running API level.
                    val controller = WindowInsetsControllerCompat(this, decorView)
                    // Status bar appearance follows the perceived brightness of the transparent bar color
                    val luminance = Color.red(Color.TRANSPARENT) * 0.299 +
                            Color.green(Color.TRANSPARENT) * 0.587 +
                            Color.blue(Color.TRANSPARENT) * 0.114
                    // Color.TRANSPARENT has red, green and blue of 0, so luminance is 0. That is
                    // below 128, so light status bar icons are turned off.
                    controller.isAppearanceLightStatusBars = luminance >= 128.0
                } catch (e: Exception) {
                    Log.e("ComposeWidgetDialog", "status bar appearance", e)
                }
            }
            statusBarColor = Color.TRANSPARENT
            // The contrast-enforcement properties exist only from API 29, which is why the version
            // check is needed.
            if (Build.VERSION.SDK_INT >= 29) {
                isNavigationBarContrastEnforced = false
                isStatusBarContrastEnforced = false
            }
        }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
        // Any bundle handed back on recreation is emptied before later callbacks can read from it.
        savedInstanceState?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (widgetView == null) {
            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                val dragFlag = dialog.behavior.isDraggable
            }
            // Using the state-loss variant lets the dismiss go through even after state has been
            // saved. Returning null leaves the dialog without content.
            dismissAllowingStateLoss()
            return null
        }
        val root = inflater.inflate(R.layout.lib_widget_req_dialog_layout, container, false)
        val rv = root.requireViewById<RecyclerView>(R.id.rv)

        val pb = root.requireViewById<View>(R.id.progress)
        val switch = root.requireViewById<Switch>(R.id.auto_redownload)
        pb.visibility = View.VISIBLE
        val context = context

        val layoutManager = GridLayoutManager(context, 2)
        rv.layoutManager = layoutManager
        val allData = mutableListOf<Any>()
        // The span lookup shares the allData list with the adapter, so span sizes follow whatever
        // items get loaded into it.
        layoutManager.spanSizeLookup = ReqSpanSize(allData)
        // The zero delay runs this on a later message, after the adapter below is attached. It
        // resets cached span indexes and rebinds the items present at that moment.
        root.postDelayed({
            layoutManager.spanSizeLookup.invalidateSpanIndexCache()
            rv.adapter?.notifyItemRangeChanged(0, allData.size)
        }, 0)
        rv.adapter = ReqDetailAdapter(this, allData, rv, pb)

        val requiredContext = requireContext()
        val cache = JsonCache.cache
        // Example: category "clock" gives "clock.json".
        val themeDir = widgetCategory + ".json"
        val type: Type = ClockFreeStyleBean::class.java
        // In the result handler, only a Collection result is added, with null elements dropped.
        // Any other result still hides the progress view and refreshes the adapter, which leaves
        // the grid empty.
        ResourceUtils.loadJsonData(
            requiredContext,
            widgetType,
            themeDir,
            widgetCategory,
            { result ->
                if (result is Collection<*>) allData.addAll(result.filterNotNull())
                pb.visibility = View.GONE
                rv.adapter?.notifyDataSetChanged()
            },
            type
        )
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Empties the bundle, so this fragment contributes no saved state.
        outState.clear()
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // These settings are reapplied on every start, once the dialog window exists, so
                // the bars stay transparent each time the sheet is shown.
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                if (Build.VERSION.SDK_INT >= 29) {
                    window.isNavigationBarContrastEnforced = false
                    window.isStatusBarContrastEnforced = false
                }
            }
        }
    }
}
