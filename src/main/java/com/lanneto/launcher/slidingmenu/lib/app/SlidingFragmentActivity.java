/*
 * Hosts a SlidingActivityHelper inside an AppCompatActivity: onCreate builds it, later lifecycle
 * callbacks run the superclass first and then the helper, and getSlidingMenu hands out the
 * helper's menu. All setContentView overloads funnel into the two-argument form, which registers
 * the content view with the helper. onKeyUp is not overridden here, so key-ups are never offered
 * to the helper.
 */
package com.lanneto.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends AppCompatActivity {

    private SlidingActivityHelper mHelper;

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        if (v != null) return v;
        // Ids not found in the activity's own views are looked up through the helper, which exists
        // only once onCreate has run.
        return mHelper.findViewById(id);
    }

    public final SlidingMenu getSlidingMenu() {
        return mHelper.getSlidingMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SlidingActivityHelper(this);
        mHelper.onCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first, so the helper adds its entries to the same bundle after the
        // framework's.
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
