package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanneto.kidzone.KidZoneActivity;

/**
 * One receiver class for several hosts: type picks the branch, and each branch casts target to its
 * own host type.
 */
public final class WaveReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;

    public WaveReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 4: {
                // The kid's time is up: the timer stops and the kid zone locks behind its cover,
                // so starting again asks for the password.
                KidZoneActivity activity = (KidZoneActivity) target;
                activity.handler.removeCallbacksAndMessages(null);
                KidZoneActivity.timerRunning = false;
                activity.locked = true;
                activity.backgroundView.setVisibility(View.VISIBLE);
                activity.backgroundImage.setVisibility(View.VISIBLE);
                activity.controlButton.setVisibility(View.GONE);
                return;
            }
            case 11:
                // The wave wallpaper moves on to its next colour scheme.
                if ("action_change_wave_wallpaper".equals(intent.getAction())) {
                    ((WaveRenderer) target).nextScheme();
                }
                return;
            default:
                return;
        }
    }
}
