package unnamed

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Confirming the name dialog saves the pack under the typed name (the offered one when left
 * empty) in saveDir/<name>. When a saved pack gets a new name, its old folder is merged in and
 * removed.
 */
class NameConfirmListener(
    private val offered: ValueHolder,
    private val editText: EditText,
    private val context: Context,
    private val saveDir: String,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val name = editText.text.toString().trim().ifEmpty { offered.value as String }
        val oldName = activity.configName
        val oldDir = File(saveDir, oldName)
        val renamed = !activity.saving && oldName.isNotEmpty() && oldName != name && oldDir.exists()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val dir = File(saveDir, name)
            dir.mkdirs()
            MainActivity.saveConfig(activity, context, dir, name, if (renamed) oldDir else null)
        }
    }
}
