/*
 * Sets up a custom action bar for every activity that extends this class. The stock home and title
 * parts are hidden, a custom layout shows the app_stats_title text, and its return icon gets a
 * ClickAction listener; with no action bar, setup is skipped.
 */
package com.example.application.usetime;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.widget.ClickAction;

import newer.galaxya.launcher.R;

public class BaseActivity extends Activity {

    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getActionBar();
        if (actionBar != null) {
            // Passing only this flag clears all the others, so just the custom view is drawn.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_custom);
            TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_title);
            ImageView ret = (ImageView) actionBar.getCustomView().findViewById(R.id.ic_return);
            title.setText(R.string.app_stats_title);

            ret.setOnClickListener(new ClickAction(this, 11));
        }
    }
}
