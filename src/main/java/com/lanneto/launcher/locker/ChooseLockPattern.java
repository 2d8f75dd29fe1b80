/*
 * Runs a two-step setup on the dot grid of PatternActivity, which passes each finished pattern to
 * onPattern. mFirstPattern carries the first drawing over to the next call, so two calls form the
 * draw-then-confirm pair.
 */
package com.lanneto.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import newer.galaxya.launcher.R;

/**
 * Sets a new unlock pattern: the pattern is drawn, then drawn again to confirm; a match is stored
 * as pref_common_change_unlock_pattern and the screen finishes with RESULT_OK.
 */
public class ChooseLockPattern extends PatternActivity {
    private static final String EXTRA_FROM_HIDE_APPS = "extra_from_hide_apps";

    private String mFirstPattern;

    /** Starts pattern setup for a result under requestCode. */
    public static void startChooseLockActivity(Context context, int requestCode, Boolean fromHideApps) {
        // The caller must be an Activity, because the result is requested through a cast of the
        // context.
        Intent intent = new Intent(context, ChooseLockPattern.class);
        intent.putExtra(EXTRA_FROM_HIDE_APPS, fromHideApps);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage.setText(R.string.lock_pattern_draw);
    }

    @Override
    protected void onPattern(String pattern) {
        if (mFirstPattern == null) {
            // Only the first drawing is length-checked. With MIN_DOTS at 4, a pattern such as
            // "123" is refused and the step stays at the first drawing.
            if (pattern.length() < MIN_DOTS) {
                mMessage.setText(R.string.lock_pattern_too_short);
                return;
            }
            mFirstPattern = pattern;
            mMessage.setText(R.string.lock_pattern_confirm);
        } else if (mFirstPattern.equals(pattern)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_common_change_unlock_pattern", pattern).commit();
            setResult(RESULT_OK);
            finish();
        } else {
            // Clearing the first drawing sends a mismatch back to the start, so both drawings must
            // be made again.
            mFirstPattern = null;
            mMessage.setText(R.string.lock_pattern_mismatch);
        }
    }
}
