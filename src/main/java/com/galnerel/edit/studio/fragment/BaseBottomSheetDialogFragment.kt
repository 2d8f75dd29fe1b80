package com.galnerel.edit.studio.fragment

import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the editor's settings sheets, which change the config in place. */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** A padded vertical panel, the root of a sheet that builds its views in code. */
    protected fun panel(): LinearLayout {
        val panel = LinearLayout(requireContext())
        panel.orientation = LinearLayout.VERTICAL
        panel.setPadding(48, 32, 48, 32)
        return panel
    }

    /**
     * Adds a title and a seekbar from 0 to max at progress to parent; onChange gets each value the
     * user moves it to.
     */
    protected fun addSeekRow(parent: LinearLayout, title: String, max: Int, progress: Int, onChange: (Int) -> Unit): SeekBar {
        val label = TextView(parent.context)
        label.text = title
        parent.addView(label)
        val seekBar = SeekBar(parent.context)
        seekBar.max = max
        seekBar.progress = progress
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                if (fromUser) {
                    onChange(value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        parent.addView(seekBar)
        return seekBar
    }
}
