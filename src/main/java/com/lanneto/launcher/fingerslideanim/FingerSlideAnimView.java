package com.lanneto.launcher.fingerslideanim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Overlay over the launcher that draws the chosen magic-finger effect. While it is enabled, a
 * finger moving over the screen leaves the effect's frames along its path; each frame floats up,
 * shrinks and fades out within FRAME_LIFE_MS. start() plays the effect once as a preview: a row of
 * frames across the middle of the screen. The overlay never takes touches itself.
 */
public class FingerSlideAnimView extends View {
    private static final long FRAME_LIFE_MS = 900;
    private static final long SPAWN_INTERVAL_MS = 40;
    private static final int PREVIEW_FRAMES = 7;

    private final ArrayList<Trail> mTrails = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap[] mFrames = new Bitmap[0];
    private boolean mPlayPreview;
    private boolean mEnable;
    private long mLastSpawn;

    private static final class Trail {
        Bitmap frame;
        float x;
        float y;
        float rotation;
        long born;
    }

    public FingerSlideAnimView(Context context) {
        super(context);
    }

    /**
     * Takes the item's frames; with anim set, the next start() plays them as a preview. An item
     * without frames (the "none" entry) leaves nothing to draw.
     */
    public void setResourceIDsWithAnim(MagicFingerItem item, boolean anim) {
        int[] ids = item.getResourcesIDs();
        ArrayList<Bitmap> frames = new ArrayList<>();
        if (ids != null) {
            for (int id : ids) {
                Bitmap frame = BitmapFactory.decodeResource(getResources(), id);
                if (frame != null) {
                    frames.add(frame);
                }
            }
        }
        mFrames = frames.toArray(new Bitmap[0]);
        mPlayPreview = anim;
    }

    /** Drops the frames on screen and, after a pick, plays the new effect once. */
    public void start() {
        mTrails.clear();
        if (mPlayPreview && mFrames.length > 0 && getWidth() > 0) {
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i < PREVIEW_FRAMES; i++) {
                addTrail(getWidth() * (i + 1f) / (PREVIEW_FRAMES + 1), getHeight() / 2f, now);
            }
            mPlayPreview = false;
        }
        invalidate();
    }

    public boolean getEnable() {
        return mEnable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEnable = enabled;
    }

    /** A finger moved to (x, y): one more frame, at most one every SPAWN_INTERVAL_MS. */
    public void onFingerMove(float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (!mEnable || mFrames.length == 0 || now - mLastSpawn < SPAWN_INTERVAL_MS) {
            return;
        }
        mLastSpawn = now;
        addTrail(x, y, now);
        invalidate();
    }

    private void addTrail(float x, float y, long now) {
        Trail trail = new Trail();
        trail.frame = mFrames[mRandom.nextInt(mFrames.length)];
        trail.x = x;
        trail.y = y;
        trail.rotation = mRandom.nextFloat() * 60f - 30f;
        trail.born = now;
        mTrails.add(trail);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Trail> iterator = mTrails.iterator();
        while (iterator.hasNext()) {
            Trail trail = iterator.next();
            float fraction = (now - trail.born) / (float) FRAME_LIFE_MS;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float scale = 1f - 0.5f * fraction;
            mPaint.setAlpha((int) (255 * (1f - fraction)));
            canvas.save();
            canvas.translate(trail.x, trail.y - fraction * trail.frame.getHeight());
            canvas.rotate(trail.rotation);
            canvas.scale(scale, scale);
            canvas.drawBitmap(trail.frame, -trail.frame.getWidth() / 2f, -trail.frame.getHeight() / 2f, mPaint);
            canvas.restore();
        }
        if (!mTrails.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
