package com.lanneto.launcher.allapps.search;

import com.lanneto.launcher.views.PagedViewSimple;

import newer.galaxya.launcher.R;

import unnamed.PageChangeListener;

/**
 * Follows the tab pages of the drawer search: the page that becomes current is saved as the tab
 * the search opens on next time.
 */
final class DrawerColorChangeListener implements PageChangeListener {
    private final AppSearchView mSearchView;

    DrawerColorChangeListener(AppSearchView searchView) {
        mSearchView = searchView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PagedViewSimple pagedView = mSearchView.findViewById(R.id.pager);
        if (pagedView != null) {
            AppSearchView.saveDefaultTab(mSearchView, pagedView.getChildAt(position));
        }
    }
}
