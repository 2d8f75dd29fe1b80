package unnamed

import android.content.ComponentName
import android.view.View
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.SubConfigs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The editor's watchers, one per kind, each following one of its flows while the activity lives:
 * 0 the config (handed to the tabs; the pack's own row is previewed first), 1 the previewed app, 2 the selected app (the reset button
 * shows only for an app with a sub-config), 3 the sub-config list, 4 the app list (its first row
 * is previewed until the user picks one). Every change redraws the preview.
 */
class ScopedJobBlock(
    private val activity: MainActivity,
    completion: Continuation<Unit>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> activity.config.collect { config ->
                if (config != null) {
                    for (fragment in activity.fragments.value) {
                        fragment.iconConfig = config
                    }
                    // Until an app is picked the preview shows the pack's own row.
                    if (activity.previewFlow.value == null) {
                        activity.previewFlow.value = AppEntry(ComponentName(activity.packageName, "default"), "Default",
                            activity.applicationInfo.loadIcon(activity.packageManager), DefaultItem)
                    }
                }
                activity.refreshPreview()
            }
            1 -> activity.previewFlow.collect { activity.refreshPreview() }
            2 -> activity.selectedIcon.collect { selected ->
                activity.binding.resetButton.visibility = if (selected is SubConfigs) View.VISIBLE else View.GONE
            }
            3 -> activity.iconPacks.collect { activity.refreshPreview() }
            else -> activity.uiState.collect { entries ->
                if (activity.previewFlow.value == null && entries.isNotEmpty()) {
                    activity.previewFlow.value = entries[0]
                }
            }
        }
    }
}
