package unnamed

import com.galnerel.edit.studio.fragment.StrokeBottomSheetFragment

/**
 * Seekbar listener of the stroke sheet: width in hundredths of the icon size (5 gives 0.05) and
 * the opacity of the stroke's fill. The preview is redrawn after each change.
 */
class SourceHandle(private val fragment: StrokeBottomSheetFragment) : SettingChangeListener {
    override fun onSettingChanged(key: String, value: Float) {
        val stroke = fragment.storke
        when (key) {
            "width" -> stroke.width = value / 100.0f
            "opacity" -> stroke.fill.opacity = value
        }
        BaseRenderer.refresh(fragment.requireContext())
    }
}
