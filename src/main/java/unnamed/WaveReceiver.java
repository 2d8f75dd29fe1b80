package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
                // The kid's time is up: the session ends. The launcher is told the kid zone is
                // over and the kid zone's screen closes; the kid-zone service brings it back
                // behind its cover.
                Activity activity = (Activity) target;
                activity.sendBroadcast(new Intent("launcher.pie.launcher.ACTION_KIDZONE_FINISH").setPackage("newer.galaxya.launcher"));
                activity.finish();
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
