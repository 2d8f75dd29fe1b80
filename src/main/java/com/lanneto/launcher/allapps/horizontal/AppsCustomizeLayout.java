package com.lanneto.launcher.allapps.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pane of the horizontal drawer: the paged app grid (apps_customize_pane_content) with its
 * page indicator (apps_customize_page_indicator) below it. Once inflated it hands the paged
 * view its indicator.
 */
public class AppsCustomizeLayout extends FrameLayout {
    private AppsCustomizePagedView mAppsCustomizePane;

    public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizePane = findViewById(newer.galaxya.launcher.R.id.apps_customize_pane_content);
        mAppsCustomizePane.setParentView(this);
    }

    public AppsCustomizePagedView getAppsCustomizePagedView() {
        return mAppsCustomizePane;
    }
}
