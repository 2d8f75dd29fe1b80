package unnamed

import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.SubConfigs
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Makes the editor's derived state: the config being edited paired with the selected app's
 * sub-config (null while the pack's own look is edited), kept while the activity lives.
 */
class LazyStateInit(kind: Int, private val activity: MainActivity) : () -> StateFlow<Any?> {
    override fun invoke(): StateFlow<Any?> =
        activity.config.combine(activity.selectedIcon) { config: IconConfig?, selected: Any? ->
            Pair(config, selected as? SubConfigs)
        }.stateIn(activity.lifecycleScope, SharingStarted.Eagerly, null)
}
