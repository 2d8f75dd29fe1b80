package com.weather.widget;

import android.app.Activity;
import android.view.View;

/**
 * Click on a title bar's return button: closes the activity that shows the bar.
 */
public final class ClickAction implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ClickAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
