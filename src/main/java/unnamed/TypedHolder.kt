package unnamed

import com.galnerel.edit.studio.fragment.LogoDisplayBottomSheetFragment
import com.galnerel.edit.studio.fragment.LongShadowBottomSheetFragment

/**
 * Seekbar listener of two editor sheets, picked by kind: 10 the logo's placement
 * (LogoDisplayBottomSheetFragment), 11 the long shadow (LongShadowBottomSheetFragment). Each change
 * is written to the edited bean and the preview is redrawn; unknown keys are ignored.
 */
class TypedHolder(private val kind: Int, private val target: Any) : SettingChangeListener {
    override fun onSettingChanged(key: String, value: Float) {
        when (kind) {
            10 -> {
                val fragment = target as LogoDisplayBottomSheetFragment
                val logo = fragment.logo
                // The inverse of the sheet's seeding: angle 270 gives 90, move 70 gives 0.2,
                // scale 80 gives 0.8.
                when (key) {
                    "angle" -> logo.rotation = value - 180.0f
                    "horizon_dist" -> logo.offset.dx = (value - 50.0f) / 100.0f
                    "vertical_dist" -> logo.offset.dy = (value - 50.0f) / 100.0f
                    "scale" -> logo.size = value / 100.0f
                }
                BaseRenderer.refresh(fragment.requireContext())
            }
            else -> {
                val fragment = target as LongShadowBottomSheetFragment
                val shadow = fragment.shadow
                when (key) {
                    "angle" -> shadow.angle = value - 180.0f
                    "opacity" -> shadow.opacity = value
                    "radius" -> shadow.radius = value
                }
                BaseRenderer.refresh(fragment.requireContext())
            }
        }
    }
}
