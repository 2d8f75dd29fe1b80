/*
 * Routes a dialog click to one of three behaviours chosen by kind, casting the three untyped
 * constructor arguments to the types that behaviour needs.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.lanneto.launcher.DropTarget
import com.lanneto.launcher.dragndrop.DragController
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.midelor.notify.badge.setting.BadgeSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog click handlers, selected by [kind]: 0 = badge style choice,
 * 1 = drag-and-drop dialog, otherwise icon pack writing.
 */
class DialogClickListener2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException if the arguments passed in do not match the
                // kind.
                val activity = first as BadgeSettingActivity
                val entries = second as Array<String>
                val values = third as Array<String>
                // which indexes both arrays, so entries and values must be parallel and hold at
                // least which+1 items; entries supplies the label shown, values the stored
                // preference.
                activity.badgeStyleView.setText(entries[which])
                val ctx = activity.applicationContext
                val prefs = PreferenceStore.getInstance(ctx)
                val key = PreferenceStore.getPrefName(ctx)
                prefs.putString(key, "pref_badge_only_dots", values[which])
                dialog.dismiss()
            }
            1 -> {
                // All the work is delegated; the dialog and the clicked index are passed through
                // unchanged.
                DragController.onDropDialogClick(
                    first as DragController,
                    second as DropTarget,
                    third as Runnable,
                    dialog,
                    which
                )
            }
            else -> {
                val activity = first as HomeActivity
                val ctx = second as Context
                val config = third as IconConfig
                val packNames = HomeActivity.packNames
                // The work is launched on Dispatchers.IO in the activity's scope, so onClick
                // returns at once, and this branch does not dismiss the dialog.
                CheckUtils.scopeOf(activity).launch(Dispatchers.IO, block = TaskContinuation(ctx, config, null, 5))
            }
        }
    }
}
