package com.midelor.launcherguide;

import android.app.Activity;
import android.os.Bundle;

/**
 * Brings the app's task to the front and closes itself right after.
 */
public class BringToFrontActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(this::finish);
    }
}
