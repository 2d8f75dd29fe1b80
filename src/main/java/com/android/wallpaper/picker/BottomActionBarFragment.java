/*
 * After the fragment's view is created, finds a bottom action bar, resets it and passes it to
 * setUpBottomActionBar, which subclasses may extend. The base setup stores the bar and makes its
 * back button call the activity's back press. handleBackPress does nothing here;
 * CustomizationPickerActivity calls it before popping its back stack.
 */
package com.android.wallpaper.picker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.widget.BottomActionBar;

import newer.galaxya.launcher.R;

import unnamed.BottomBarHost;

public class BottomActionBarFragment extends Fragment {
    public BottomActionBar actionBar;

    public void handleBackPress() {
    }

    /**
     * The bar must contain R.id.action_back. Its click is the host activity's back press.
     */
    public void setUpBottomActionBar(BottomActionBar bar) {
        actionBar = bar;
        FragmentActivity activity = getActivity();
        // getActivity() is read once at setup, so a click reaches the activity that was attached
        // when the bar was set up.
        actionBar.findViewById(R.id.action_back).setOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        BottomActionBar bar = null;
        // A BottomBarHost activity leaves bar null, so actionBar is cleared and no setup runs;
        // otherwise the bar is looked up in this fragment's own layout.
        if (activity instanceof BottomBarHost) {
            BottomBarHost bottomBarHost = (BottomBarHost) activity;
        } else if (getView() != null){
            bar = (BottomActionBar) getView().findViewById(R.id.bottom_actionbar);
        }
        BottomActionBar bar2 = bar;
        actionBar = bar2;
        if (bar2 != null) {
            // The bar is reset before each setup, so setup always starts from its reset state.
            bar2.reset();
            setUpBottomActionBar(actionBar);
        }
    }
}
