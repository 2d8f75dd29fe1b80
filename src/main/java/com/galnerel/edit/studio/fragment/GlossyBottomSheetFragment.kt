package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galnerel.edit.studio.bean.Glossy

import newer.galaxya.launcher.R

import unnamed.SeekbarPanelViewHolder
import unnamed.SettingChangeListener

/** Sheet of the gloss over the icon: light angle, radius and opacity (0 shows no gloss). */
class GlossyBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var glossy: Glossy
    lateinit var binding: SeekbarPanelViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_glossy_bottom_container, container, false)
        val listener = object : SettingChangeListener {
            override fun onSettingChanged(key: String, value: Float) {
                // Slider values are shifted. Angle 270 gives 90, radius 150 gives 0.5, and opacity
                // passes through. Unknown keys are ignored.
                when (key) {
                    "angle" -> glossy.angle = value - 180.0f
                    "radius" -> glossy.radius = (value - 100.0f) / 100.0f
                    "opacity" -> glossy.opacity = value
                }
            }
        }
        // The angle is shifted by 180 and the radius (-1 to 1) maps to 0 to 200, e.g. 0.5 gives
        // 150.
        binding.sizeContainer.binding.seekbar.progress = (180.0f + glossy.angle).toInt()
        binding.rotationContainer.binding.seekbar.progress = (100.0f + glossy.radius * 100.0f).toInt()
        binding.opacityContainer.binding.seekbar.progress = glossy.opacity.toInt()
        // One listener serves the three seekbars, attached after seeding.
        binding.sizeContainer.setOnSeekbarChangeListener(listener)
        binding.rotationContainer.setOnSeekbarChangeListener(listener)
        binding.opacityContainer.setOnSeekbarChangeListener(listener)
        return binding.root
    }
}
