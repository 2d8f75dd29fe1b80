package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.SubConfigs
import com.google.gson.Gson
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Buttons of the editor: 0 zooms the preview out, 1 opens the per-app icons, 2 drops the selected
 * app's own look, 3 asks for the pack's name and saves it.
 */
class EditorClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Each tap zooms out by 0.1, down to 0.5; the label shows 0.7 as "70%".
                val scale = (activity.binding.previewContainer.scaleX - 0.1f).coerceAtLeast(0.5f)
                activity.binding.scaleText.text = "${(scale * 100.0f).roundToInt()}%"
                activity.binding.previewContainer.animate().scaleX(scale).scaleY(scale).setDuration(200).start()
            }
            1 -> activity.loadIcons(false)
            // Deletes the selected app's sub-config, so it falls back to the pack's look.
            2 -> activity.lifecycleScope.launch { deleteSubConfig() }
            else -> activity.showNameDialog("保存 IconPack")
        }
    }

    /**
     * Drops the selected app's sub-config from the state and the pack's list, rewrites
     * icon_studio/configs/<configName>/sub_configs.json and deletes the app's own config file. With a
     * pending iconConfig it is restored, the tab is reset to 0 and a new preview is picked.
     */
    private fun deleteSubConfig() {
        val selectedIcon = activity.selectedIcon
        // With no selection nothing is removed from the state's map.
        (selectedIcon.value as SubConfigs?)?.key?.let { activity.mapState.value.configMap.remove(it) }
        // Removes only the first entry equal to the selection, then publishes the new list.
        val mutable = ArrayList<Any?>(activity.iconPacksFlow.value)
        mutable.remove(selectedIcon.value)
        activity.iconPacksFlow.value = mutable
        val configs = activity.iconPacks.value
        // Throws when nothing is selected.
        val subConfigs = selectedIcon.value as SubConfigs
        val dir = File("${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs", activity.configName)
        val file = File(dir, "sub_configs.json")
        if (file.exists()) {
            file.delete()
        }
        file.parentFile?.mkdirs()
        file.writeText(Gson().toJson(configs))
        // The selected sub-config's own file is deleted and not rewritten.
        val subFile = File(dir, subConfigs.name)
        if (subFile.exists()) {
            subFile.delete()
        }
        val pending = activity.iconConfig
        if (pending != null) {
            activity.configFlow.value = pending
            activity.iconConfig = null
            activity.tabIndex = 0
            // First entry that is a default item or already has an icon in the state's icon map;
            // null when none matches.
            activity.previewFlow.value = activity.uiState.value.firstOrNull {
                val entry = it as AppEntry
                entry.data is DefaultItem || activity.mapState.value.iconMap.containsKey(entry.id.toString())
            }
            activity.refreshPreview()
        }
    }
}
