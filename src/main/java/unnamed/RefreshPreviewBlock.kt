package unnamed

import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the previewed app's icon with the config being edited and shows it in the preview; the
 * pack's own row is drawn with the app's icon as logo and no sub-config.
 */
class RefreshPreviewBlock(
    private val activity: MainActivity,
    completion: Continuation<Unit>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val entry = activity.previewFlow.value as? AppEntry ?: return
        val config = activity.config.value ?: return
        val state = activity.mapState.value
        val component = if (entry.data is DefaultItem) null else entry.componentName
        val bitmap = state.renderIcon(activity, entry.icon, component, config, activity.iconPacks.value)
        withContext(Dispatchers.Main) {
            activity.binding.previewImage.setImageBitmap(bitmap)
        }
    }
}
