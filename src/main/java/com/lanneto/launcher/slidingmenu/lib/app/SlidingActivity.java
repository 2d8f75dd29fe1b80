/*
 * Wraps an AppCompatActivity around a SlidingActivityHelper: onCreate builds the helper, and later
 * lifecycle, key-up and view-lookup calls are passed on to it. Every setContentView overload ends
 * in the two-argument form, which sets the content and then registers that view with the helper as
 * the above view. The behind view is handed over separately through setBehindContentView.
 */
package com.lanneto.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SlidingActivity extends AppCompatActivity {

    private SlidingActivityHelper mHelper;

    @Override
    public final View findViewById(int id) {
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        }
        // mHelper is assigned only in onCreate, so this fallback for ids missing from the
        // activity's own hierarchy needs onCreate to have run.
        return mHelper.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SlidingActivityHelper(this);
        mHelper.onCreate();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The helper sees the key first; a true result consumes it and the superclass never gets
        // the event.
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
