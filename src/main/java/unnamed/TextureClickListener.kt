/*
 * Turns a tap on one of the texture sheet's two buttons into either a texture pick, which stores
 * the chosen name in the fragment's texture and redraws the preview, or the colour sheet bound to
 * the texture's fill.
 */
package unnamed

import android.view.View
import com.galnerel.edit.studio.fragment.ColorEditBottomSheetFragment
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Buttons of the texture sheet: 0 lists every texture (built-in and icon_studio/texture files) to
 * pick one, 1 opens the colour sheet of the texture's fill.
 */
class TextureClickListener(private val fragment: TextureBottomSheetFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // If the LiveData holds no list yet, only the built-in textures are offered.
                val files = fragment.viewModel.data.value ?: emptyList()
                // Built-ins come first, then files, and the click handler indexes this same array,
                // so the stored name is the one shown.
                val types = (fragment.textures + files).map { it.type }.toTypedArray()
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setItems(types) { _, which ->
                        fragment.texture.type = types[which]
                        BaseRenderer.refresh(fragment.requireContext())
                    }
                    .show()
            }
            else -> {
                val sheet = ColorEditBottomSheetFragment()
                sheet.colorInfo = fragment.texture.fill
                sheet.show(fragment.childFragmentManager, "ColorEditBottomSheetFragment")
            }
        }
    }
}
