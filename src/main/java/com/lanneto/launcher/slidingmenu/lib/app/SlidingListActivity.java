/*
 * A ListActivity that routes its views through a SlidingActivityHelper: onCreate builds the helper
 * and then installs a bare ListView as content. Every setContentView overload ends in the
 * two-argument form that registers the content with the helper. Key-ups are offered to the helper
 * before the superclass, and view lookups fall back to it when the activity's own hierarchy lacks
 * an id.
 */
package com.lanneto.launcher.slidingmenu.lib.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SlidingListActivity extends ListActivity {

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
        super.onCreate(savedInstanceState);
        // The helper must exist before the setContentView call below, because the two-argument
        // setContentView calls mHelper.registerAboveContentView.
        mHelper = new SlidingActivityHelper(this);
        mHelper.onCreate();
        ListView localListView = new ListView(this);
        // ListActivity finds its list by the android.R.id.list id, so the generated ListView takes
        // that id.
        localListView.setId(android.R.id.list);
        setContentView(localListView);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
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
