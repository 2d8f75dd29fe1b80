/*
 * A bottom sheet for a Texture: enable, rotation, scale, opacity, random rotation, two target
 * bits, fill colour and a horizontal list of textures to choose from. The three seekbars write
 * into `texture` through one listener and then refresh the render; the toggles and colour controls
 * go to the Texture listener classes, each tagged with a number. The list shows twenty built-in
 * entries followed by whatever the view model's data emits. Tapping an entry sets texture.type.
 * `texture` must be assigned before the view is created and before any entry is tapped.
 */
package com.galnerel.edit.studio.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.galnerel.edit.studio.bean.Texture

import androidx.databinding.DataBindingUtil

import newer.galaxya.launcher.R

import unnamed.BaseRenderer
import unnamed.BottomSheetItemAdapter
import unnamed.SettingChangeListener
import unnamed.TextureCheckListener
import unnamed.TextureClickListener
import unnamed.TextureConfigScreen
import unnamed.TextureFactory
import unnamed.TextureItem
import unnamed.TextureToggleListener
import unnamed.TextureViewModel

class TextureBottomSheetFragment: BaseBottomSheetDialogFragment() {
    lateinit var texture: Texture
    lateinit var binding: TextureConfigScreen
    lateinit var viewModel: TextureViewModel
    @JvmField
    val textures = arrayListOf("texture01", "texture02", "texture03", "texture04", "texture05", "texture06", "texture07", "texture08", "texture09", "texture10", "texture11", "texture12", "texture13", "texture14", "texture15", "texture16", "texture17", "texture18", "texture19", "texture20").map { TextureItem(it, 0) }
    @JvmField
    val adapter = BottomSheetItemAdapter(this) { option ->
        texture.type = (option as TextureItem).type
        BaseRenderer.refresh(requireContext())
        Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_texture_config_bottom_container, container, false)
        // The view model is scoped to this fragment and built by TextureFactory from the
        // application and the key "texture".
        viewModel = ViewModelProvider(this, TextureFactory(requireActivity().application, "texture"))[TextureViewModel::class.java]
        binding.enabledToggle.setChecked(texture.enabled)
        binding.enabledToggle.setOnCheckedChangeListener(TextureCheckListener(this, 0))
        val listener = object : SettingChangeListener {
            override fun onSettingChanged(key: String, value: Float) {
                // Scale is centred on progress 50: 50 gives 0, 100 gives 0.5 and 0 gives -0.5.
                // Rotation is shifted by 180 in the same way as the other sheets.
                when (key) {
                    "opacity" -> texture.fill.opacity = value
                    "angle" -> texture.rotation = value - 180.0f
                    "scale" -> texture.scale = (value - 50.0f) / 100.0f
                }
                BaseRenderer.refresh(requireContext())
            }
        }
        binding.rotationSeekbar.binding.seekbar.setProgress((texture.rotation + 180.0f).toInt())
                // This is the inverse of the scale mapping: a scale of 0.2 seeds 70.
                binding.scaleContainer.binding.seekbar.setProgress(((texture.scale + 0.5f) * 100.0f).toInt())
                binding.opacityContainer.binding.seekbar.setProgress(texture.fill.opacity.toInt())
                // The random-rotation switch is looked up inside the rotation bar's view. If no
                // view with that id exists, this step is skipped.
                binding.rotationSeekbar.findViewById<CompoundButton>(R.id.random_rotation)?.let {
            it.setChecked(texture.randomRotation)
            it.setOnCheckedChangeListener(TextureCheckListener(this, 1))
        }
        // `target` is a bit set. Bit 0x1 drives the first toggle and bit 0x100 the second, so a
        // target of 0x101 checks both.
        binding.firstTargetToggle.setChecked((texture.target and 1) > 0)
        binding.firstTargetToggle.setOnCheckedChangeListener(TextureToggleListener(this, 1))
        binding.secondTargetToggle.setChecked((texture.target and 0x100) > 0)
        binding.secondTargetToggle.setOnCheckedChangeListener(TextureCheckListener(this, 2))
        binding.rotationSeekbar.setOnSeekbarChangeListener(listener)
        binding.scaleContainer.setOnSeekbarChangeListener(listener)
        binding.opacityContainer.setOnSeekbarChangeListener(listener)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        binding.recyclerView.setAdapter(adapter)
        // The preview uses the first hex code. This needs a non-empty list, and parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        binding.colorPreview.setBackgroundColor(Color.parseColor(texture.fill.hexCode[0]))
        binding.colorPreview.setOnClickListener(TextureClickListener(this, 1))
        binding.pickButton.setOnClickListener(TextureClickListener(this, 0))
        binding.fillColorToggle.setChecked(texture.fillColor)
        binding.fillColorToggle.setOnCheckedChangeListener(TextureToggleListener(this, 0))
        // The observer is tied to the view's lifecycle. Each emission replaces the whole list,
        // with the built-in entries first.
        viewModel.data.observe(viewLifecycleOwner, Observer { list ->
            adapter.submitList(textures + list)
        })
        return binding.root
    }

}
