/*
 * Draws one category tab: an optional icon centered horizontally, a label below it (or vertically
 * centered when there is no icon), and a 2px strip along the top or bottom edge. A single Paint
 * supplies the text size, color and alpha for both the label and the strip, and the same alpha is
 * applied to the icon. Selection switches that alpha between 128 and 255. onMeasure sizes the tab
 * from the icon or the label, and a top padding that the parent sets before measuring lifts the
 * content upward.
 */
package com.lanneto.launcher.allapps.category;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AllAppsContainerView;

import unnamed.BindingErrors;
import unnamed.ThreadLocalHolder;

public class CategoryItemVIew extends View {
    /**
     * Horizontal slack in px: the label must leave this much width free, and text-only tabs add it
     * on each side when measured.
     */
    final int padding = 10;
    /**
     * When true, onDraw adds the 2px edge strip, drawn with the label paint.
     */
    private boolean drawLine = true;

    /**
     * Icon edge in px, fixed at 22dp in the constructor; icon tabs are measured at 2.5 times this
     * width.
     */
    private final int iconSize;

    private final Paint paint;
    /**
     * Alpha (0–255) shared by the text, the strip and the icon: 128 when unselected, 255 when
     * selected.
     */
    private int alpha;

    private final Rect bitmapBounds;

    private boolean topPadding;
    /**
     * Pixels subtracted from the icon and text y positions; onMeasure sets it to a sixth of the
     * height when topPadding is on, and to 0 otherwise.
     */
    int paddingTop;
    private Drawable icon;
    private String cateName;

    /**
     * Scratch rect reused for the text bounds in onMeasure and for the strip in onDraw.
     */
    private final Rect mTmpBounds;

    /**
     * Runs after the chained constructor, so this color replaces the default white.
     */
    public CategoryItemVIew(Context context, int color) {
        this(context, null);
        paint.setColor(color);
    }

    public CategoryItemVIew(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CategoryItemVIew(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.alpha = 128;
        this.bitmapBounds = new Rect();
        this.paddingTop = 0;
        this.topPadding = false;
        this.mTmpBounds = new Rect();
        setWillNotDraw(false);
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean atLeastP = Utilities.ATLEAST_P;
        // Unit 2 is scaled pixels, so the label is 11sp rounded to whole px and follows the font
        // scale.
        this.paint.setTextSize(Math.round(TypedValue.applyDimension(2, 11.0f, metrics)));
        this.iconSize = Utilities.pxFromDp(22.0f, getResources().getDisplayMetrics());
        this.bitmapBounds.set(0, 0, this.iconSize, this.iconSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        // Font-metric ascent is negative; its magnitude serves as the label height when centering.
        int ascent = Math.abs(paint.getFontMetricsInt().ascent);
        String text = this.cateName;
        int width = Math.max(getWidth(), getMeasuredWidth());
        int height = Math.max(getHeight(), getMeasuredHeight());

        float measureText;
        if (TextUtils.isEmpty(this.cateName)) {
            measureText = 0.0f;
        } else {
            measureText = paint.measureText(this.cateName);
            String shortened = text;
            // Shorten the label with ".." until it fits into the view width
            while (((float) width) - measureText - ((float) this.padding) < 0.0f && shortened.length() >= 3) {
                // Each pass drops three characters and appends two dots, so the label shrinks by
                // one character: "Games" becomes "Ga..", then "G..", then "..". The loop stops
                // below three characters even if the text is still too wide.
                shortened = shortened.substring(0, shortened.length() - 3).concat("..");
                measureText = paint.measureText(shortened);
            }
            text = shortened;
        }
        paint.setAlpha(this.alpha);
        // With no label the ascent becomes zero, so the icon centers in the full height and no
        // text is drawn.
        if (TextUtils.isEmpty(text)) {
            ascent = 0;
        }
        int iconSize = this.iconSize;
        int iconTop = 0;
        if (this.icon != null) {
            // Icon and label are centered as one block. For example, height 100, icon 22 and
            // ascent 10 give iconTop 34, minus paddingTop; the value is clamped at 0 before the
            // padding is subtracted.
            iconTop = Math.max(0, (height - iconSize - ascent) / 2) - this.paddingTop;
            int iconLeft = (width - iconSize) / 2;
            int iconRight = (width + iconSize) / 2;
            this.bitmapBounds.set(iconLeft, iconTop, iconRight, iconSize + iconTop);
            this.icon.setBounds(this.bitmapBounds);
            this.icon.setAlpha(this.alpha);
            this.icon.draw(canvas);
        }
        if (ascent != 0) {
            // The label x is centered but never negative. The baseline sits one ascent below the
            // icon (34 + 22 + 10 = 66 in the example above), or at the vertical center when there
            // is no icon.
            canvas.drawText(text, Math.max(0.0f, ((float) width - measureText) / 2.0f), this.icon == null ? (height + ascent) / 2 - this.paddingTop : iconTop + iconSize + ascent, paint);
        }
        if (this.drawLine) {
            // The strip follows the search bar: it is on the bottom edge when the bar is at the
            // bottom, otherwise on the top edge.
            if (AllAppsContainerView.searchBarInBottom) {
                this.mTmpBounds.set(0, getHeight() - 2, getWidth(), getHeight());
            } else {
                this.mTmpBounds.set(0, 0, getWidth(), 2);
            }
            canvas.drawRect(this.mTmpBounds, this.paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super sets is kept only when there is neither an icon nor a label.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (this.icon != null) {
            // Icon tabs are 2.5 × iconSize wide, so a 44px icon gives 110px; the height is
            // whatever the spec offers.
            setMeasuredDimension((int) (this.iconSize * 2.5d), size);
        } else if (!TextUtils.isEmpty(this.cateName)) {
            String name = this.cateName;
            int length = name.length();
            Paint paint = this.paint;
            Rect rect = this.mTmpBounds;
            paint.getTextBounds(name, 0, length, rect);
            // Text tabs get the exact text bounds plus padding on both sides, so an 80px label
            // gives 100px.
            setMeasuredDimension((int) ((float) (rect.width() + (this.padding * 2))), size);
        }
        if (topPadding) {
            // A sixth of the offered height, e.g. 20px for a 120px bar.
            paddingTop = size / 6;
        } else {
            paddingTop = 0;
        }
    }

    /**
     * This int overload only sets the draw alpha and redraws; the next setSelected call overwrites
     * it.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    public void setIcon(int resId) {
        try {
            Resources resources = getResources();
            ThreadLocal threadLocal = ThreadLocalHolder.sThreadLocal;
            // mutate gives this view its own drawable state, so the alpha and color filter set
            // here stay local to this view.
            this.icon = resources.getDrawable(resId, null).mutate();
            // OR-ing with 0xFF000000 forces full opacity; fading comes from the drawable alpha set
            // in onDraw.
            int color = this.paint.getColor() | -16777216;
            // The tint is applied only when a label is already set, so setText must come before
            // setIcon for a tinted icon.
            if (this.icon != null && !TextUtils.isEmpty(cateName)) {
                int sdkInt = Build.VERSION.SDK_INT;
                Drawable drawable = this.icon;
                // API 29 and later use BlendModeColorFilter; older releases use PorterDuff SRC_IN,
                // which keeps the icon's shape and replaces its color.
                if (sdkInt >= 29) {
                    drawable.setColorFilter(new BlendModeColorFilter(color, BindingErrors.blendMode()));
                } else {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
        } catch (Exception e) {
            // A failure while loading is printed and swallowed, and the previous icon stays in
            // place.
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            this.alpha = 255;
        } else {
            this.alpha = 128;
        }
        invalidate();
    }

    public void setText(String text) {
        // Only stores the name; no relayout or redraw is requested here.
        this.cateName = text;
    }

    public void setTopPadding(boolean topPadding) {
        // Read in onMeasure, so it takes effect on the next measure pass.
        this.topPadding = topPadding;
    }

    public final void updateColor(int color) {
        // Alpha is forced to 0xFF here; onDraw reapplies the state alpha, so the text and strip
        // still fade with selection.
        int opaqueColor = color | -16777216;
        this.paint.setColor(opaqueColor);
        // Same rule as setIcon: an icon without a label is never tinted.
        if (this.icon != null && !TextUtils.isEmpty(cateName)) {
            int sdkInt = Build.VERSION.SDK_INT;
            Drawable drawable = this.icon;
            if (sdkInt >= 29) {
                drawable.setColorFilter(new BlendModeColorFilter(opaqueColor, BindingErrors.blendMode()));
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(opaqueColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
