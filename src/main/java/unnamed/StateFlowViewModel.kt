/*
 * Holds a selected index and a load state as mutable flows and exposes read-only StateFlow views
 * of both. selectAndLoad clamps the index, resets the state to INITIAL and launches LoadLambda in
 * the model's scope with the time the call began.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StateFlowViewModel @JvmOverloads constructor(
    application: Application,
    @JvmField val repository: DataRepository = DataRepository(application),
) : AppViewModel(application) {
    @JvmField
    val selectedIndex = MutableStateFlow(0)

    @JvmField
    val selectedIndexFlow: StateFlow<Int> = selectedIndex.asStateFlow()

    @JvmField
    val loadState = MutableStateFlow(LoadState.INITIAL)

    @JvmField
    val loadStateFlow = loadState.asStateFlow()

    companion object {
        /** Selects an index in the range 0..6, resets the load state and starts loading. */
        @JvmStatic
        fun selectAndLoad(model: StateFlowViewModel, index: Int) {
            // The start time is read before launching, so LoadLambda gets the moment of selection
            // rather than the moment it starts running.
            val startTime = System.currentTimeMillis()
            // Out-of-range input is clamped: 9 becomes 6 and -1 becomes 0.
            model.selectedIndex.value = index.coerceIn(0, 6)
            model.loadState.value = LoadState.INITIAL
            ScopeUtils.scopeOf(model).launch(
                block = LoadLambda(model, startTime, null, 1) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
