/*
 * Broadcast receiver whose behaviour depends on kind. Kind 0 only compares the action with
 * action_show_rate_dialog and returns. Kind 1 may start a background task, then posts a task for
 * every still-live registered view to a handler. Any other kind records the HDMI audio plug state.
 * The ParallaxWallpaperActivity constructor ignores its argument and selects kind 0.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gallerio.compat.ParallaxWallpaperActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int kind;

    public SystemEventReceiver(final int kind) {
        this.kind = kind;
    }

    public SystemEventReceiver(final ParallaxWallpaperActivity parallaxWallpaperActivity) {
        this.kind = 0;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            case 0: {
                if (TextUtils.equals(intent.getAction(), "action_show_rate_dialog")) {}
                return;
            }
            case 1: {
                // The background task runs only when DebugFlags.disabled is false; the registered
                // views below are handled either way.
                if (!DebugFlags.disabled) {
                    final int n = 4;
                    final BackgroundTask backgroundTask = new BackgroundTask(context, n);
                    HttpRequestExecutor.execute(backgroundTask);
                }
                final HashSet views = ViewRegistry.registeredViews;
                // Iterates while holding the set's own lock, so other code that locks the same set
                // cannot change it mid-loop.
                synchronized (views) {
                    for (final WeakReference reference : (HashSet<WeakReference>) views) {
                        final RegisteredView registeredView = (RegisteredView) reference.get();
                        // A view that has already been collected leaves a null reference, which is
                        // skipped.
                        if (registeredView != null) {
                            registeredView.toString();
                            intent.getAction();
                            final ViewTaskRunnable viewTaskRunnable = new ViewTaskRunnable(0x12, registeredView);
                            // The per-view work is posted to the handler rather than run on the
                            // thread that delivers the broadcast.
                            ViewRegistry.handler.post(viewTaskRunnable);
                        }
                    }
                }
                return;
            }
            default: {
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // -1 is the fallback when the extra is absent and leaves hdmiState unchanged;
                    // 0 is stored as 1 and 1 is stored as 2.
                    final int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (intExtra == 0) {
                        AudioPlugState.hdmiState = 1;
                    } else if (intExtra == 1) {
                        AudioPlugState.hdmiState = 2;
                    }
                }
                return;
            }
        }
    }
}
