package com.lanneto.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher's activities: keeps the count of those that are alive.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static int activityCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCount++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityCount--;
    }
}
