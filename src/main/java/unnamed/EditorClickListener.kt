package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.MainActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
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
            2 -> activity.lifecycleScope.launch(block = SubConfigDeleteCoroutine(activity, false, null, 0) as suspend CoroutineScope.() -> Unit)
            else -> activity.showNameDialog("保存 IconPack")
        }
    }
}
