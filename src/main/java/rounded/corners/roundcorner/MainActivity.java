package rounded.corners.roundcorner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import newer.galaxya.launcher.R;


/**
 * Rounded screen corners: the switch stores pref_enable_corner and starts or stops the service
 * that draws the corners over every screen. Drawing over other apps needs the overlay permission;
 * without it the switch opens its settings page and stays off. A "<package>.action_enable_corner"
 * broadcast sets the switch from the stored preference.
 */
public class MainActivity extends AppCompatActivity {
    public CompoundButton cornerSwitch;
    public BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round_corner_main);
        cornerSwitch = (CompoundButton) findViewById(R.id.round_corner_switch);
        cornerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_corner", false));
        cornerSwitch.setOnCheckedChangeListener((button, checked) -> enableCorner(checked));
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cornerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_corner", false));
            }
        };
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(getPackageName() + ".action_enable_corner"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void enableCorner(boolean enable) {
        if (enable && !Settings.canDrawOverlays(this)) {
            cornerSwitch.setChecked(false);
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_enable_corner", enable).apply();
        Intent service = new Intent(this, RoundCornerService.class);
        if (enable) {
            startService(service);
        } else {
            stopService(service);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
