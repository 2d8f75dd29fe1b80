/*
 * A bottom sheet for a Shadow; LogoFragment uses it for both the plain shadow and the inner
 * shadow. The caller sets `shadow`, and optionally `showInStroke`, before the view is created. The
 * enable toggle goes to ToggleCheckListener, the in-stroke toggle to SheetCheckedListener, and all
 * four seekbars to a single WindowInsetsHelper. The action button opens a colour editor on the
 * shadow's own colour object.
 */
package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnerel.edit.studio.bean.Shadow

import androidx.databinding.DataBindingUtil

import newer.galaxya.launcher.R

import unnamed.SheetCheckedListener
import unnamed.ShadowPanelScreen
import unnamed.ToggleCheckListener
import unnamed.WindowInsetsHelper

class ShadowBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var shadow: Shadow
    /**
     * This is read only in onCreateView, so it must be set before the sheet is shown.
     * LogoFragment's callers leave it false, which hides the in-stroke row.
     */
    var showInStroke = false
    lateinit var binding: ShadowPanelScreen
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_shadow_bottom_container, container, false)
        binding.toggle.setChecked(shadow.enabled)
        binding.toggle.setOnCheckedChangeListener(ToggleCheckListener(this, 1))
        if (showInStroke) {
            binding.inStrokeContainer.setVisibility(View.VISIBLE)
            binding.inStrokeToggle.setChecked(shadow.inStroke)
            binding.inStrokeToggle.setOnCheckedChangeListener(SheetCheckedListener(2, this))
        } else {
            binding.inStrokeContainer.setVisibility(View.GONE)
        }
        binding.actionButton.setOnClickListener {
            // The editor of the shadow's colour goes to the child manager.
            val info = shadow.color
            val colorEditBottomSheetFragment = ColorEditBottomSheetFragment()
            colorEditBottomSheetFragment.colorInfo = info
            colorEditBottomSheetFragment.show(childFragmentManager, "ColorEditBottomSheetFragment")
        }
        // One instance receives changes from all four bars.
        val listener = WindowInsetsHelper(this)
        // Offsets are fractions seeded around 16. An offset of 0 gives 16 and 0.1 gives 26, while
        // -0.16 or less reaches 0.
        binding.offsetXContainer.binding.seekbar.setProgress((16.0f + shadow.offsetX * 100.0f).toInt())
                binding.offsetYContainer.binding.seekbar.setProgress((16.0f + shadow.offsetY * 100.0f).toInt())
                binding.opacityContainer.binding.seekbar.setProgress(shadow.opacity.toInt())
                // Opacity and radius seed as raw values, truncated by toInt.
                binding.radiusContainer.binding.seekbar.setProgress(shadow.radius.toInt())
                binding.radiusContainer.setOnSeekbarChangeListener(listener)
        binding.offsetXContainer.setOnSeekbarChangeListener(listener)
        binding.offsetYContainer.setOnSeekbarChangeListener(listener)
        binding.opacityContainer.setOnSeekbarChangeListener(listener)
        return binding.root
    }

}
