package com.lanneto.launcher.allapps.horizontal;

import android.content.Context;

import com.lanneto.launcher.CellLayout;

/**
 * One page of the horizontal drawer: a grid of app icons, emptied and filled again each time
 * the drawer syncs the page.
 */
public class AppsCustomizeCellLayout extends CellLayout {

    public AppsCustomizeCellLayout(Context context) {
        super(context);
    }

    /** Takes every icon off the page. */
    public void removeAllViewsOnPage() {
        removeAllViews();
    }
}
