package unnamed

import android.content.DialogInterface
import com.galnerel.edit.studio.MainActivity

/** Confirming the storage dialog lets the user pick the icon_studio folder to grant. */
class PermissionConfirmListener(kind: Int, private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.permissionLauncher?.launch(null)
    }
}
