/*
 * Adds a SlidingActivityHelper to a PreferenceActivity: the helper is created before
 * super.onCreate and initialized after it. It then receives post-create and save-state callbacks,
 * first chance at key-ups, and lookups of ids the activity's own views lack. Content set through
 * any setContentView overload is registered with the helper as the above view.
 */
package com.lanneto.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlidingPreferenceActivity extends PreferenceActivity {

    private SlidingActivityHelper mHelper;

    @Override
    public final View findViewById(int id) {
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        }
        return mHelper.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Created ahead of super.onCreate so that, if the superclass sets its layout or looks up
        // views there, the overridden setContentView and findViewById already have a helper to
        // call.
        mHelper = new SlidingActivityHelper(this);
        super.onCreate(savedInstanceState);
        mHelper.onCreate();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // A true result from the helper consumes the key-up before the superclass sees it.
        boolean b = mHelper.onKeyUp(keyCode);
        if (b) return b;
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHelper.onSaveInstanceState(outState);
    }

    public void setBehindContentView(View v) {
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mHelper.setBehindContentView(v);
    }

    @Override
    public final void setContentView(int id) {
        setContentView(getLayoutInflater().inflate(id, null));
    }
    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }
    @Override
    public final void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        mHelper.registerAboveContentView(v);
    }
}
