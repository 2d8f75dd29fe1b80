package unnamed

import android.widget.CompoundButton
import com.galnerel.edit.studio.fragment.LongShadowBottomSheetFragment
import com.galnerel.edit.studio.fragment.ShadowBottomSheetFragment
import com.galnerel.edit.studio.fragment.StrokeBottomSheetFragment

/**
 * Switches of the effect sheets, picked by kind: 1 turns the long shadow on or off, 2 makes the
 * shadow fall from the stroke too, 3 turns the stroke on or off. The preview is redrawn after each
 * change.
 */
class SheetCheckedListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            1 -> (target as LongShadowBottomSheetFragment).shadow.enabled = checked
            2 -> (target as ShadowBottomSheetFragment).shadow.inStroke = checked
            else -> (target as StrokeBottomSheetFragment).storke.enabled = checked
        }
        BaseRenderer.refresh(button.context)
    }
}
