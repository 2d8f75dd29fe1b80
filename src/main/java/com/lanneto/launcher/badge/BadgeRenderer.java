package com.lanneto.launcher.badge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.lanneto.launcher.graphics.IconPalette;

/**
 * Draws a badge at a corner of an icon as the badge settings say: the corner in
 * pref_badge_position (0 top left, 1 top right, 2 bottom left, 3 bottom right), the colour in
 * pref_badge_color, the size in pref_badge_size (0 small, 1 medium, 2 large) and, with
 * pref_badge_only_dots "badge_dots", a plain dot instead of a circle with the notification count.
 * A badge without a count is always a dot.
 */
public class BadgeRenderer {
    private static final float SIZE_PERCENTAGE = 0.38f;
    private static final float DOT_SIZE_PERCENTAGE = 0.2f;
    /** Scale of the badge for each pref_badge_size. */
    private static final float[] SIZE_SCALES = {0.75f, 1f, 1.25f};
    public static final int DEFAULT_COLOR = 0xfffe0000;

    private final Context mContext;
    private final int mSize;
    private final int mDotSize;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeRenderer(Context context, int iconSizePx) {
        mContext = context.getApplicationContext();
        mSize = (int) (SIZE_PERCENTAGE * iconSizePx);
        mDotSize = (int) (DOT_SIZE_PERCENTAGE * iconSizePx);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the badge scaled by badgeScale (0 to 1) at the icon's corner; spaceForOffset is
     * the room between the icon and the view's edges.
     */
    public void draw(Canvas canvas, IconPalette palette, BadgeInfo badgeInfo, Rect iconBounds,
            float badgeScale, Point spaceForOffset) {
        if (palette == null || iconBounds == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int position = prefs.getInt("pref_badge_position", 1);
        int sizeIndex = prefs.getInt("pref_badge_size", 1);
        float sizeScale = SIZE_SCALES[Math.max(0, Math.min(SIZE_SCALES.length - 1, sizeIndex))];
        boolean onlyDots = "badge_dots".equals(prefs.getString("pref_badge_only_dots", "badge_dots"));
        int count = badgeInfo == null ? 0 : badgeInfo.getNotificationCount();
        boolean showCount = count > 0 && !onlyDots;
        float size = (showCount ? mSize : mDotSize) * sizeScale;

        float offsetX = Math.min(size / 2f, spaceForOffset.x);
        float offsetY = Math.min(size / 2f, spaceForOffset.y);
        boolean left = position == 0 || position == 2;
        boolean bottom = position == 2 || position == 3;
        float centerX = left ? iconBounds.left - offsetX + size / 2f
                : iconBounds.right + offsetX - size / 2f;
        float centerY = bottom ? iconBounds.bottom + offsetY - size / 2f
                : iconBounds.top - offsetY + size / 2f;
        canvas.save();
        canvas.scale(badgeScale, badgeScale, centerX, centerY);
        mBackgroundPaint.setColor(prefs.getInt("pref_badge_color", DEFAULT_COLOR));
        canvas.drawCircle(centerX, centerY, size / 2f, mBackgroundPaint);
        if (showCount) {
            mTextPaint.setTextSize(size * 0.6f);
            mTextPaint.setColor(palette.textColor);
            float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(count), centerX, textY, mTextPaint);
        }
        canvas.restore();
    }
}
