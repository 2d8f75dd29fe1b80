package unnamed

import android.widget.CompoundButton
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment

/**
 * Switches of the texture sheet: 0 turns the texture on or off, 1 turns each icon's texture by a
 * random angle, 2 lays it over the background too (bit 0x100 of target). The preview is redrawn.
 */
class TextureCheckListener(private val fragment: TextureBottomSheetFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val texture = fragment.texture
        when (kind) {
            0 -> texture.enabled = checked
            1 -> texture.randomRotation = checked
            else -> texture.target = if (checked) texture.target or 0x100 else texture.target and 0x100.inv()
        }
        BaseRenderer.refresh(fragment.requireContext())
    }
}
