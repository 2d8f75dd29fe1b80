package com.lanneto.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanneto.launcher.graphics.IconPalette;

/**
 * Draws a badge at the top right corner of an icon: a circle in the palette's colour with the
 * notification count, or a plain dot when there is no count.
 */
public class BadgeRenderer {
    private static final float SIZE_PERCENTAGE = 0.38f;
    private static final float DOT_SIZE_PERCENTAGE = 0.2f;

    private final int mSize;
    private final int mDotSize;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeRenderer(Context context, int iconSizePx) {
        mSize = (int) (SIZE_PERCENTAGE * iconSizePx);
        mDotSize = (int) (DOT_SIZE_PERCENTAGE * iconSizePx);
        mTextPaint.setTextSize(mSize * 0.6f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the badge scaled by badgeScale (0 to 1) at the icon's top right; spaceForOffset is
     * the room between the icon and the view's edges.
     */
    public void draw(Canvas canvas, IconPalette palette, BadgeInfo badgeInfo, Rect iconBounds,
            float badgeScale, Point spaceForOffset) {
        if (palette == null || iconBounds == null) {
            return;
        }
        int count = badgeInfo == null ? 0 : badgeInfo.getNotificationCount();
        int size = count > 0 ? mSize : mDotSize;
        float offsetX = Math.min(size / 2f, spaceForOffset.x);
        float offsetY = Math.min(size / 2f, spaceForOffset.y);
        float centerX = iconBounds.right + offsetX - size / 2f;
        float centerY = iconBounds.top - offsetY + size / 2f;
        canvas.save();
        canvas.scale(badgeScale, badgeScale, centerX, centerY);
        mBackgroundPaint.setColor(palette.backgroundColor);
        canvas.drawCircle(centerX, centerY, size / 2f, mBackgroundPaint);
        if (count > 0) {
            mTextPaint.setColor(palette.textColor);
            float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(count), centerX, textY, mTextPaint);
        }
        canvas.restore();
    }
}
