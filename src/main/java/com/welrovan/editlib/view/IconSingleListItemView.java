/*
 * LinearLayout that inflates a content layout into itself and sizes icons by screen density. The
 * content layout comes from styled attribute index 1, defaulting to icon_single_list_item_view.
 * Its first child must be a LinearLayout and is kept as content. The icon size is computed once in
 * the constructor from densityDpi.
 */
package com.welrovan.editlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.IconListStyleable;
import unnamed.ItemCallback;

public class IconSingleListItemView extends LinearLayout {
    public final Context context;
    public final HashMap cache = new HashMap();
    public final LinearLayout content;
    public final Object lock = new Object();
    public final int iconSize;
    public Resources resources;
    public ItemCallback itemCallback;

    public IconSingleListItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSingleListItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        final TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, IconListStyleable.attrs, defStyle, 0);
        final int contentItemId = styledAttributes.getResourceId(1,
                R.layout.icon_single_list_item_view);
        styledAttributes.getInt(0, 5);
        // The TypedArray must be recycled once its values are read.
        styledAttributes.recycle();
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(contentItemId, this);
        // Casts the first child; a content layout whose root isn't a LinearLayout throws
        // ClassCastException here.
        content = (LinearLayout) getChildAt(0);

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        int iconsize;
        // Listed buckets use a fixed size, e.g. 320 dpi gives 480 and 240 dpi gives 320; other
        // densities get 1.5 times dpi rounded, e.g. 420 gives 630 and 560 gives 840.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                iconsize = 160;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                iconsize = 240;
                break;
            case DisplayMetrics.DENSITY_TV:
                iconsize = 320;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                iconsize = 320;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                iconsize = 480;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                iconsize = 640;
                break;
            default:
                iconsize = (int) (densityDpi * 1.5F + 0.5F);
                break;
        }
        iconSize = iconsize;
    }
}
