/*
 * Adapts the platform back-animation callback to a BackCallbackListener. Start, progress and
 * cancel are forwarded only while host.activeCallback is non-null, with each BackEvent wrapped in
 * a new BackProgressEvent. onBackInvoked is forwarded every time.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class PredictiveBackCallback implements OnBackAnimationCallback
{
    public final BackCallbackHost host;
    public final BackCallbackListener delegate;

    public PredictiveBackCallback(BackCallbackHost root_node_handler, BackCallbackListener listener)
    {
        host = root_node_handler;
        delegate = listener;
    }

    @Override
    public final void onBackCancelled()
    {
        if (host.activeCallback != null)
        {
            delegate.onCancelled();
        }
    }

    @Override
    public final void onBackInvoked()
    {
        // No activeCallback check is made here, so the delegate hears every invoke, even when the
        // host has no active callback.
        delegate.onInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent)
    {
        if (host.activeCallback != null)
        {
            BackProgressEvent backProgress = new BackProgressEvent(backEvent);
            delegate.onProgressed(backProgress);
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent)
    {
        if (host.activeCallback != null)
        {
            BackProgressEvent backProgress = new BackProgressEvent(backEvent);
            delegate.onStarted(backProgress);
        }
    }
}
