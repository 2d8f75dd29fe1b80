/*
 * Draws a thick opaque green outline around the view's measured bounds, using one paint set up
 * once and reused on every draw.
 */
package com.lanneto.launcher.windbellview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StringView extends View {

    private final Paint mPaint = new Paint();

    public StringView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mPaint.setColor(0xFF00FF00);
        mPaint.setStrokeWidth(50);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the edges, so half its 50-pixel width lies outside the view.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }
}
