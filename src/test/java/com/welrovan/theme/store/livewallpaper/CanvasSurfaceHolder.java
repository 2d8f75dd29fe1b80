/*
 * Serves as the SurfaceHolder for wallpaper engines in tests. Every lockCanvas returns a new
 * Canvas over one fixed-size ARGB bitmap, and every unlockCanvasAndPost only increments a counter,
 * so what an engine drew can be inspected afterwards.
 */
package com.welrovan.theme.store.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The host's surface for a wallpaper engine: frames are drawn into a bitmap and counted. */
public class CanvasSurfaceHolder implements SurfaceHolder {
    /**
     * Backing pixels for every canvas handed out; its size also sets the frame that
     * getSurfaceFrame reports.
     */
    public final Bitmap bitmap;
    /**
     * Number of frames posted, read by tests to see how many draws the engine completed.
     */
    public int posted;
    /**
     * Canvas from the most recent lock, kept so a test can inspect what was drawn on it.
     */
    public Canvas lastCanvas;

    public CanvasSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override public Canvas lockCanvas() { lastCanvas = new Canvas(bitmap); return lastCanvas; }
    /**
     * The dirty rectangle is ignored, and the whole bitmap is always handed out.
     */
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { posted++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    /**
     * No real Surface exists, so an engine that asks for one receives null.
     */
    @Override public Surface getSurface() { return null; }
    @Override public boolean isCreating() { return false; }
    /**
     * Callbacks are not stored, so surface events reach an engine only when a test calls its
     * methods directly.
     */
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
