/*
 * Draws a storage gauge: a fixed-colour disc with a pie wedge on top, whose sweep and colour come
 * from updateView. onSizeChanged records the view size that onDraw uses to centre and size the
 * disc. updateView stores the angle, picks the colour and invalidates, so onDraw repaints.
 */
package com.lanneto.launcher.slidingmenu.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import newer.galaxya.launcher.R;

public class StorageCustomImageView extends ImageView {
    /**
     * Constant colour for the disc drawn under the wedge.
     */
    private final int backgroundColor;

    private int height;
    private int width;

    private final RectF mRectF;

    private final Paint mPaint;

    private int angle;

    private int progressColor;

    public StorageCustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.backgroundColor = -1644826;
        Paint paint = new Paint();
        this.mPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.mRectF = new RectF();
    }

    public StorageCustomImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.backgroundColor = -1644826;
        Paint paint = new Paint();
        this.mPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.mRectF = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float viewWidth = (float) this.width;
        float viewHeight = (float) this.height;
        canvas.translate(viewWidth / 2.0f, viewHeight / 2.0f);
        // The radius is the smaller side divided by 2.585, e.g. about 77.4 px for a 200×300 view.
        // Before onSizeChanged runs both sizes are 0, so the radius is 0 and nothing visible is
        // drawn.
        float min = (float) (((double) Math.min(this.width, this.height)) / 2.585d);
        this.mRectF.set(-min, -min, min, min);
        float a = (float) this.backgroundColor;
        Paint p = this.mPaint;
        p.setColor((int) a);
        canvas.drawCircle(0.0f, 0.0f, min, p);
        p.setColor(this.progressColor);
        float sweepAngle = (float) this.angle;
        // The wedge starts at 270°, the top of the circle, and sweeps clockwise by angle degrees;
        // useCenter true fills it as a pie slice.
        canvas.drawArc(this.mRectF, 270.0f, sweepAngle, true, p);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        this.width = newWidth;
        this.height = newHeight;
    }

    /**
     * Angles up to 180 use battery_hight_color, 181 to 270 use battery_middle_color, and anything
     * above 270 uses battery_low_color; for example 90, a quarter of the circle, gets the first.
     */
    public final void updateView(int newAngle) {
        int color;
        if (newAngle <= 180) {
            color = getResources().getColor(R.color.battery_hight_color);
        } else if (newAngle <= 180 || newAngle > 270) {
            color = getResources().getColor(R.color.battery_low_color);
        } else {
            color = getResources().getColor(R.color.battery_middle_color);
        }
        this.progressColor = color;
        this.angle = newAngle;
        invalidate();
    }
}
