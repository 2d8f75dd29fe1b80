package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles one press: waits for the first down, reports the press state to [pressScope] and
 * notifies the tap listener of [state] once the pointer goes up.
 */
suspend fun GestureScope.awaitTapGesture(
    scope: CoroutineScope,
    onPress: suspend PressScope.(PointerChange) -> Unit,
    state: TapGestureState,
    pressScope: PressScope,
) {
    val down = awaitDown()
    // Consume the down so other detectors do not also handle it.
    down.consume()
    scope.launch { pressScope.reset() }
    if (onPress !== NoPressAction) {
        scope.launch { pressScope.onPress(down) }
    }
    var upOrCancel: PointerChange? = null
    try {
        // Long.MAX_VALUE / 2 acts as an unlimited wait
        upOrCancel = withTimeLimit(Long.MAX_VALUE / 2) { awaitUpOrCancel() }
        // A null result means the gesture was cancelled, so no tap fires.
        if (upOrCancel == null) {
            scope.launch { pressScope.cancel() }
        } else {
            upOrCancel.consume()
            scope.launch { pressScope.release() }
        }
    } catch (e: GestureTimeoutException) {
        // On timeout, drain events until the pointer lifts; no tap fires.
        consumeUntilRelease()
        scope.launch { pressScope.release() }
    }
    if (upOrCancel != null) {
        state.tapListener.onTap()
    }
}
