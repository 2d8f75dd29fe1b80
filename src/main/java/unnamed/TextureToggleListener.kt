package unnamed

import android.widget.CompoundButton
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment

/**
 * Switches of the texture sheet: 0 tints the texture with its fill, 1 lays it over the logo (bit
 * 0x1 of target). The preview is redrawn.
 */
class TextureToggleListener(private val fragment: TextureBottomSheetFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val texture = fragment.texture
        when (kind) {
            0 -> texture.fillColor = checked
            else -> texture.target = if (checked) texture.target or 1 else texture.target and 1.inv()
        }
        BaseRenderer.refresh(fragment.requireContext())
    }
}
