package com.galnerel.edit.studio.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.galnerel.edit.studio.bean.ColorInfo

/**
 * Colour picker over a fill: a grid of swatches. In mode 0 the picked colour becomes the fill's
 * only colour; in mode 1 it becomes the end of a gradient from the fill's first colour. After a
 * pick callback runs (the caller redraws) and the picker closes.
 */
class ColorSelectFragment : BaseBottomSheetDialogFragment() {
    @JvmField
    var mode = 0
    lateinit var colorInfo: ColorInfo
    lateinit var callback: () -> Any?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = GridLayout(requireContext())
        grid.columnCount = 6
        grid.setPadding(48, 32, 48, 32)
        for (code in SWATCHES) {
            val swatch = View(requireContext())
            swatch.setBackgroundColor(Color.parseColor(code))
            swatch.contentDescription = code
            swatch.setOnClickListener {
                pick(code)
                dismiss()
            }
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = 120
                height = 120
                setMargins(8, 8, 8, 8)
            })
        }
        return grid
    }

    /** Puts code into the fill as mode says, e.g. mode 1 on ["#FFFFFF"] gives ["#FFFFFF", code]. */
    fun pick(code: String) {
        val first = colorInfo.hexCode.firstOrNull() ?: code
        colorInfo.hexCode.clear()
        if (mode == 1) {
            colorInfo.hexCode.add(first)
        }
        colorInfo.hexCode.add(code)
        callback()
    }

    companion object {
        val SWATCHES = listOf(
            "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0",
            "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688",
            "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800"
        )
    }
}
