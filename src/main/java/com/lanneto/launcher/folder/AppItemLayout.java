/*
 * A single-line, centered, end-ellipsized text label that can be checked and draws a scaled
 * check-mark bitmap over its content while checked. The constructor applies the user's preferred
 * typeface and builds the mark at 17dp wide. onSizeChanged positions the mark against the top
 * compound drawable, and a click flips the checked state before normal click handling runs.
 */
package com.lanneto.launcher.folder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.fontdata.UserFonts;

import newer.galaxya.launcher.R;

import unnamed.ObjectUtils;

final class AppItemLayout extends TextView implements Checkable {
    private boolean mChecked;
    /**
     * Its bounds are set only in onSizeChanged, so the mark has no placement until the view has
     * been laid out once.
     */
    private final BitmapDrawable mCheckedMark;
    private boolean unCheckd = false;

    public AppItemLayout(Context context) {
        super(context);
        Typeface typeface = UserFonts.getTypefaceFromPref(getContext());
        int appTypeface = UserFonts.getTypefaceStyleFromPref(getContext());
        if (typeface != null) {
            setTypeface(typeface, appTypeface);
        }

        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        Resources resources = context.getResources();
        // The decoded resource is copied into a mutable ARGB_8888 bitmap before scaling.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.folder_select).copy(Bitmap.Config.ARGB_8888, true);

        float markWidth = Utilities.pxFromDp(17, resources.getDisplayMetrics());
        // Scales the mark so its width becomes 17dp; for example, a 34px-wide bitmap on a screen
        // where 17dp is 51px gives a scale of 1.5.
        float scale = markWidth / bitmap.getWidth();
        bitmap = ObjectUtils.scaleBitmap(bitmap, scale);
        mCheckedMark = new BitmapDrawable(getContext().getResources(), bitmap);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing the mark after super puts it on top of the text and icon.
        super.dispatchDraw(canvas);

        if (mChecked) {
            mCheckedMark.draw(canvas);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Place the check mark near the top-right corner of the top compound drawable
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Index 1 is the top compound drawable, so one must be set before the first size change.
        Rect bounds = compoundDrawables[1].getBounds();
        int iconWidth = bounds.width();
        int iconLeft = (getWidth() - bounds.width()) / 2;
        Resources resources = getContext().getResources();
        // For example, with a view width of 200 and an icon width of 120, the icon starts at 40
        // and the mark starts 16dp left of the icon's right edge at 160.
        int markLeft = iconLeft + iconWidth - Utilities.pxFromDp(16, resources.getDisplayMetrics());
        int paddingTop = getPaddingTop();
        mCheckedMark.setBounds(markLeft, paddingTop, mCheckedMark.getIntrinsicWidth() + markLeft, mCheckedMark.getIntrinsicHeight() + paddingTop);
    }

    @Override
    public boolean performClick() {
        // Toggling before super means click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        // When unCheckd is set, a toggle forces the state to unchecked and clears the flag instead
        // of flipping.
        if (unCheckd) {
            unCheckd = false;
            mChecked = false;
        } else {
            mChecked = !mChecked;
        }
        invalidate();
    }
}
