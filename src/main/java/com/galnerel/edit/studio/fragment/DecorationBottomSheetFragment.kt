package com.galnerel.edit.studio.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import java.io.File
import unnamed.BaseRenderer

/**
 * Sheet of the decorations: one check box per image in icon_studio/decoration; checking adds the
 * image to the icon's decorations, unchecking removes it. The last one checked is the one whose
 * fill colour the swatch shows. A last box shuffles the decorations across icons.
 */
class DecorationBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var global: Global
    lateinit var binding: Views

    /** The decoration being edited: the last one added, or a new one when there is none. */
    var decoration: Decoration = Decoration()

    class Views(@JvmField val root: LinearLayout, @JvmField val colorPreview: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = panel()
        val preview = View(requireContext())
        root.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48))
        binding = Views(root, preview)
        global.decorations.lastOrNull()?.let { decoration = it }
        showFill()
        val dir = File("${requireContext().getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration")
        val names = (dir.listFiles() ?: emptyArray()).filter { it.isFile }.map { it.name }.sorted()
        for (name in names) {
            val box = CheckBox(requireContext())
            box.text = name
            box.isChecked = global.decorations.any { it.name == name }
            box.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    decoration = Decoration(name)
                    global.decorations.add(decoration)
                } else {
                    global.decorations.removeAll { it.name == name }
                }
                showFill()
                BaseRenderer.refresh(requireContext())
            }
            root.addView(box)
        }
        val shuffle = CheckBox(requireContext())
        shuffle.text = "Shuffle"
        shuffle.isChecked = global.shuffle_decoration
        shuffle.setOnCheckedChangeListener { _, checked ->
            global.shuffle_decoration = checked
            BaseRenderer.refresh(requireContext())
        }
        root.addView(shuffle)
        return root
    }

    private fun showFill() {
        binding.colorPreview.setBackgroundColor(Color.parseColor(decoration.fill.hexCode.firstOrNull() ?: "#FFFFFF"))
    }
}
