/*
 * Forwards every event it receives to its callback, which must be assigned before the first event.
 */
package unnamed;

public final class CallbackItem extends MeasurePolicyBase implements CallbackMarker {
    public CallbackHandler callback;

    @Override
    public final void onEvent(NodeEvent event) {
        this.callback.invoke(event);
    }
}
