package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnerel.edit.studio.bean.Blur
import unnamed.BaseRenderer

/**
 * Sheet of the blurred copy behind the logo: its shift (centred on 50), its angle (centred on
 * 180) and its size in hundredths, no smaller than 0.1.
 */
class LogoBlurBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var blur: Blur

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = panel()
        addSeekRow(root, "Move X", 100, (blur.offsetX + 50).toInt()) { blur.offsetX = it - 50f; changed() }
        addSeekRow(root, "Move Y", 100, (blur.offsetY + 50).toInt()) { blur.offsetY = it - 50f; changed() }
        addSeekRow(root, "Angle", 360, (blur.angle + 180).toInt()) { blur.angle = it - 180f; changed() }
        addSeekRow(root, "Size", 200, (blur.size * 100).toInt()) { blur.size = (it / 100f).coerceAtLeast(0.1f); changed() }
        return root
    }

    private fun changed() {
        BaseRenderer.refresh(requireContext())
    }
}
