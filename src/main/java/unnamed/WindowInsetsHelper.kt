package unnamed

import com.galnerel.edit.studio.fragment.ShadowBottomSheetFragment

/**
 * Seekbar listener of the shadow sheet: offsets come as 0..32 centred on 16 (26 gives 0.1 of the
 * icon size), opacity 0..255 and blur radius as they are. The preview is redrawn after each change.
 */
class WindowInsetsHelper(private val fragment: ShadowBottomSheetFragment) : SettingChangeListener {
    override fun onSettingChanged(key: String, value: Float) {
        val shadow = fragment.shadow
        when (key) {
            "move_x" -> shadow.offsetX = (value - 16.0f) / 100.0f
            "move_y" -> shadow.offsetY = (value - 16.0f) / 100.0f
            "opacity" -> shadow.opacity = value
            "radius" -> shadow.radius = value
        }
        BaseRenderer.refresh(fragment.requireContext())
    }
}
