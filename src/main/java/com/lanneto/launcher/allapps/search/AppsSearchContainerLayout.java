package com.lanneto.launcher.allapps.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AllAppsMenu;
import com.lanneto.launcher.allapps.AllAppsGridAdapter;
import com.lanneto.launcher.allapps.AlphabeticalAppsList;
import com.lanneto.launcher.util.ComponentKey;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The search box of the drawer. Typing filters the app grid to the apps whose label has a word
 * starting with the text (case ignored), in drawer order; when nothing matches the grid says so
 * and offers the store search. Clearing the text shows every app again.
 */
public class AppsSearchContainerLayout extends FrameLayout implements TextWatcher {
    private EditText mSearchInput;
    private AlphabeticalAppsList mApps;
    private RecyclerView mAppsRecyclerView;

    public AppsSearchContainerLayout(Context context) {
        this(context, null);
    }

    public AppsSearchContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppsSearchContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSearchInput = findViewById(R.id.search_box_input);
        mSearchInput.addTextChangedListener(this);
        // The menu button opens the drawer menu under itself.
        View menuButton = findViewById(R.id.iv_all_apps_menu);
        if (menuButton != null) {
            menuButton.setOnClickListener(v -> new AllAppsMenu(getContext()).showPopupWindow(v));
        }
    }

    /**
     * Connects the box to the list it filters and the grid that shows that list; appsView is the
     * drawer holding them, or null where the box serves another app list.
     */
    public void initialize(AlphabeticalAppsList apps, RecyclerView appsRecyclerView, AllAppsContainerView appsView) {
        mApps = apps;
        mAppsRecyclerView = appsRecyclerView;
        if (appsView != null) {
            // In the drawer a tap on the box opens the search panel, revealed from the box's
            // middle.
            mSearchInput.setFocusableInTouchMode(false);
            mSearchInput.setOnClickListener(v -> {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                Launcher.getLauncher(getContext()).showSearchView(location[0] + v.getWidth() / 2);
            });
        }
    }

    /** The box of the app multi-select overlay: typed text filters its grid; it has no menu. */
    public void setSelectSearchStyle(boolean selectSearchStyle) {
        View menuButton = findViewById(R.id.iv_all_apps_menu);
        if (menuButton != null) {
            menuButton.setVisibility(selectSearchStyle ? GONE : VISIBLE);
        }
    }

    /** Clears the typed text, so every app shows again. */
    public void emptySearch() {
        mSearchInput.setText("");
    }

    public EditText getInputView() {
        return mSearchInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mApps == null) {
            return;
        }
        String query = s.toString().trim();
        AllAppsGridAdapter adapter = mAppsRecyclerView.getAdapter() instanceof AllAppsGridAdapter
                ? (AllAppsGridAdapter) mAppsRecyclerView.getAdapter() : null;
        if (query.isEmpty()) {
            if (adapter != null) {
                adapter.setLastSearchQuery(null);
            }
            mApps.setOrderedFilter(null);
            return;
        }
        ArrayList<ComponentKey> results = new ArrayList<>();
        for (AppInfo info : mApps.getApps()) {
            if (matches(info.title, query)) {
                results.add(info.toComponentKey());
            }
        }
        if (adapter != null) {
            adapter.setLastSearchQuery(query);
        }
        mApps.setOrderedFilter(results);
        mAppsRecyclerView.scrollToPosition(0);
    }

    /** Whether a word of the title starts with the query, case ignored. */
    private static boolean matches(CharSequence title, String query) {
        if (title == null) {
            return false;
        }
        String lowerTitle = title.toString().toLowerCase();
        String lowerQuery = query.toLowerCase();
        int index = lowerTitle.indexOf(lowerQuery);
        while (index >= 0) {
            if (index == 0 || !Character.isLetterOrDigit(lowerTitle.charAt(index - 1))) {
                return true;
            }
            index = lowerTitle.indexOf(lowerQuery, index + 1);
        }
        return false;
    }
}
