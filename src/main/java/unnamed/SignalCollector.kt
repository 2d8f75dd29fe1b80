package unnamed

class SignalCollector(
    private val signalSource: SourceHandle,
    private val signalHook: SignalHook,
    private val signalSink: SignalSink,
) {
    suspend fun collect(scope: EventAwaitScope) {
        val snapshot = scope.awaitFirstEvent()
        // Presses with the 0x21 button bits and no consumed change go to the source and hook
        if (snapshot.isPreciseInput()
            && (snapshot.buttons and 33) != 0
            && snapshot.changes.none { it.isConsumed }
        ) {
            scope.handlePrimaryPress(signalSource, signalHook, snapshot)
        } else if (!snapshot.isPreciseInput()) {
            scope.handleOtherPress(signalSink, snapshot)
        }
    }
}
