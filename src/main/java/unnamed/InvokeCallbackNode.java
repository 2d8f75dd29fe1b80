/*
 * Event node that forwards each event to callback, which must be set before the first onEvent.
 * Disposal does nothing.
 */
package unnamed;

public final class InvokeCallbackNode extends MeasurePolicyBase implements EventCallbackNode
{
    public CallbackHandler callback;

    @Override
    public final void onDispose()
    {
    }

    @Override
    public final void onEvent(EventState event)
    {
        callback.invoke(event);
    }
}
