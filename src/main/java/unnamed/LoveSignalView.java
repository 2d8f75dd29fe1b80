/*
 * Draws a looping animation along a fixed path parsed from SVG data and scaled to the screen
 * width. A blurred red stroke traces the path, and a glow tail follows once the trace has passed
 * the end. A particle bitmap pulses and fades near mid-screen after the tracing point first
 * crosses the middle. onDraw drives everything from wall-clock time relative to startTime, so the
 * animation advances only while the host keeps calling onDraw. durationMs, startTime, progress,
 * started, startY and startProgress are per-cycle state that onDraw resets once progress passes
 * 3.5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.CycleInterpolator;

import java.util.Random;

import newer.galaxya.launcher.R;

public final class LoveSignalView extends BaseRenderer {

    public final Context context;
    public final Path segmentPath = new Path();
    public final Path tailPath = new Path();
    public final Paint trailPaint;
    public final Paint glowPaint;
    public final PathMeasure pathMeasure;
    public final int screenWidth;
    public final Paint bitmapPaint;
    public final int bitmapSize;
    public final Bitmap particleBitmap;
    public final CycleInterpolator interpolator;
    /**
     * Milliseconds for progress to advance by 1.0. Each reset picks a value from 2000 to 2500,
     * since the random 2000–3000 is capped.
     */
    public int durationMs = 3000;
    /**
     * 0 means the cycle has not started; the next onDraw stamps the current time.
     */
    public long startTime;
    /**
     * Elapsed time divided by durationMs: 1.0 is one full trace of the path, and above 3.5 the
     * cycle resets.
     */
    public float progress;
    public final Matrix iconMatrix = new Matrix();
    /**
     * Set once per cycle when the traced point first passes mid-screen; the particle is drawn only
     * from then on.
     */
    public boolean started = false;
    public float startY = 0;
    public float startProgress = 0;

    public LoveSignalView(Context context) {
        this.context = context;

        Path icon = SvgPathParser.createPath("m 0.25863388,55.024358 c 2.72566632,0.02417 5.45133252,0.04833 8.17699882,0.0725 1.3835383,-2.989344 1.8002833,2.631393 3.2967953,0.107538 2.181662,0.862922 0.141255,7.073391 1.013558,2.572378 0.480314,-4.294533 0.937247,-8.601038 1.015867,-12.925023 0.09144,7.559114 0.182882,15.118228 0.274323,22.677342 0.919025,-5.856941 1.409456,-11.938603 3.763397,-17.434246 2.656234,-2.052548 2.685848,4.498861 2.958043,6.200589 -0.06917,1.965206 0.495918,8.186301 2.65125,3.689783 1.719934,-1.67923 1.762058,-6.792818 3.840518,-6.766626 0.932504,3.884808 6.174833,0.683252 8.804846,2.727242 5.230992,-0.70492 8.384569,-5.69116 10.832273,-9.888407 1.972666,-1.822366 0.167447,-4.729042 -1.775875,-2.158572 -3.454873,2.94967 -3.812579,7.971419 -4.096678,12.209803 -0.648812,4.321343 2.977161,2.240151 4.087197,-0.16219 1.176251,-1.621775 4.027301,-5.689009 2.354073,-1.374881 -1.145941,1.795179 -0.383847,6.088602 1.657176,2.787155 2.245277,-1.861679 1.09431,-7.479197 -1.742349,-4.255398 1.535161,3.423663 6.238443,-4.044082 5.061453,0.972829 -0.779377,2.277511 1.081609,6.932697 2.514294,2.509658 0.209337,-2.437761 0.719637,-3.892596 3.43533,-2.912088 2.910064,-0.09166 0.816469,-4.854382 -0.522295,-1.227305 -1.927481,2.520832 -0.188165,6.783232 3.140595,4.114301 3.230501,-1.94802 6.849096,-1.86539 10.474139,-1.591172 2.230674,0.560284 5.107428,-0.588951 6.391747,-0.538489 0.481496,2.486481 2.285006,0.06721 2.887711,1.910078 0.787124,-3.863263 0.153077,-7.930477 0.812252,-11.809448 0.372374,7.313417 -0.209814,14.679983 0.529446,21.97546 1.312218,-2.079866 1.21937,-6.772679 1.937504,-9.926069 0.348876,-2.136087 1.300418,-10.092756 4.242058,-6.113456 1.96384,2.651115 1.863993,6.401699 2.800845,9.151813 1.247052,-2.730796 2.678282,-9.234724 6.340317,-4.701617 1.961387,0.313995 4.175937,-0.587027 6.232797,-0.556236");
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        Matrix matris = new Matrix();
        // Path coordinates are treated as a box 100 units wide. Scaling by width/100 spans the
        // screen, and the shift centers a square of side screenWidth vertically. For example,
        // 1080x2340 gives a scale of 10.8 and a shift of 630 px.
        float scale = screenWidth / 100f;
        matris.setScale(scale, scale);
        matris.postTranslate(0, (screenHeight - screenWidth) / 2);
        icon.transform(matris);

        pathMeasure = new PathMeasure(icon, false);

        trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints use the same 3 dp stroke and 2 px normal blur; the glow is a translucent
        // (0x55 alpha) form of the trail color.
        trailPaint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));
        float strokeWidth = DisplayUtils.dpToPx(3f, context.getResources().getDisplayMetrics());
        trailPaint.setStrokeWidth(strokeWidth);
        trailPaint.setStyle(Paint.Style.STROKE);
        trailPaint.setColor(0xFFFF3333);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStrokeWidth(strokeWidth);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(0x55FF3333);
        glowPaint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));

        particleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.particle_love_signal);
        bitmapSize = DisplayUtils.dpToPx(32f, context.getResources().getDisplayMetrics());
        // One sine cycle per unit of input, used below to pulse the particle scale.
        interpolator = new CycleInterpolator(1);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onSizeChanged(int width, int height) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Past 3.5 units, all per-cycle state is cleared and a new duration is drawn, so this
        // frame restarts the trace from progress 0.
        if (progress > 3.5f) {
            progress = 0;
            startTime = 0;
            durationMs = (int) Math.min(2500, (2000 + new Random().nextFloat() * 1000));
            started = false;
            startY = 0;
            startProgress = 0;
        }

        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        progress = (System.currentTimeMillis() - startTime) / (float) durationMs;

        final Path segmentPath = this.segmentPath;
        segmentPath.reset();
        final Path tailPath = this.tailPath;
        tailPath.reset();

        // Above 1.0, the value is passed through MathUtils.remap before distances are measured.
        float activeProgress = progress;
        if (activeProgress > 1) {
            activeProgress = MathUtils.remap(progress, 1, 2, activeProgress);
        }

        // The visible segment runs from (p-1)·L to p·L, clamped to the path. While p ≤ 1 it grows
        // from the start; after that, its start moves along. For example, L=1000 and p=0.4 draws 0
        // to 400.
        float startDistance = Math.max(0, activeProgress - 1) * pathMeasure.getLength();
        float stopDistance = activeProgress * pathMeasure.getLength();
        pathMeasure.getSegment(startDistance, stopDistance, segmentPath, true);

        final float[] pos = new float[2];

        canvas.save();

        float tailProgress = 1.15f;
        // The tail starts 1.15 lengths behind the head and is drawn, with the glow paint, only
        // once p passes 1.
        float startTailDistance = Math.max(0, activeProgress - tailProgress) * pathMeasure.getLength();
        float stopTailDistance = activeProgress * pathMeasure.getLength();
        pathMeasure.getSegment(startTailDistance, stopTailDistance, tailPath, true);

        if (activeProgress > 1) {
            canvas.drawPath(tailPath, glowPaint);
        }
        canvas.drawPath(segmentPath, trailPaint);

        // The particle trigger uses raw progress, not activeProgress; getPosTan clamps distances
        // past the end to the last point.
        pathMeasure.getPosTan(progress * pathMeasure.getLength(), pos, null);

        // Triggers once per cycle; startY keeps the particle at the height where the trace first
        // crossed the middle.
        if (!started && pos[0] > screenWidth / 2) {
            started = true;
            startY = pos[1] - bitmapSize;
            startProgress = progress;
        }

        if (started) {
            // Centers the bitmap horizontally and places it one more bitmapSize above startY,
            // which already sits one size above the crossing point.
            canvas.translate(screenWidth / 2 - bitmapSize / 2, startY - bitmapSize);
            // Scale swings between 0.6 and 1.0 around the bitmap's center as the sine goes from -1
            // to 1.
            float px = 0.8f + interpolator.getInterpolation(progress) * 0.2f;
            iconMatrix.reset();
            iconMatrix.setScale(px, px, bitmapSize / 2, bitmapSize / 2);
            // Alpha fades from 255 as the tail start moves along. For example, a tail start at
            // half the path length gives 255 - 127.5, stored as 127.
            int alpha = (int) (255 - Math.min(255, startTailDistance * 255 / pathMeasure.getLength()));
            if (startProgress > 0) {
                float delay = (progress - startProgress);
                // For the first 0.2 units after triggering, alpha ramps up from 0 instead; 0.1
                // units in gives 127.
                if (delay < 0.2f) {
                    alpha = (int) (delay * 255 / 0.2f);
                }
            }
            bitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(particleBitmap, iconMatrix, bitmapPaint);
        }

        // Undoes the translate so later drawing on the canvas is not shifted.
        canvas.restore();
    }
}
