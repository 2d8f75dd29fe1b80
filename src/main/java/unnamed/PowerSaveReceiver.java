package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Follows power save mode for a parallax wallpaper: entering it while the wallpaper is shown stops
 * the tilt sensor and puts the picture back at rest; leaving it starts the sensor again.
 */
public final class PowerSaveReceiver extends BroadcastReceiver {
    public final ParallaxWallpaperEngine engine;
    public final PowerManager powerManager;

    public PowerSaveReceiver(ParallaxWallpaperEngine engine, PowerManager powerManager) {
        this.engine = engine;
        this.powerManager = powerManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        engine.powerSaveMode = powerManager.isPowerSaveMode();
        if (!engine.isVisible()) {
            return;
        }
        GravitySensorListener2 sensor = engine.sensorRegistration;
        if (engine.powerSaveMode) {
            if (sensor.registered && sensor.sensor != null) {
                sensor.sensorManager.unregisterListener(sensor);
                sensor.registered = false;
            }
            engine.renderer.setOffset(0.0f, 0.0f);
            engine.renderer.setTargetOffset(0.0f, 0.0f);
        } else {
            sensor.register();
        }
    }
}
