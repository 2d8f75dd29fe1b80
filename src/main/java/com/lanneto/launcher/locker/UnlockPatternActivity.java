package com.lanneto.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import newer.galaxya.launcher.R;

/**
 * Asks for the stored unlock pattern; the right pattern finishes the screen with RESULT_OK, a
 * wrong one asks again.
 */
public class UnlockPatternActivity extends PatternActivity {

    /** Starts the unlock screen for a result under requestCode. */
    public static void startUnlockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage.setText(R.string.lock_pattern_unlock);
    }

    @Override
    protected void onPattern(String pattern) {
        String saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_common_change_unlock_pattern", "");
        if (!saved.isEmpty() && pattern.equals(saved)) {
            setResult(RESULT_OK);
            finish();
        } else {
            mMessage.setText(R.string.lock_pattern_wrong);
        }
    }
}
