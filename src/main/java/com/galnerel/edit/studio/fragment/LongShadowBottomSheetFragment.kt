/*
 * A bottom sheet that edits a LongShadow's angle, opacity and radius, writing each change into the
 * assigned `shadow` and then refreshing the render. `shadow` must be set before the view is
 * created. The enable toggle is seeded from shadow.enabled, and its changes go to
 * SheetCheckedListener(1, this).
 */
package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnerel.edit.studio.bean.LongShadow

import androidx.databinding.DataBindingUtil

import newer.galaxya.launcher.R

import unnamed.SheetCheckedListener
import unnamed.SeekbarPanelViewHolder
import unnamed.BaseRenderer
import unnamed.SettingChangeListener

class LongShadowBottomSheetFragment: BaseBottomSheetDialogFragment() {
    lateinit var shadow: LongShadow
    lateinit var binding: SeekbarPanelViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_long_shadow_bottom_container, container, false)
        binding.toggle.setChecked(shadow.enabled)
        binding.toggle.setOnCheckedChangeListener(SheetCheckedListener(1, this))
        val listener = object : SettingChangeListener {
            override fun onSettingChanged(key: String, value: Float) {
                // The angle bar covers 0..360 and maps to -180..180, so progress 90 gives -90.
                // Opacity and radius are stored as the raw progress value.
                when (key) {
                    "angle" -> shadow.angle = value - 180.0f
                    "opacity" -> shadow.opacity = value
                    "radius" -> shadow.radius = value
                }
                BaseRenderer.refresh(requireContext())
            }
        }
        // sizeContainer carries the angle: an angle of 45 seeds 225.
        binding.sizeContainer.binding.seekbar.setProgress((180.0f + shadow.angle).toInt())
                binding.opacityContainer.binding.seekbar.setProgress(shadow.opacity.toInt())
        // rotationContainer carries the radius. toInt truncates, so a radius of 12.7 seeds 12.
        binding.rotationContainer.binding.seekbar.setProgress(shadow.radius.toInt())
        binding.rotationContainer.setOnSeekbarChangeListener(listener)
        binding.sizeContainer.setOnSeekbarChangeListener(listener)
        binding.opacityContainer.setOnSeekbarChangeListener(listener)
        return binding.root
    }

}
