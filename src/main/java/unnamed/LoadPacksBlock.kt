package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the Icon Studio packs into the view model. */
class LoadPacksBlock(
    private val viewModel: HomeViewModel,
    completion: Continuation<Unit>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadPacks()
    }
}
