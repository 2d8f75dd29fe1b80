/*
 * Shows a grid of the host activity's AppEntry items, each drawn by renderIcon from the activity's
 * mapState with the current config and icon packs. The fragment must be attached to MainActivity,
 * and both callbacks must be set before any tap. The entries are taken once, when the view is
 * created, while the config is read at each bind. The sheet does not follow later changes to the
 * list.
 */
package com.galnerel.edit.studio.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.AppEntry
import unnamed.DefaultItem

/**
 * Sheet listing the editor's apps, four a row, each drawn with the look it gets from the pack.
 * Tapping an app hands it to primaryCallback (edit this app's own look) and closes the sheet; a
 * long press hands it to secondaryCallback (preview it).
 */
class IconPreviewFragment : BottomSheetDialogFragment() {
    /**
     * The fragment never sets this itself; an unset callback throws when a cell is tapped.
     */
    lateinit var primaryCallback: (Any?) -> Any?
    lateinit var secondaryCallback: (Any?) -> Any?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as MainActivity
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        // Only the AppEntry items of uiState are kept; any other kind in that list is dropped.
        list.adapter = Adapter(activity, activity.uiState.value.filterIsInstance<AppEntry>())
        return list
    }

    private class Holder(view: LinearLayout, val icon: ImageView, val label: TextView) : RecyclerView.ViewHolder(view)

    private inner class Adapter(val activity: MainActivity, val entries: List<AppEntry>) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val cell = LinearLayout(parent.context)
            cell.orientation = LinearLayout.VERTICAL
            val icon = ImageView(parent.context)
            // Icons are shown at a fixed size of 144 by 144 px.
            cell.addView(icon, LinearLayout.LayoutParams(144, 144))
            val label = TextView(parent.context)
            label.maxLines = 1
            cell.addView(label)
            return Holder(cell, icon, label)
        }

        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.label.text = entry.label
            val config = activity.config.value
            // With no config yet, the icon view is left as it is.
            if (config != null) {
                // Entries whose data is a DefaultItem pass null instead of their component name.
                val component = if (entry.data is DefaultItem) null else entry.componentName
                holder.icon.setImageBitmap(activity.mapState.value.renderIcon(activity, entry.icon, component, config, activity.iconPacks.value))
            }
            holder.itemView.setOnClickListener {
                primaryCallback(entry)
                dismiss()
            }
            holder.itemView.setOnLongClickListener {
                secondaryCallback(entry)
                // Returning true consumes the long press, so no click follows and the sheet stays
                // open.
                true
            }
        }
    }
}
