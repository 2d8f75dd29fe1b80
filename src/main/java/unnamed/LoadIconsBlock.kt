/*
 * Writes its results only to the activity's flows. The sub-config list is replaced only when force
 * is set or iconPacks is empty, and a missing or unreadable file replaces it with an empty list.
 * The app rows are queried from the package manager and published again on every run, each with
 * its component, label and icon.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.SubConfigs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the editor's app list: first the row of the pack's own look, then every launcher activity
 * by label. The pack's sub-configs (sub_configs.json) are read when none are loaded yet or force
 * asks for a reload.
 */
class LoadIconsBlock(
    private val activity: MainActivity,
    private val force: Boolean,
    completion: Continuation<Unit>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (force || activity.iconPacks.value.isEmpty()) {
            val file = File("${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs/${activity.configName}/sub_configs.json")
            val saved: List<SubConfigs>? = if (file.exists()) {
                runCatching {
                    // runCatching turns a read error or malformed JSON into null, so a bad file
                    // empties the list instead of failing the whole load.
                    Gson().fromJson<List<SubConfigs>>(file.readText(), object : TypeToken<List<SubConfigs>>() {}.type)
                }.getOrNull()
            } else {
                null
            }
            activity.iconPacksFlow.value = ArrayList<Any?>(saved ?: emptyList())
        }
        val packageManager = activity.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = packageManager.queryIntentActivities(launcherIntent, 0).map {
            val info = it.activityInfo
            AppEntry(ComponentName(info.packageName, info.name), it.loadLabel(packageManager), it.loadIcon(packageManager))
        }.sortedBy { it.label.toString() }
        val own = AppEntry(ComponentName(activity.packageName, "default"), "Default",
            activity.applicationInfo.loadIcon(packageManager), DefaultItem)
        activity.uiStateFlow.value = listOf<Any?>(own) + apps
    }
}
