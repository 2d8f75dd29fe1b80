package com.midelor.photoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.InputStream;

/**
 * The crop panel: shows the chosen photo, which the user moves with one finger and zooms with
 * two. The photo first covers the whole panel, centred. getSurfaceViewBitmap renders what the
 * panel shows, at the panel's size, for the crop.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** Told each time the user moves or zooms the photo. */
    public interface ModifyMySurfaceViewListener {
        void onModify();
    }

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private boolean mPlaced;
    private float mLastX;
    private float mLastY;
    private ModifyMySurfaceViewListener mListener;
    private final ScaleGestureDetector mScaleDetector;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        onModified();
                        return true;
                    }
                });
    }

    public void setModifyMySurfaceViewListener(ModifyMySurfaceViewListener listener) {
        mListener = listener;
    }

    /**
     * Loads the photo at uri (content or file). A null uri or one that cannot be read leaves the
     * panel empty.
     */
    public void setImageUri(Uri uri) {
        mBitmap = null;
        mPlaced = false;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                mBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        redraw();
    }

    /** What the panel shows, at its size; null while it has no size or no photo. */
    public Bitmap getSurfaceViewBitmap() {
        if (mBitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawPhoto(new Canvas(bitmap));
        return bitmap;
    }

    private void drawPhoto(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        if (!mPlaced) {
            float scale = Math.max((float) getWidth() / mBitmap.getWidth(),
                    (float) getHeight() / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f,
                    (getHeight() - mBitmap.getHeight() * scale) / 2f);
            mPlaced = true;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
    }

    private void redraw() {
        SurfaceHolder holder = getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
            drawPhoto(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void onModified() {
        redraw();
        if (mListener != null) {
            mListener.onModify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    onModified();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen carries on the move from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        redraw();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mPlaced = false;
        redraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
