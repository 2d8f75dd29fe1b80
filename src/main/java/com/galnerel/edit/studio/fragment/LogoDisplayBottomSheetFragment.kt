package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnerel.edit.studio.bean.Logo

import androidx.databinding.DataBindingUtil

import newer.galaxya.launcher.R

import unnamed.ClickActionListener
import unnamed.SeekbarPanelScreen
import unnamed.TypedHolder

class LogoDisplayBottomSheetFragment: BaseBottomSheetDialogFragment() {
    lateinit var logo: Logo
    lateinit var binding: SeekbarPanelScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_logo_edit_bottom_container, container, false)
        val listener = TypedHolder(10, this)
        // Rotation is shifted by 180 so negative angles fit a seekbar, e.g. -90 shows as 90.
        binding.firstSeekbar.binding.seekbar.progress = logo.rotation.toInt() + 180
        // Offsets are centred on 50, e.g. dx 0.2 gives 70; toInt truncates, so 0.555 gives 55.
        binding.secondSeekbar.binding.seekbar.progress = (50 + 100.0f * logo.offset.dx).toInt()
        binding.secondSeekbar.binding.seekbar.max = 100
        binding.thirdSeekbar.binding.seekbar.progress = (50 + 100.0f * logo.offset.dy).toInt()
        binding.thirdSeekbar.binding.seekbar.max = 100
        // Size is scaled by 100, e.g. 0.8 gives 80.
        binding.fourthSeekbar.binding.seekbar.progress = (100.0f * logo.size).toInt()
        // One listener serves all six seekbars. It is attached after the initial progress is set,
        // so seeding does not call back.
        binding.firstSeekbar.setOnSeekbarChangeListener(listener)
        binding.fourthSeekbar.setOnSeekbarChangeListener(listener)
        binding.secondSeekbar.setOnSeekbarChangeListener(listener)
        binding.thirdSeekbar.setOnSeekbarChangeListener(listener)
        binding.sixthSeekbar.setOnSeekbarChangeListener(listener)
        binding.fifthSeekbar.setOnSeekbarChangeListener(listener)
        binding.valueLabel.text = "当前IconPack: Default"
        binding.applyButton.setOnClickListener(ClickActionListener(12, this))
        return binding.root
    }

}
