package com.lanneto.launcher;

import android.view.View;

/**
 * A tap on the bar of the drawer search puts the caret back in its field; the tap does not reach
 * the panel behind, where it would close the search.
 */
public final class CollapseClickListener implements View.OnClickListener {
    private final DrawerSearchView mSearchView;

    public CollapseClickListener(DrawerSearchView searchView) {
        mSearchView = searchView;
    }

    @Override
    public void onClick(View v) {
        mSearchView.searchBinding.searchbar.requestFocus();
    }
}
