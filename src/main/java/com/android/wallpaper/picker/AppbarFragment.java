/*
 * A fragment base whose bottom bar always shows its back button before the parent class wires that
 * button to the activity's back press, and whose toolbar menu clicks are never consumed.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.wallpaper.widget.BottomActionBar;

import unnamed.AppbarHost;

public abstract class AppbarFragment extends BottomActionBarFragment
        implements Toolbar.OnMenuItemClickListener {
    public TextView titleView;
    public Toolbar toolbar;

    @Override
    public final void setUpBottomActionBar(BottomActionBar bar) {
        // Force show the back button in the bottom bar.
        bar.setBackButtonVisibility(View.VISIBLE);
        super.setUpBottomActionBar(bar);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every menu item click as unhandled, so the click passes on to
        // any other handler.
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AppbarHost; attaching to any other context makes this cast throw
        // ClassCastException.
        AppbarHost host = (AppbarHost) context;
    }
}
