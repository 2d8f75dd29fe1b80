/*
 * Shows an OpenGL ES 2.0 preview of a parallax wallpaper: a LiveWallpaperRenderer draws on demand
 * into a translucent surface, and device motion steers it. The constructor picks one motion
 * source. It prefers the GravitySensorListener2 helper when that helper found a sensor, and
 * otherwise registers a ViewSensorListener on the rotation vector sensor. Either source feeds
 * onOrientationChanged, which maps readings to renderer rotation and offset by screen orientation.
 * Shared preferences set the parallax sensitivity and show, hide or reload the preview when a
 * picPreURL entry changes. releaseResources unregisters both sensor listeners and the preference
 * listener, and stops the renderer's executor.
 */
package com.evmeria.store.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.evmeria.store.Wallpaper3dPreview;

import newer.galaxya.launcher.R;

import unnamed.PreviewVisibilityListener;
import unnamed.LiveWallpaperRenderer;
import unnamed.ViewSensorListener;
import unnamed.VisibilityRunnable;
import unnamed.LauncherLog;
import unnamed.OrientationListener;
import unnamed.GravitySensorListener2;
import unnamed.TaggedWrapper;

public class PreviewGLSurfaceView extends GLSurfaceView implements SharedPreferences.OnSharedPreferenceChangeListener, OrientationListener, PreviewVisibilityListener {
    public final LiveWallpaperRenderer renderer;
    public final GravitySensorListener2 sensorHelper;
    public ViewSensorListener sensorListener;
    public final SharedPreferences preferences;

    public PreviewGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil; the alpha channel matches the
        // TRANSLUCENT holder format set below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Asks to keep the GL context through pause so textures need not be rebuilt on resume,
        // though the platform may still lose it.
        setPreserveEGLContextOnPause(true);
        renderer = new LiveWallpaperRenderer(context.getApplicationContext(), this, true);
        // The EGL version and config calls above must come before setRenderer, because
        // GLSurfaceView rejects them once a renderer is set.
        setRenderer(renderer);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Frames are drawn only when requestRender is called, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        ViewSensorListener listener;
        this.sensorHelper = new GravitySensorListener2(context, this);
        // The helper's sensor is null when the device lacks it, and only then is the rotation
        // vector fallback used, so just one of the two branches ever registers anything.
        if (sensorHelper.sensor != null) {
            try {
                sensorHelper.register();
            } catch (IllegalStateException e) {
                LauncherLog.INSTANCE.tag("PreviewGLSurfaceView");
                e.getMessage();
                TaggedWrapper.logError();
            }

        } else {
            // Fall back to the rotation vector sensor
            listener = new ViewSensorListener();
            // The registered flag tracks attachment, so releaseResources unregisters only what was
            // actually registered.
            listener.registered = false;
            listener.orientationListener = this;
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            listener.sensorManager = sensorManager;
            Sensor sensor = sensorManager.getDefaultSensor(11);
            if (sensor == null) {
                // With no rotation vector sensor either, the user is told, and the listener is
                // kept but never registered, so the preview stays still.
                Toast.makeText(context, context.getText(R.string.toast_sensor_error), Toast.LENGTH_LONG).show();
            }
            sensorListener = listener;
            try {
                if (!listener.registered && sensor != null) {
                    try {
                        // 16666 microseconds between samples is about 60 readings per second.
                        listener.sensorManager.registerListener(listener, sensor, 16666);
                        listener.registered = true;
                    } catch (IllegalStateException e) {
                        e.getMessage();
                        listener.registered = false;
                    }
                }
            } catch (IllegalStateException e) {
                LauncherLog.INSTANCE.tag("PreviewGLSurfaceView");
                e.getMessage();
                TaggedWrapper.logError();
            }
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = preferences;
        try {
            // SharedPreferences holds listeners weakly; keeping the view in the preferences field
            // and unregistering in releaseResources pairs this call.
            preferences.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception e) {
        }

        // A default of 0.5 applies until a sensitivity is saved; the same keys are read again in
        // onSharedPreferenceChanged.
        float sensitivityX = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        float sensitivityY = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        setSensitivityX(sensitivityX);
        setSensitivityY(sensitivityY);

    }

    @Override
    public final void onOrientationChanged(float[] rotationVector) {
        // Rotation is applied only on the rotation vector path, where sensorListener is set; the
        // target offset below applies to either source.
        if (this.sensorListener != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Axes are swapped so that tilt
            // keeps its on-screen direction: for values {a, b, c}, landscape gives rotation (b, c)
            // and portrait gives (-c, b).
            if (getResources().getConfiguration().orientation == 2) {
                renderer.updateRotation(rotationVector[1], rotationVector[2]);
            } else {
                renderer.updateRotation(-rotationVector[2], rotationVector[1]);
            }
        }
        // For values {a, b, c} the offset is (b, -a) in landscape and (a, -b) in portrait.
        if (getResources().getConfiguration().orientation == 2) {
            renderer.setTargetOffset(rotationVector[1], -rotationVector[0]);
        } else {
            renderer.setTargetOffset(rotationVector[0], -rotationVector[1]);
        }
    }

    @Override
    public final void onScreenStateChanged(boolean visible) {
        // Posting makes VisibilityRunnable run on the UI thread, whichever thread reported the
        // change.
        post(new VisibilityRunnable(this, visible));
    }

    public final void releaseResources() {
        ViewSensorListener listener = this.sensorListener;
        // Clearing registered and lastValues means a second call skips the sensor and a later
        // registration starts without old readings.
        if (listener != null && listener.registered) {
            listener.sensorManager.unregisterListener(listener);
            listener.registered = false;
            listener.lastValues = null;
        }

        GravitySensorListener2 sensorListener = this.sensorHelper;
        if (sensorListener != null && sensorListener.sensor != null && sensorListener.registered && sensorListener.sensor != null) {
            sensorListener.sensorManager.unregisterListener(sensorListener);
            sensorListener.registered = false;
        }
        try {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        } catch (Exception e) {

        }
        // Cancels the renderer's running task with interruption, then shuts its executor so it
        // takes no new work.
        if (renderer != null) {
            if (renderer.task != null) {
                renderer.task.cancel(true);
            }
            if (renderer.executor != null && !renderer.executor.isShutdown()) {
                renderer.executor.shutdown();
            }
        }
    }

    public LiveWallpaperRenderer getRenderer() {
        return renderer;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A present picPreURL key marks the renderer for reload and shows the view. A removed key
        // hides the view. Inside Wallpaper3dPreview the view is shown but never flagged for
        // reload, and it is never hidden.
        if (key.startsWith("picPreURL")) {
            if (sharedPreferences.contains(key)) {
                if (!(getContext() instanceof Wallpaper3dPreview)) {
                    LiveWallpaperRenderer liveWallpaperRenderer = this.renderer;
                    if (liveWallpaperRenderer != null) {
                        liveWallpaperRenderer.reloadPending = true;
                    }
                }
                setVisibility(View.VISIBLE);
                return;
            }
            if (!(getContext() instanceof Wallpaper3dPreview)) {
                setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_x")) {
            float sensitivityX = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
            setSensitivityX(sensitivityX);
        } else if (TextUtils.equals(key, "parallax_wallpaper_sensitivity_y")) {
            float sensitivityY = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
            setSensitivityY(sensitivityY);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LiveWallpaperRenderer renderer = this.renderer;
        // A visible window starts the renderer, and any other visibility cancels its current task;
        // unlike releaseResources, the executor stays running.
        if (visibility == View.VISIBLE) {
            renderer.start();
        } else if (renderer.task != null) {
            renderer.task.cancel(true);
        }
    }

    public void setSensitivityX(float sensitivity) {
        if (renderer != null) {
            // Stored as given, with no range check.
            renderer.sensitivityX = sensitivity;
        }

    }

    public void setSensitivityY(float sensitivity) {
        if (renderer != null) {
            renderer.sensitivityY = sensitivity;
        }
    }
}
