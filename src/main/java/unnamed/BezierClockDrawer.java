package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Calendar;

/**
 * The Bezier clock: the time as HH:MM:SS, each digit drawn as four cubic Bezier segments. When a
 * digit changes, its curves morph from the old shape to the new one during the first half second.
 * The clock is laid out in the box clipRect: curvePoints holds the left edge of each digit, a
 * digit is 3/4 of the box high and 2/3 as wide as high. The box is scaled to fit the surface,
 * keeping its aspect, and offsetX and offsetY place it in the room left (0.5 centres).
 */
public class BezierClockDrawer {
    /** Milliseconds a digit takes to morph into the next one. */
    public static final long MORPH_MILLIS = 500L;

    /**
     * Thirteen points per digit (x, y pairs in a 1 x 1.5 box, y down): a start point followed by
     * three points, two controls and an end, for each of the four cubic segments.
     */
    public static final float[][] DIGITS = {
            {0.5f, 0f, 0.8f, 0f, 1f, 0.35f, 1f, 0.75f, 1f, 1.15f, 0.8f, 1.5f, 0.5f, 1.5f,
                    0.2f, 1.5f, 0f, 1.15f, 0f, 0.75f, 0f, 0.35f, 0.2f, 0f, 0.5f, 0f},
            {0.3f, 0.25f, 0.4f, 0.15f, 0.5f, 0.05f, 0.6f, 0f, 0.6f, 0.15f, 0.6f, 0.35f, 0.6f, 0.5f,
                    0.6f, 0.65f, 0.6f, 0.85f, 0.6f, 1f, 0.6f, 1.15f, 0.6f, 1.35f, 0.6f, 1.5f},
            {0.05f, 0.35f, 0.05f, 0.05f, 0.95f, -0.05f, 0.95f, 0.4f, 0.95f, 0.75f, 0.3f, 1f, 0.05f, 1.5f,
                    0.3f, 1.5f, 0.5f, 1.5f, 0.6f, 1.5f, 0.75f, 1.5f, 0.9f, 1.5f, 1f, 1.5f},
            {0.05f, 0.2f, 0.3f, -0.05f, 0.95f, 0f, 0.9f, 0.35f, 0.85f, 0.6f, 0.6f, 0.7f, 0.45f, 0.7f,
                    0.75f, 0.7f, 0.95f, 0.8f, 0.95f, 1.1f, 0.95f, 1.5f, 0.3f, 1.6f, 0.05f, 1.3f},
            {0.75f, 1.5f, 0.75f, 1f, 0.75f, 0.5f, 0.75f, 0f, 0.5f, 0.35f, 0.25f, 0.7f, 0f, 1.05f,
                    0.15f, 1.05f, 0.35f, 1.05f, 0.5f, 1.05f, 0.65f, 1.05f, 0.85f, 1.05f, 1f, 1.05f},
            {0.95f, 0f, 0.7f, 0f, 0.4f, 0f, 0.15f, 0f, 0.13f, 0.2f, 0.12f, 0.45f, 0.1f, 0.65f,
                    0.4f, 0.45f, 0.95f, 0.55f, 0.95f, 1.05f, 0.95f, 1.6f, 0.3f, 1.6f, 0.05f, 1.35f},
            {0.85f, 0.1f, 0.5f, -0.1f, 0.05f, 0.2f, 0.05f, 0.9f, 0.05f, 1.3f, 0.25f, 1.5f, 0.5f, 1.5f,
                    0.8f, 1.5f, 0.95f, 1.3f, 0.95f, 1f, 0.95f, 0.5f, 0.25f, 0.45f, 0.08f, 0.95f},
            {0f, 0f, 0.15f, 0f, 0.35f, 0f, 0.5f, 0f, 0.65f, 0f, 0.85f, 0f, 1f, 0f,
                    0.85f, 0.25f, 0.7f, 0.5f, 0.6f, 0.75f, 0.5f, 1f, 0.4f, 1.25f, 0.35f, 1.5f},
            {0.5f, 0.7f, 0.95f, 0.6f, 0.95f, 0f, 0.5f, 0f, 0.05f, 0f, 0.05f, 0.6f, 0.5f, 0.7f,
                    1f, 0.8f, 1f, 1.5f, 0.5f, 1.5f, 0f, 1.5f, 0f, 0.8f, 0.5f, 0.7f},
            {0.95f, 0.6f, 0.95f, 0.2f, 0.75f, 0f, 0.5f, 0f, 0.25f, 0f, 0.05f, 0.2f, 0.05f, 0.5f,
                    0.05f, 1f, 0.9f, 1f, 0.95f, 0.6f, 0.95f, 1.3f, 0.5f, 1.6f, 0.15f, 1.4f}
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int textColor = Color.WHITE;
    /** Drawn stretched over the box behind the digits when drawMode is 2. */
    public Bitmap clockBackground;
    /** Six digits in three pairs, together 80% of the box width, centred. */
    public float[] curvePoints = {1.15f, 2.55f, 4.55f, 5.95f, 7.95f, 9.35f};
    public RectF clipRect = new RectF(0f, 0f, 11.5f, 2f);
    public int drawMode;
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    private int mWidth;
    private int mHeight;
    private float mScale;
    private final RectF mBox = new RectF();
    private final Path mPath = new Path();
    private final float[] mPoints = new float[26];
    /** Digits shown by the last frame, -1 before the first one. */
    private final int[] mShownDigits = {-1, -1, -1, -1, -1, -1};
    private final int[] mPreviousDigits = new int[6];

    public BezierClockDrawer(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(textColor);
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        refresh();
    }

    /** Lays the box out again and takes textColor, after the size or a style value changed. */
    public void refresh() {
        paint.setColor(textColor);
        mScale = Math.min(mWidth / clipRect.width(), mHeight / clipRect.height());
        float left = (mWidth - clipRect.width() * mScale) * offsetX;
        float top = (mHeight - clipRect.height() * mScale) * offsetY;
        mBox.set(left, top, left + clipRect.width() * mScale, top + clipRect.height() * mScale);
        // A stroke width of 0 takes 12% of a digit's width.
        if (paint.getStrokeWidth() == 0f) {
            paint.setStrokeWidth(clipRect.height() * 0.5f * mScale * 0.12f);
        }
    }

    /** Draws the current time. */
    public void draw(Canvas canvas) {
        Calendar now = Calendar.getInstance();
        int[] digits = {now.get(Calendar.HOUR_OF_DAY) / 10, now.get(Calendar.HOUR_OF_DAY) % 10,
                now.get(Calendar.MINUTE) / 10, now.get(Calendar.MINUTE) % 10,
                now.get(Calendar.SECOND) / 10, now.get(Calendar.SECOND) % 10};
        for (int i = 0; i < digits.length; i++) {
            if (mShownDigits[i] != digits[i]) {
                // A digit seen for the first time starts from its own shape.
                mPreviousDigits[i] = mShownDigits[i] < 0 ? digits[i] : mShownDigits[i];
                mShownDigits[i] = digits[i];
            }
        }
        float progress = Math.min(1f, now.get(Calendar.MILLISECOND) / (float) MORPH_MILLIS);
        if (drawMode == 2 && clockBackground != null) {
            canvas.drawBitmap(clockBackground, null, mBox, null);
        }
        float unit = clipRect.height() * 0.5f * mScale;
        float y = mBox.top + clipRect.height() * 0.125f * mScale;
        for (int i = 0; i < 6 && i < curvePoints.length; i++) {
            float x = mBox.left + (curvePoints[i] - clipRect.left) * mScale;
            float[] from = DIGITS[mPreviousDigits[i]];
            float[] to = DIGITS[mShownDigits[i]];
            for (int j = 0; j < mPoints.length; j++) {
                float value = from[j] + (to[j] - from[j]) * progress;
                mPoints[j] = (j % 2 == 0 ? x : y) + value * unit;
            }
            mPath.reset();
            mPath.moveTo(mPoints[0], mPoints[1]);
            for (int j = 2; j < mPoints.length; j += 6) {
                mPath.cubicTo(mPoints[j], mPoints[j + 1], mPoints[j + 2], mPoints[j + 3], mPoints[j + 4], mPoints[j + 5]);
            }
            canvas.drawPath(mPath, paint);
        }
    }
}
