package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import java.io.File
import unnamed.IconPackItem

/**
 * Sheet listing the icon packs the logo can come from: "Default" (the apps' own icons) and every
 * pack imported into icon_studio/iconpack. Tapping one hands it to callback and closes the sheet.
 */
class IconPackSelectFragment : BaseBottomSheetDialogFragment() {
    lateinit var callback: (Any?) -> Any?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = panel()
        val dir = File("${requireContext().getExternalFilesDir(null)?.absolutePath}/icon_studio/iconpack")
        val names = listOf("Default") + (dir.listFiles() ?: emptyArray()).map { it.name }.sorted()
        val select = { item: IconPackItem ->
            // The listener runs before the toast and before dismiss(). An unset listener
            // throws before either of them.
            callback(item)
            Toast.makeText(requireContext(), "Selected: $item", Toast.LENGTH_SHORT).show()
            dismiss()
        }
        for (name in names) {
            val row = TextView(requireContext())
            row.text = name
            row.setPadding(0, 24, 0, 24)
            row.setOnClickListener { select.invoke(IconPackItem(name)) }
            root.addView(row)
        }
        return root
    }
}
