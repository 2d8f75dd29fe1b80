package unnamed

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the pack named by the editor's configName from icon_studio/configs/<name>/configs.json
 * into its config and tabs. Without a saved config the editor starts a new pack named
 * "IconPack", which has to be saved under a name before per-app icons can be edited.
 */
class ConfigLoadBlock(
    private val activity: MainActivity,
    completion: Continuation<Unit>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File("${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${activity.configName}/configs.json")
        val saved = if (activity.configName.isNotEmpty() && file.exists()) {
            runCatching { Gson().fromJson(file.readText(), IconConfig::class.java) }.getOrNull()
        } else {
            null
        }
        val config = saved ?: IconConfig("IconPack").also {
            activity.configName = "IconPack"
            activity.saving = true
        }
        activity.configFlow.value = config
        for (fragment in activity.fragments.value) {
            fragment.iconConfig = config
        }
    }
}
