package unnamed;

import android.view.View;

import com.lanneto.launcher.allapps.search.AppSearchView;

/**
 * A tap on the "search for" row of the drawer search: the query goes to the device's search,
 * or to the web search where there is none.
 */
public final class SearchResultClickListener implements View.OnClickListener {
    private final AppSearchView mSearchView;
    private final String mQuery;

    public SearchResultClickListener(int type, AppSearchView searchView, String query) {
        mSearchView = searchView;
        mQuery = query;
    }

    @Override
    public void onClick(View v) {
        mSearchView.mLauncher.startSearch(mQuery, false, null, true);
    }
}
