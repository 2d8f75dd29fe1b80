/*
 * Builds the sheet's views in code on a padded panel, keeps them in binding, and edits colorInfo
 * in place, so the caller must set colorInfo before the sheet creates its views. Each change
 * writes into that same ColorInfo and then calls BaseRenderer.refresh. The change can be a typed
 * code, a picker choice or an opacity move. The picker gets this same object through colorItem, so
 * its pick lands in this fill directly.
 */
package com.galnerel.edit.studio.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.galnerel.edit.studio.bean.ColorInfo
import unnamed.BaseRenderer

/**
 * Sheet of one fill colour: a swatch (tapping it opens the colour picker), its "#RRGGBB" code and
 * its opacity. A valid code typed in replaces the first colour of the fill.
 */
class ColorEditBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var colorInfo: ColorInfo
    lateinit var binding: Views

    /** The fill the sheet edits. */
    val colorItem: ColorInfo
        get() = colorInfo

    class Views(@JvmField val root: LinearLayout, @JvmField val colorPreview: View, @JvmField val hexInput: EditText)

    /**
     * binding is assigned before showColor runs, because showColor reads the swatch through
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = panel()
        val preview = View(requireContext())
        root.addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96))
        val hexInput = EditText(requireContext())
        /**
         * An empty colour list shows "#FFFFFF" in the field but does not write it into the fill.
         */
        hexInput.setText(colorInfo.hexCode.firstOrNull() ?: "#FFFFFF")
        root.addView(hexInput)
        binding = Views(root, preview, hexInput)
        showColor()
        preview.setOnClickListener {
            val colorSelectFragment = ColorSelectFragment()
            // Mode 0 replaces the whole list with the picked colour, so a gradient becomes a
            // single colour.
            colorSelectFragment.mode = 0
            colorSelectFragment.colorInfo = colorItem
            // Only the swatch is repainted here, from hexCode[0], which pick always fills.
            colorSelectFragment.callback = {
                binding.colorPreview.setBackgroundColor(Color.parseColor(colorItem.hexCode[0]))
                BaseRenderer.refresh(requireContext())
            }
            colorSelectFragment.show(parentFragmentManager, "ColorSelectFragment")
        }
        hexInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val code = s.toString().trim()
                // Only whole codes are taken, e.g. "#12AB" is ignored until it reads "#12AB34".
                if (code.matches(Regex("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?"))) {
                    // An empty list gains its first colour; otherwise the other gradient colours
                    // are kept.
                    if (colorInfo.hexCode.isEmpty()) {
                        colorInfo.hexCode.add(code)
                    } else {
                        colorInfo.hexCode[0] = code
                    }
                    showColor()
                    BaseRenderer.refresh(requireContext())
                }
            }
        })
        /**
         * The seekbar value is stored unchanged as opacity. Seeding the progress does not write
         * back, because addSeekRow only reports moves made by the user.
         */
        addSeekRow(root, "Opacity", 255, colorInfo.opacity.toInt()) {
            colorInfo.opacity = it.toFloat()
            BaseRenderer.refresh(requireContext())
        }
        return root
    }

    private fun showColor() {
        binding.colorPreview.setBackgroundColor(Color.parseColor(colorInfo.hexCode.firstOrNull() ?: "#FFFFFF"))
    }
}
