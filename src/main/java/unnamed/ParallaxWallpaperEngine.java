/*
 * Drives a GL live wallpaper whose image shifts with device tilt. onCreate builds a
 * LiveWallpaperRenderer and starts a PacedRenderThread for it. It also creates a gravity sensor
 * listener that reports through onOrientationChanged, and registers receivers for power-save
 * changes and for a package-local setWallpaper broadcast; onDestroy undoes each of these.
 * Visibility changes start or stop both the sensor and the renderer's task. While the power_saver
 * preference and system power-save mode are both on, only the renderer's task is toggled.
 * requestRender wakes the render thread through its shared lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.evmeria.LiveWallpaperService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ParallaxWallpaperEngine extends GLWallpaperEngine implements PreviewVisibilityListener, SharedPreferences.OnSharedPreferenceChangeListener, OrientationListener {
    public final LiveWallpaperService service;
    public LiveWallpaperRenderer renderer;
    public SharedPreferences preferences;
    public PowerSaveReceiver powerSaveReceiver;
    public GravitySensorListener2 sensorRegistration;
    /**
     * Mirrors the power_saver preference; it starts false, so the check in onCreate acts whenever
     * the preference is true.
     */
    public boolean powerSaverEnabled = false;
    /**
     * System power-save state, read when the receiver is registered; together with
     * powerSaverEnabled it selects the reduced path in onVisibilityChanged.
     */
    public boolean powerSaveMode = false;
    public BroadcastReceiver setWallpaperReceiver;

    public ParallaxWallpaperEngine(LiveWallpaperService liveWallpaperService) {
        super(liveWallpaperService);
        this.service = liveWallpaperService;
    }

    @Override
    public final void onScreenStateChanged(boolean visible) {
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // The renderer and thread may be built only once per engine; a repeat call fails the
        // assertion and returns before anything else is created.
        PacedRenderThread existingThread = this.renderThread;
        if (existingThread != null) {
            Assertions.fail("setRenderer has already been called for this instance.");
            return;
        }
        // The version is set before either config is built because both the EglConfig fallback and
        // the default RendererConfig read glVersion.
        this.glVersion = 2;
        EglConfig config = new EglConfig(8, 8, 8, 0, 2);
        if (this.renderThread != null) {
            Assertions.fail("setRenderer has already been called for this instance.");
            return;
        }
        this.eglConfig = config;
        this.renderer = new LiveWallpaperRenderer(this.service.getApplicationContext(), this, false);
        // Parallax sensitivities come from the default shared preferences and are 0.5 on each axis
        // when unset.
        this.renderer.sensitivityX = PreferenceManager.getDefaultSharedPreferences(this.service).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        this.renderer.sensitivityY = PreferenceManager.getDefaultSharedPreferences(this.service).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        LiveWallpaperRenderer renderer = this.renderer;
        if (this.renderThread != null) {
            Assertions.fail("setRenderer has already been called for this instance.");
        } else {
            if (this.eglConfig == null) {
                EglConfig eglConfigChooser = new EglConfig(4, 4, 4, 16, this.glVersion);
                eglConfigChooser.redSize = 5;
                eglConfigChooser.greenSize = 6;
                eglConfigChooser.blueSize = 5;
                this.eglConfig = eglConfigChooser;
            }
            // Created only when absent, carrying the GL version set above.
            if (this.rendererConfig == null) {
                int version = this.glVersion;
                RendererConfig rendererConfig = new RendererConfig();
                rendererConfig.version = version;
                this.rendererConfig = rendererConfig;
            }
            if (frameClock == null) {
                frameClock = new FrameClock();
            }
            // The thread gets the renderer, both configs and the frame clock and starts at once;
            // renderMode is then written under the thread's lock so the running thread reads it
            // consistently.
            this.renderThread = new PacedRenderThread(renderer, this.eglConfig, this.rendererConfig, frameClock);
            this.renderThread.start();
            boolean serviceRunning = LiveWallpaperService.running;
            PacedRenderThread thread = this.renderThread;
            synchronized (thread.lock) {
                thread.renderMode = 0;
            }
            // The listener calls back into onOrientationChanged; it must exist before the
            // power-save logic below, which may unregister it.
            this.sensorRegistration = new GravitySensorListener2(this.service, this);
            this.preferences = PreferenceManager.getDefaultSharedPreferences(this.service);
            // Registered here and removed in onDestroy; the change callback itself does nothing.
            this.preferences.registerOnSharedPreferenceChangeListener(this);
            // power_saver defaults to true, so with no stored value the power-save receiver is
            // registered on first creation.
            boolean powerSaver = this.preferences.getBoolean("power_saver", true);
            LiveWallpaperService liveWallpaperService = this.service;
            if (this.powerSaverEnabled != powerSaver) {
                this.powerSaverEnabled = powerSaver;
                PowerManager powerManager = (PowerManager) liveWallpaperService.getSystemService("power");
                if (this.powerSaverEnabled) {
                    this.powerSaveReceiver = new PowerSaveReceiver(this, powerManager);
                    IntentFilter powerSaveFilter = new IntentFilter();
                    powerSaveFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                    // The receiver is kept in a field so onDestroy can unregister it; the current
                    // mode is read right after registering.
                    ContextCompat.registerReceiver(liveWallpaperService, this.powerSaveReceiver, powerSaveFilter, 2);
                    this.powerSaveMode = powerManager.isPowerSaveMode();
                    // In power save mode the sensor is stopped and the parallax reset
                    if (this.powerSaveMode && isVisible()) {
                        GravitySensorListener2 sensorRegistration = this.sensorRegistration;
                        if (sensorRegistration.registered && sensorRegistration.sensor != null) {
                            sensorRegistration.sensorManager.unregisterListener(sensorRegistration);
                            sensorRegistration.registered = false;
                        }
                        this.renderer.setOffset(0.0f, 0.0f);
                        this.renderer.setTargetOffset(0.0f, 0.0f);
                    }
                } else {
                    liveWallpaperService.unregisterReceiver(this.powerSaveReceiver);
                    this.powerSaveMode = powerManager.isPowerSaveMode();
                    if (this.powerSaveMode && isVisible()) {
                        this.sensorRegistration.register();
                    }
                }
            }
            this.setWallpaperReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only intents addressed to this app's own package with action "setWallpaper"
                    // count. They only flag the renderer; no redraw happens here.
                    if (TextUtils.equals(intent.getPackage(), context.getPackageName())
                            && TextUtils.equals(intent.getAction(), "setWallpaper")) {
                        renderer.reloadPending = true;
                    }
                }
            };
            IntentFilter setWallpaperFilter = new IntentFilter();
            setWallpaperFilter.addAction("setWallpaper");
            try {
                // A registration failure is only logged, and onDestroy wraps its unregister the
                // same way, since unregistering a receiver that was never registered throws.
                ContextCompat.registerReceiver(this.service, this.setWallpaperReceiver, setWallpaperFilter, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        GravitySensorListener2 sensorRegistration = this.sensorRegistration;
        // Unregisters only when the listener is registered and a sensor exists, then clears the
        // flag to match.
        if (sensorRegistration.registered && sensorRegistration.sensor != null) {
            sensorRegistration.sensorManager.unregisterListener(sensorRegistration);
            sensorRegistration.registered = false;
        }
        LiveWallpaperService liveWallpaperService = this.service;
        if (this.powerSaveReceiver != null) {
            liveWallpaperService.unregisterReceiver(this.powerSaveReceiver);
        }
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        LiveWallpaperRenderer renderer = this.renderer;
        if (renderer != null) {
            // cancel(true) interrupts the render task if it is running; the executor is shut down
            // only if it exists and is not already shut down.
            Future future = renderer.task;
            if (future != null) {
                future.cancel(true);
            }
            ExecutorService executorService = renderer.executor;
            if (executorService != null && !executorService.isShutdown()) {
                executorService.shutdown();
            }
        }
        BroadcastReceiver dispatchReceiver = this.setWallpaperReceiver;
        if (dispatchReceiver != null) {
            try {
                liveWallpaperService.unregisterReceiver(dispatchReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // Launcher offsets do not move the image; isPreview is called and its result dropped, so
        // parallax comes only from the sensor.
        isPreview();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public final void onOrientationChanged(float[] values) {
        // Worked example: values {0.3, -0.1} give a target of (0.3, 0.1) in portrait and (-0.1,
        // -0.3) in landscape.
        int orientation = this.service.getResources().getConfiguration().orientation;
        LiveWallpaperRenderer renderer = this.renderer;
        // Landscape swaps the sensor axes
        if (orientation == 2) {
            renderer.setTargetOffset(values[1], -values[0]);
        } else {
            renderer.setTargetOffset(values[0], -values[1]);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // With power saver on and the system in power-save mode, the sensor is left untouched and
        // only the renderer's task is started or cancelled.
        if (this.powerSaverEnabled && this.powerSaveMode) {
            LiveWallpaperRenderer renderer = this.renderer;
            if (visible) {
                renderer.start();
                return;
            }
            Future future = renderer.task;
            if (future != null) {
                future.cancel(true);
                return;
            }
            return;
        }
        GravitySensorListener2 sensorRegistration = this.sensorRegistration;
        // Normal path: becoming visible registers the sensor before starting the renderer; hiding
        // unregisters it and cancels the task with interruption.
        if (visible) {
            sensorRegistration.register();
            this.renderer.start();
            return;
        }
        if (sensorRegistration.registered && sensorRegistration.sensor != null) {
            sensorRegistration.sensorManager.unregisterListener(sensorRegistration);
            sensorRegistration.registered = false;
        }
        Future future = this.renderer.task;
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public final void requestRender() {
        // Sets the request flag and calls notifyAll while holding the thread's lock, so a render
        // thread waiting on that lock wakes up and sees the flag.
        PacedRenderThread thread = this.renderThread;
        synchronized (thread.lock) {
            thread.renderRequested = true;
            thread.lock.notifyAll();
        }
    }
}
