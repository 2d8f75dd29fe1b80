/*
 * Shows the edge lights on a see-through surface and drives them from one background drawing
 * thread. The surface callbacks, onPause/onResume and setLiveEffectItem each update one of three
 * conditions: a surface exists, the view is not paused, and the item is an edge light. Each then
 * calls updateDrawThread, which starts a thread only when none is held and quits and drops the
 * held one once the conditions fail. Each frame the thread reads the current item, clears the
 * canvas and hands it to RGBLight or BreathLight with the time since that thread started.
 */
package com.lanneto.launcher.liveEffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lanneto.launcher.liveEffect.rgbLight.BreathLight;
import com.lanneto.launcher.liveEffect.rgbLight.BreathLightItem;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLight;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightItem;

/**
 * Transparent surface that draws the edge lights with a Canvas: the marquee for an RGBLightItem
 * and the breathing lamp for a BreathLightItem. For any other item, or none, it is hidden; those
 * effects are drawn by LiveEffectGLSurfaceView. A drawing thread runs while the surface exists,
 * the view is resumed and an edge light is set, at the item's frame rate.
 */
public class LiveEffectSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Both lights are built once and returned by the getters, so callers can change them while the
     * drawing thread uses the same objects.
     */
    private final RGBLight mRGBLight;
    private final BreathLight mBreathLight;
    /**
     * Written on the calling thread and read by the drawing thread without a lock, so each frame
     * copies it to a local first.
     */
    private LiveEffectItem mItem;
    private boolean mHasSurface;
    private boolean mPaused;
    private DrawThread mDrawThread;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the surface above the window, and the translucent format lets cleared pixels show
        // what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
        mRGBLight = new RGBLight(context);
        // A 4000 ms breath is used until a BreathLightItem supplies its own duration.
        mBreathLight = new BreathLight(context, 4000);
    }

    public RGBLight getRGBLight() {
        return mRGBLight;
    }

    public BreathLight getBreathLight() {
        return mBreathLight;
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        mItem = item;
        // Only the duration comes from the item; the lamp keeps its current colors.
        if (item instanceof BreathLightItem) {
            mBreathLight.setDuration(((BreathLightItem) item).getDuration());
        }
        // Any other item, or null, hides the view and stops the thread.
        boolean drawn = item instanceof RGBLightItem || item instanceof BreathLightItem;
        setVisibility(drawn ? View.VISIBLE : View.GONE);
        updateDrawThread();
    }

    public void onPause() {
        mPaused = true;
        updateDrawThread();
    }

    public void onResume() {
        mPaused = false;
        updateDrawThread();
    }

    /**
     * Stops drawing for good; the view shows nothing afterwards.
     */
    public void destroy() {
        // With the item null and the callback removed, later surface events cannot restart
        // drawing, and updateDrawThread quits the running thread.
        mItem = null;
        getHolder().removeCallback(this);
        updateDrawThread();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawing can only start once the surface exists.
        mHasSurface = true;
        updateDrawThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread must stop here, because the surface is gone after this callback returns.
        mHasSurface = false;
        updateDrawThread();
    }

    /**
     * For example, with a surface, not paused and an RGBLightItem, a thread starts; a later
     * onPause quits it and waits for it to end.
     */
    private void updateDrawThread() {
        boolean run = mHasSurface && !mPaused
                && (mItem instanceof RGBLightItem || mItem instanceof BreathLightItem);
        if (run && mDrawThread == null) {
            mDrawThread = new DrawThread();
            mDrawThread.start();
        } else if (!run && mDrawThread != null) {
            mDrawThread.quit();
            mDrawThread = null;
        }
    }

    private void drawFrame(Canvas canvas, long time) {
        // Clears to fully transparent so the previous frame does not stay beneath the new one.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // One read of the shared item, so the type check and the draw agree.
        LiveEffectItem item = mItem;
        if (item instanceof RGBLightItem) {
            mRGBLight.draw(canvas, getWidth(), getHeight(), time);
        } else if (item instanceof BreathLightItem) {
            mBreathLight.draw(canvas, getWidth(), getHeight(), time);
        }
    }

    private class DrawThread extends Thread {
        /**
         * Volatile so the loop sees quit() called from another thread.
         */
        private volatile boolean mRunning = true;

        void quit() {
            mRunning = false;
            // The interrupt wakes the thread from its sleep, and join waits until it has finished
            // drawing, so two threads never draw at once.
            interrupt();
            // A thread that quits itself skips the join, which would otherwise wait on itself
            // forever.
            if (Thread.currentThread() != this) {
                try {
                    join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag of the waiting thread rather than swallowing it.
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void run() {
            // Time restarts from zero for each new thread, so the animation starts over after a
            // pause.
            long start = SystemClock.uptimeMillis();
            while (mRunning) {
                LiveEffectItem item = mItem;
                // lockCanvas gives null while the surface is not ready; that frame is skipped, but
                // the thread still sleeps.
                Canvas canvas = getHolder().lockCanvas();
                if (canvas != null) {
                    try {
                        drawFrame(canvas, SystemClock.uptimeMillis() - start);
                    } finally {
                        // Posts the canvas even if drawing throws, so the surface is never left
                        // locked.
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                }
                // A frame rate of zero or below falls back to 30. At 30 the sleep is 1000 / 30 =
                // 33 ms, and at 60 it is 16 ms. Drawing time is not subtracted, so the real rate
                // is a little lower.
                int frame = item != null && item.getFrame() > 0 ? item.getFrame() : 30;
                try {
                    Thread.sleep(1000 / frame);
                } catch (InterruptedException e) {
                    // The interrupt from quit() ends the thread here.
                    return;
                }
            }
        }
    }
}
