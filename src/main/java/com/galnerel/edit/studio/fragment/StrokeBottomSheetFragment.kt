/*
 * A bottom sheet that edits a Stroke's width and the opacity of its fill. `storke` must be set
 * before the view is created. Both seekbars report to one SourceHandle, and the toggle reports to
 * SheetCheckedListener(3, this). The action button opens a colour editor on storke.fill, the same
 * object whose opacity seeds the second bar.
 */
package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnerel.edit.studio.bean.Stroke

import androidx.databinding.DataBindingUtil

import newer.galaxya.launcher.R

import unnamed.SheetCheckedListener
import unnamed.SourceHandle
import unnamed.StrokePanelScreen

class StrokeBottomSheetFragment: BaseBottomSheetDialogFragment() {
    lateinit var storke: Stroke
    lateinit var binding: StrokePanelScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_stroke_bottom_container, container, false)
        binding.toggle.setChecked(storke.enabled)
        binding.toggle.setOnCheckedChangeListener(SheetCheckedListener(3, this))
        binding.actionButton.setOnClickListener {
            // The editor of the stroke's fill goes to the child manager.
            val info = storke.fill
            val colorEditBottomSheetFragment = ColorEditBottomSheetFragment()
            colorEditBottomSheetFragment.colorInfo = info
            colorEditBottomSheetFragment.show(childFragmentManager, "ColorEditBottomSheetFragment")
        }
        val listener = SourceHandle(this)
        // Width is a fraction shown times 100. A width of 0.05 seeds 5, and 0.057 truncates to 5.
        binding.widthContainer.binding.seekbar.setProgress((100.0f * storke.width).toInt())
                // Opacity is read from the fill, not from the stroke itself.
                binding.opacityContainer.binding.seekbar.setProgress(storke.fill.opacity.toInt())
                binding.widthContainer.setOnSeekbarChangeListener(listener)
        binding.opacityContainer.setOnSeekbarChangeListener(listener)
        return binding.root
    }

}
