package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanneto.launcher.allapps.search.AppSearchView;

import newer.galaxya.launcher.R;

/**
 * The search key of the keyboard in the drawer search: it opens the first result, the first app
 * of the grid or, with no app, the web search row below it.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final AppSearchView mSearchView;

    public SearchEditorActionListener(AppSearchView searchView) {
        mSearchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        View first = mSearchView.findViewById(R.id.first);
        if (first == null) {
            return false;
        }
        // The web search row takes R.id.first on its inner row; its click listener is on the row.
        View target = first;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.performClick();
    }
}
