/*
 * Binds each pack in items to a tile, decoding its preview from the app's external files folder at
 * bind time. A tap starts MainActivity with the pack's title as the "config" extra.
 */
package unnamed

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import java.io.File
import newer.galaxya.launcher.R

/**
 * Grid of the Icon Studio packs: each tile shows the pack's preview.png and title; a tap opens the
 * pack in the editor.
 */
class PackGridAdapter(private val activity: HomeActivity) : RecyclerView.Adapter<PackGridAdapter.Holder>() {
    @JvmField
    var items: List<*> = emptyList<Any>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById<ImageView>(R.id.preview)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.lib_home_pack_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val config = items[position] as IconConfig
        holder.title.text = config.title
        // The folder is found by config.title; with no external files dir the template writes
        // "null" at the start of the path, the file is not found and the tile has no preview.
        val preview = File("${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${config.title}/preview.png")
        // Passing null clears a recycled tile's old preview when this pack has none.
        holder.preview.setImageBitmap(if (preview.exists()) BitmapFactory.decodeFile(preview.absolutePath) else null)
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("config", config.title)
            activity.startActivity(intent)
        }
    }
}
