/*
 * Binding shows the style's name and a preview that is cached as res/preview/<name>.png under the
 * external files directory and downloaded in the background when missing. A tap runs apply, which
 * does its network and zip work on a plain thread and posts the result back through recyclerView.
 * The progress view covers that time. On failure a toast is shown and the sheet stays open.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.welrovan.cmnwidgetsdk.fragment.ComposeWidgetBottomDialogFragment
import java.io.File
import newer.galaxya.launcher.R

/**
 * The style sheet's list: each served style shows its preview and name. A tap downloads the
 * style's package into res/<category>/<name> (once), saves the style and category for the widget
 * and has the widget show it, then closes the sheet.
 */
class ReqDetailAdapter(
    private val fragment: ComposeWidgetBottomDialogFragment,
    private val data: List<Any>,
    private val recyclerView: RecyclerView,
    private val progress: View
) : RecyclerView.Adapter<ReqDetailAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.requireViewById<ImageView>(R.id.widget_req_preview)
        val name: TextView = view.requireViewById<TextView>(R.id.widget_req_name)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.lib_widget_req_item_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position] as? ClockFreeStyleBean ?: return
        holder.name.text = bean.name
        val context = holder.itemView.context
        // The tag marks which bean this holder shows, so a late download only fills the holder if
        // it was not rebound meanwhile.
        holder.preview.tag = bean
        if (bean.preview.isNotEmpty()) {
            // Beans without a name share the file style.png.
            val cached = File(File(context.getExternalFilesDir(null), "res/preview"), (bean.name ?: "style") + ".png")
            if (cached.isFile) {
                holder.preview.setImageBitmap(android.graphics.BitmapFactory.decodeFile(cached.absolutePath))
            } else {
                // onDone runs on the main thread only after a successful download; on failure the
                // preview stays empty.
                ResourceUtils.downloadToFile(context, bean.preview, cached) {
                    if (holder.preview.tag === bean) {
                        holder.preview.setImageBitmap(android.graphics.BitmapFactory.decodeFile(cached.absolutePath))
                    }
                }
            }
        }
        holder.itemView.setOnClickListener { apply(bean) }
    }

    private fun apply(bean: ClockFreeStyleBean) {
        // Without a widget view or a style name the tap does nothing.
        val widgetView = fragment.widgetView ?: return
        val context = recyclerView.context.applicationContext
        val name = bean.name ?: return
        val category = fragment.widgetCategory
        val dir = File(File(File(context.getExternalFilesDir(null), "res"), category), name)
        progress.visibility = View.VISIBLE
        Thread {
            // The presence of the layer config means the style was already unpacked, so the
            // download is skipped. Otherwise the zip is unpacked only if the download succeeded,
            // and it is deleted whatever unzip returns.
            val ready = File(dir, ComposeWidgetView.LAYER_CFG_NAME).isFile || run {
                val zip = File(context.cacheDir, "$name.zip")
                ResourceUtils.download(bean.resources, zip) && ResourceUtils.unzip(zip, dir).also { zip.delete() }
            }
            recyclerView.post {
                progress.visibility = View.GONE
                if (!ready) {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
                    return@post
                }
                // Category and name are saved before updateType, so the widget's stored choice
                // matches what it shows.
                PrefsKeys.saveWidgetCategory(context, widgetView.widgetId, category)
                PrefsKeys.saveWidgetName(context, widgetView.widgetId, name)
                widgetView.updateType(name)
                // The sheet may have closed during the download, hence the isAdded check.
                // State-loss dismissal avoids failing if the state was already saved.
                if (fragment.isAdded) fragment.dismissAllowingStateLoss()
            }
        }.start()
    }
}
