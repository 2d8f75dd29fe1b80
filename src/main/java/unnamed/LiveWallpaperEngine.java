/*
 * Runs an OpenGL ES 2 live wallpaper for the host service. onCreate builds the GL view and creates
 * the renderer, then loads the item list chosen by the saved wallpaper type and pack name. It
 * applies the saved parallax sensitivities to the renderer and its first ParallaxEffect layer, and
 * registers a receiver that reloads items or sensitivities on two broadcast actions. Visibility
 * changes pause or resume the layer effects, the renderer and the GL view together, and touches go
 * to each layer effect. onDestroy tears things down and clears renderer, which the receiver and
 * the touch handler check before acting.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.tortadex.wallpaper.GlLiveWallpaperServices;

import java.util.ArrayList;

public final class LiveWallpaperEngine extends WallpaperService.Engine {
    public final GlLiveWallpaperServices hostServices;
    public final GlLiveWallpaperServices engineServices;
    public GlWallpaperView glView;
    public LiveEffectRenderer renderer;
    public boolean rendererSet = false;
    public BroadcastReceiver receiver;
    public GlLiveWallpaperServices serviceContext;
    /**
     * Two-element array passed to each layer effect's onTouch along with the event.
     */
    public final int[] touchOffset = new int[2];

    public LiveWallpaperEngine(GlLiveWallpaperServices hostServices, GlLiveWallpaperServices serviceContext) {
        // Engine is an inner class of WallpaperService, so this qualified super call binds it to
        // the outer service instance.
        hostServices.super();
        this.hostServices = hostServices;
        // Both fields refer to the same host service; serviceContext is kept separately and is
        // cleared on destroy.
        this.engineServices = hostServices;
        this.serviceContext = serviceContext;
    }

    public final void initGlView(SurfaceHolder holder) {
        // The base engine's creation runs before the GL view is built on top of it.
        super.onCreate(holder);
        glView = new GlWallpaperView(LiveWallpaperEngine.this, engineServices);
        // Asks the view to keep its EGL context across pause, so resuming after the wallpaper is
        // hidden need not rebuild it.
        glView.setPreserveEGLContextOnPause(true);
    }

    public final void destroyGlView() {
        // Base teardown runs before the GL view is released.
        super.onDestroy();
        glView.release();
    }

    public final void setGlVisible(boolean visible) {
        // Until onCreate has set the renderer, the GL view is neither paused nor resumed, but the
        // base visibility callback still runs.
        if (rendererSet) {
            if (visible) {
                glView.onResume();
            } else {
                glView.onPause();
            }
        }

        super.onVisibilityChanged(visible);
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        initGlView(surfaceHolder);

        // Guards the one-time renderer setup; the same check is repeated before the EGL config is
        // chosen.
        if (rendererSet) {
            Assertions.fail("setRenderer has already been called for this instance.");
            return;
        }

        // Requests an OpenGL ES 2 context; this and the config choice must come before the
        // setRenderer call below.
        glView.setEGLContextClientVersion(2);

        if (rendererSet) {
            Assertions.fail("setRenderer has already been called for this instance.");
            return;
        }

        // Eight bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil
        // buffer.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new LiveEffectRenderer(serviceContext);
        String packName = CloseableUtils.getPackName(serviceContext);
        // Type 0 is used when the preference has never been saved, and 0.5 is the default for both
        // sensitivities.
        int wallpaperType = CloseableUtils.getPrefs(serviceContext).getInt("pref_live_wallpaper_type", 0);
        ArrayList shapes = LiveWallpaperItems.load(serviceContext, wallpaperType, packName);
        float xSensitivity = CloseableUtils.getPrefs(serviceContext).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        float ySensitivity = CloseableUtils.getPrefs(serviceContext).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        renderer.sensitivityX = xSensitivity;
        ParallaxEffect parallaxBackground = null;
        // Finds the first layer whose effect is a ParallaxEffect and stops there, so later
        // parallax layers keep their own sensitivity; only the layers present right after the
        // renderer was constructed are searched.
        if (renderer.layers != null) {
            for (EffectLayer shapeHolder : (ArrayList<EffectLayer>) renderer.layers) {
                if (shapeHolder.effect instanceof ParallaxEffect) {
                    parallaxBackground = (ParallaxEffect) shapeHolder.effect;
                } else {
                    parallaxBackground = null;
                }

                if (parallaxBackground != null) {
                    break;
                }
            }
        }
        if (parallaxBackground != null) {
            parallaxBackground.sensitivityX = xSensitivity;
        }

        // The same search is repeated for the Y value and reaches the same first ParallaxEffect.
        renderer.sensitivityY = ySensitivity;
        parallaxBackground = null;
        if (renderer.layers != null) {
            for (EffectLayer layer : (ArrayList<EffectLayer>) renderer.layers) {
                if (layer.effect instanceof ParallaxEffect) {
                    parallaxBackground = (ParallaxEffect) layer.effect;
                } else {
                    parallaxBackground = null;
                }

                if (parallaxBackground != null) {
                    break;
                }
            }
        }
        if (parallaxBackground != null) {
            parallaxBackground.sensitivityY = ySensitivity;
        }

        renderer.items = shapes;
        // Flags the renderer to pick up the new item list, as the receiver also does on a reload.
        renderer.itemsChanged = true;
        glView.setRenderer(renderer);
        // Set only after setRenderer, so from here on the visibility path also pauses and resumes
        // the GL view.
        rendererSet = true;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Nothing happens after destroy, while renderer is null.
                if (renderer == null) {
                    return;
                }
                String action = intent.getAction();
                if ("action_changed_live_wallpaper_items".equals(action)) {
                    // The items are reloaded and the sensitivities reapplied; the renderer takes
                    // the new items on its next frame.
                    int type = CloseableUtils.getPrefs(serviceContext)
                            .getInt("pref_live_wallpaper_type", 0);
                    String name = CloseableUtils.getPackName(serviceContext);
                    ArrayList items = LiveWallpaperItems.load(serviceContext, type, name);
                    applySensitivity();
                    renderer.items = items;
                    renderer.itemsChanged = true;
                } else if ("action_parallax_sensitivity_change".equals(action)) {
                    applySensitivity();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("action_changed_live_wallpaper_items");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not
        // reach the receiver. Both actions share one receiver instance, and unregistering it once
        // in onDestroy removes both filters.
        ContextCompat.registerReceiver(serviceContext, receiver, intentFilter, 4);
        ContextCompat.registerReceiver(serviceContext, receiver, new IntentFilter("action_parallax_sensitivity_change"), 4);

        // Static flag on the service class, set once setup has completed.
        GlLiveWallpaperServices.isRunning = true;
    }

    /**
     * Reads both sensitivities (0.5 when unset) into the renderer and into the first
     * ParallaxEffect among its layers, if any.
     */
    public final void applySensitivity() {
        float sensitivityX = CloseableUtils.getPrefs(serviceContext).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        float sensitivityY = CloseableUtils.getPrefs(serviceContext).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        renderer.sensitivityX = sensitivityX;
        renderer.sensitivityY = sensitivityY;
        if (renderer.layers != null) {
            for (EffectLayer layer : (ArrayList<EffectLayer>) renderer.layers) {
                if (layer.effect instanceof ParallaxEffect) {
                    ((ParallaxEffect) layer.effect).sensitivityX = sensitivityX;
                    ((ParallaxEffect) layer.effect).sensitivityY = sensitivityY;
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Order matters: the GL view is released and the receiver unregistered before the renderer
        // is released and nulled, and the null renderer then makes any later touch or visibility
        // call skip the renderer work.
        destroyGlView();
        serviceContext.unregisterReceiver(receiver);
        renderer.release();
        renderer = null;
        serviceContext = null;
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        // The GL view is told first so it stops using the surface before the base engine handles
        // the destruction.
        glView.surfaceDestroyed(holder);
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // After the base handling, returns early when the engine is destroyed or the renderer has
        // no layers.
        if (renderer == null || renderer.layers == null) {
            return;
        }

        // Effects receive each touch in layer order, and layers with a null effect are skipped.
        for (EffectLayer shapeHolder : (ArrayList<EffectLayer>) renderer.layers) {
            if (shapeHolder.effect != null) {
                shapeHolder.effect.onTouch(event, touchOffset);
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        Context context = hostServices;
        Context applicationContext = context.getApplicationContext();
        CloseableUtils.getPackName(context.getApplicationContext());
        // Refreshes the shared utility state from the application context on every visibility
        // change, before anything is paused or resumed.
        CloseableUtils.update(applicationContext);

        if (renderer != null) {
            // Resume runs the effects first and then the renderer, while pause runs the renderer
            // first and then the effects, so each is the reverse of the other.
            if (visible) {
                if (renderer.layers != null) {
                    for (EffectLayer shapeHolder : (ArrayList<EffectLayer>) renderer.layers) {
                        if (shapeHolder.effect != null) {
                            shapeHolder.effect.onResume();
                        }
                    }
                }

                renderer.resume();
            } else {
                renderer.pause();
                if (renderer.layers != null) {
                    for (EffectLayer shapeHolder : (ArrayList<EffectLayer>) renderer.layers) {
                        if (shapeHolder.effect != null) {
                            shapeHolder.effect.onPause();
                        }
                    }
                }
            }
        }

        // The GL view and the base callback are updated last, whether or not a renderer exists.
        setGlVisible(visible);
    }
}
