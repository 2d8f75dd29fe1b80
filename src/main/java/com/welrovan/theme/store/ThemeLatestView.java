package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ThemeInfo;
import unnamed.ThemeLatestAdapter;

/**
 * The latest online themes: a grid of the themes of the saved theme feed, followed by a "more
 * themes" cell. The order is the sort the user chose (store_pref_file/theme_latest_sort: 0 most
 * liked first, 1 by name, 2 the feed's own order, the default). The grid reloads when
 * ThemeConfigService announces a new feed.
 */
public class ThemeLatestView extends TabView {
    public static final int DEFAULT_SORT = 2;
    public static final String SORT_PREFS = "store_pref_file";
    public static final String SORT_KEY = "theme_latest_sort";

    public RecyclerView recyclerView;
    public ThemeLatestAdapter adapter;
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    private BroadcastReceiver mConfigReceiver;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ThemeLatestAdapter(getContext(), themes);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), adapter.columns));
        recyclerView.addItemDecoration(adapter.gridSpacing);
        recyclerView.setAdapter(adapter);
        mConfigReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update();
            }
        };
        ContextCompat.registerReceiver(getContext(), mConfigReceiver,
                new IntentFilter(ThemeConfigService.ACTION_GET_THEME_CONFIG), ContextCompat.RECEIVER_NOT_EXPORTED);
        update();
    }

    @Override
    public void onDestroy() {
        if (mConfigReceiver != null) {
            getContext().unregisterReceiver(mConfigReceiver);
            mConfigReceiver = null;
        }
    }

    /** Reloads the saved feed in the chosen order. */
    @Override
    public void update() {
        ArrayList<ThemeInfo> loaded = ThemeConfigService.loadThemes(getContext());
        sortThemes(loaded, getSortMode(getContext()));
        themes.clear();
        themes.addAll(loaded);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static int getSortMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SORT_PREFS, Context.MODE_PRIVATE);
        try {
            return prefs.getInt(SORT_KEY, DEFAULT_SORT);
        } catch (ClassCastException e) {
            return DEFAULT_SORT;
        }
    }

    /** Sorts in place: 0 most liked first, 1 by name, anything else keeps the feed's order. */
    public static void sortThemes(ArrayList<ThemeInfo> list, int sortMode) {
        if (sortMode == 0) {
            Collections.sort(list, (a, b) -> Integer.compare(b.likeNum, a.likeNum));
        } else if (sortMode == 1) {
            Collections.sort(list, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
        }
    }
}
