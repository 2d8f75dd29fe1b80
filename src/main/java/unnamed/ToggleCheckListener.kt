package unnamed

import android.widget.CompoundButton
import com.galnerel.edit.studio.fragment.ShadowBottomSheetFragment

/** The shadow sheet's on/off switch: turns the edited shadow on or off and redraws the preview. */
class ToggleCheckListener(private val fragment: ShadowBottomSheetFragment, kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        fragment.shadow.enabled = checked
        BaseRenderer.refresh(fragment.requireContext())
    }
}
