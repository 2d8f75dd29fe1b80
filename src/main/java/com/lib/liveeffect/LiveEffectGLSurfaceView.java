/*
 * A translucent OpenGL ES 2 surface that shows live effects through one LiveEffectRenderer.
 * setLiveEffectItems resolves placeholder effects from shared preferences, keeps the drawable
 * kinds, and hands the list to renderer.effects; it then shows or hides the view. The overridden
 * setVisibility turns that into onResume or onPause, which forward to every entry renderer in
 * renderer.entries before the GL thread itself is resumed or paused. Touch and screen-state events
 * are forwarded to the same entries. release detaches everything and nulls renderer, after which
 * the null checks make the later calls skip all renderer work.
 */
package com.lib.liveeffect;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.AnimalLiveEffect;
import unnamed.BaseRenderer;
import unnamed.CommonUtils;
import unnamed.CubePhotoEffect;
import unnamed.FlowerLiveEffect;
import unnamed.LeavesLiveEffect;
import unnamed.LightLiveEffect;
import unnamed.LiveEffect;
import unnamed.LiveEffectEntry;
import unnamed.LiveEffectRenderer;
import unnamed.LogTag;
import unnamed.LogWriter;
import unnamed.ParticleLiveEffect;
import unnamed.PictureLiveEffect;
import unnamed.SurfaceLiveEffect;
import unnamed.WeatherLiveEffect;

public class LiveEffectGLSurfaceView extends GLSurfaceView {

    /**
     * Public and nulled by release, so every reader checks it for null first.
     */
    public LiveEffectRenderer renderer;
    /**
     * True exactly when the last setLiveEffectItems call kept at least one effect; onResume does
     * nothing while it is false.
     */
    public boolean effectsEnabled;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        // RGBA with 8 bits per channel, 16-bit depth and no stencil; the alpha channel is needed
        // for the TRANSLUCENT holder format below.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(false);
        // The surface is placed above other media surfaces of the window but stays behind the
        // window's own views.
        setZOrderMediaOverlay(true);
        // The EGL context is kept across onPause where the device allows it, so textures need not
        // be rebuilt on every resume.
        setPreserveEGLContextOnPause(true);

        renderer = new LiveEffectRenderer();
        // These fields are set before setRenderer so they are in place when the GL thread starts.
        renderer.dirty = true;
        renderer.lastFrameTime = -1L;
        renderer.context = context;
        setRenderer(renderer);
    }

    /**
     * Tears down in order: the effect list, then each entry's own renderer via release, then the
     * entry list, then the reference itself. A second call finds renderer null and does nothing.
     */
    public final void release() {
        if (renderer != null) {
            renderer.context = null;

            if (renderer.effects != null) {
                renderer.effects.clear();
                renderer.effects = null;
            }

            if (renderer.entries != null) {
                for (LiveEffectEntry entry : renderer.entries) {
                    if (entry.renderer != null) {
                        entry.renderer.release();
                        entry.renderer = null;
                    }
                }
                renderer.entries.clear();
                renderer.entries = null;
            }

            renderer = null;
        }
    }

    /**
     * Updates {@link BaseRenderer}s with the current touched {@code x,y} coordinates.
     *
     * @param x The {@code x} coordinate from the surface view.
     * @param y The {@code y} coordinate from the surface view.
     */
    public final void dispatchTouchPosition(float x, float y) {
        if (renderer == null)
            return;


        // The shared array is reused on every event to avoid an allocation. getLocationOnScreen
        // writes the view's top-left screen position into index 0 for x and index 1 for y.
        int[] location = locationOnScreen;
        getLocationOnScreen(location);


        // Every entry with a renderer gets the same raw coordinates together with the view's
        // screen offset.
        ArrayList<LiveEffectEntry> entries = renderer.entries;
        if (entries != null) {
            for (LiveEffectEntry entry : entries) {
                if (entry.renderer != null) {
                    entry.renderer.onTouchPosition(x, y, locationOnScreen);
                }
            }
        }
    }

    /**
     * Shared by both touch methods and passed to the renderers as-is, so its contents change on
     * the next touch call.
     */
    public final int[] locationOnScreen = new int[2];

    // Entries after the first one that consumed the event are not asked.
    public final boolean handleTouchEvent(MotionEvent event) {
        if (renderer == null)
            return false;
        int[] location = locationOnScreen;
        getLocationOnScreen(location);

        boolean touchEventConsumed = false;
        ArrayList<LiveEffectEntry> entries = renderer.entries;
        if (entries != null) {
            for (LiveEffectEntry entry : entries) {
                if (!touchEventConsumed &&
                        (entry.renderer != null && entry.renderer.onTouchEvent(event, location))) {
                    touchEventConsumed = true;
                }
            }
        }

        return touchEventConsumed;
    }

    /**
     * Null after release.
     */
    public LiveEffectRenderer getRender() {
        return renderer;
    }

    /**
     * Shows the given live effect, or hides this view when {@code effect} is null.
     *
     * @param effect the live effect to show, may be null
     */
    public void setLiveEffectItem(LiveEffect effect) {
        ArrayList<LiveEffect> effects = null;
        if (effect != null) {
            effects = new ArrayList<>();
            effects.add(effect);
        }
        setLiveEffectItems(effects);
    }

    /**
     * Weather, flower, leaves and animal items are placeholders: each is replaced by the concrete
     * effect whose name is stored in the default shared preferences and is found in the matching
     * CommonUtils list. For example, a WeatherLiveEffect with no saved name looks up "rain" in
     * weatherEffects().
     */
    public void setLiveEffectItems(ArrayList<LiveEffect> items) {
        ArrayList<LiveEffect> clones = new ArrayList<>();
        if (items != null) {
            for (LiveEffect item : items) {
                // The tag is set again on every pass because LogWriter.write uses whatever tag was
                // set last.
                LogTag.INSTANCE.setTag("GLSurfaceView");
                LogWriter.write(item.name);
                // Weather live effect
                if (item instanceof WeatherLiveEffect) {
                    String effectRandomName;
                    ArrayList weatherEffectNames = CommonUtils.weatherEffects();
                    effectRandomName = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_weather_live_effect_name",
                            "rain");
                    item = CommonUtils.findEffect(effectRandomName, weatherEffectNames);
                }
                //Flower live effect
                else if (item instanceof FlowerLiveEffect) {
                    Context context = getContext();
                    String effectRandomName;
                    ArrayList flowerEffectNames = CommonUtils.flowerEffects();
                    effectRandomName = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("pref_flower_live_effect_name", context.getResources().getString(R.string.live_effect_flower_effect_default));
                    item = CommonUtils.findEffect(effectRandomName, flowerEffectNames);
                }
                // Leaves effect
                else if (item instanceof LeavesLiveEffect) {
                    String effectRamdomNames;
                    ArrayList leaveEffectNames = CommonUtils.leavesEffects();
                    effectRamdomNames = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_leaves_live_effect_name",
                            "leaves0");
                    item = CommonUtils.findEffect(effectRamdomNames, leaveEffectNames);
                }
                // Animal effect
                else if (item instanceof AnimalLiveEffect) {
                    String effectRamdomNames;
                    ArrayList animalEffectNames = CommonUtils.animalEffects();
                    effectRamdomNames = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_animals_live_effect_name",
                            "firefly");
                    item = CommonUtils.findEffect(effectRamdomNames, animalEffectNames);
                }

                // Only these five kinds reach the renderer. A null returned by findEffect fails
                // every instanceof check, so a saved name that is not found adds nothing.
                if (item instanceof ParticleLiveEffect || item instanceof SurfaceLiveEffect || item instanceof PictureLiveEffect || item instanceof CubePhotoEffect
                        || item instanceof LightLiveEffect) {
                    clones.add(item);
                }

            }
        }
        final LiveEffectRenderer renderer = this.renderer;
        if (renderer != null) {
            // The renderer's list reference is replaced, not edited, and dirty is set after the
            // swap.
            renderer.effects = clones;
            LogTag.INSTANCE.setTag("LiveEffectRender");
            LogWriter.write();

            renderer.dirty = true;
        }
        // Example: an input with only unresolved placeholders leaves clones empty, so the view
        // becomes GONE, and the overridden setVisibility then pauses it.
        if (clones.size() > 0) {
            effectsEnabled = true;
            setVisibility(View.VISIBLE);
        } else {
            effectsEnabled = false;
            setVisibility(View.GONE);
        }
    }


    /**
     * Guards onResume against running twice; only onPause clears it.
     */
    public boolean resumed;

    @Override
    public final void onResume() {
        // Repeated VISIBLE calls would otherwise resume the entries and the GL thread again. A
        // view with no effects is never resumed.
        if (!effectsEnabled || resumed)
            return;
        LiveEffectRenderer renderer = this.renderer;
        if (renderer != null) {
            ArrayList<LiveEffectEntry> entries = renderer.entries;
            if (entries != null) {
                for (LiveEffectEntry entry : entries) {
                    if (entry.renderer != null) {
                        // Entry renderers resume before super.onResume restarts the GL thread.
                        entry.renderer.onResume();
                    }
                }
            }
        }
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onPause() {
        LiveEffectRenderer renderer = this.renderer;
        if (renderer != null) {
            ArrayList<LiveEffectEntry> entries = renderer.entries;
            if (entries != null) {
                for (LiveEffectEntry entry : entries) {
                    if (entry.renderer != null) {
                        // Entry renderers are paused before the GL thread, and unlike onResume
                        // this runs even when already paused.
                        entry.renderer.onPause();
                    }
                }
            }
        }
        super.onPause();
        resumed = false;
    }

    /**
     * VISIBLE resumes and GONE pauses, while INVISIBLE leaves the running state unchanged.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE)
            onResume();
        else if (visibility == View.GONE)
            onPause();
    }

    /**
     * The platform handler runs first, and then each entry renderer gets the same screen state.
     */
    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        LiveEffectRenderer renderer = this.renderer;
        if (renderer != null) {
            ArrayList<LiveEffectEntry> entries = renderer.entries;
            if (entries != null) {
                for (LiveEffectEntry entry : entries) {
                    if (entry.renderer != null) {
                        entry.renderer.onScreenStateChanged(screenState);
                    }
                }
            }
        }
    }
}
