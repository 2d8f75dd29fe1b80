package unnamed

import android.content.DialogInterface
import com.galnerel.edit.studio.fragment.LogoFragment

/**
 * The logo mode list of the Logo tab: the tapped row's mode (modes[which]) is stored in the
 * logo and the preview is redrawn.
 */
class PermissionRequestListener(kind: Int, private val fragment: LogoFragment, private val modes: IntArray) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.iconConfig.logo.mode = modes[which]
        BaseRenderer.refresh(fragment.requireContext())
    }
}
