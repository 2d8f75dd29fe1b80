package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ThemeInfo;

/**
 * The online themes by category: one row per category of the saved theme feed, with its number of
 * themes, in feed order. A tap on a category lists its themes under it (a second tap folds them
 * again); a tap on a theme opens its download screen with the theme under "theme_data". The theme
 * in use (setApply) is marked applied.
 */
public class ThemeCategoryView extends TabView {
    public RecyclerView recyclerView;
    public final LinkedHashMap<String, ArrayList<ThemeInfo>> categories = new LinkedHashMap<>();
    public String openCategory;
    public String applyPackage;
    final ArrayList<Object> mRows = new ArrayList<>();
    private final RowAdapter mAdapter = new RowAdapter();

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        update();
    }

    @Override
    public void setApply(String packageName) {
        applyPackage = packageName;
        for (ArrayList<ThemeInfo> themes : categories.values()) {
            for (ThemeInfo theme : themes) {
                theme.applied = TextUtils.equals(theme.packageName, packageName);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Regroups the saved feed by category; themes without one are left out. */
    @Override
    public void update() {
        categories.clear();
        for (ThemeInfo theme : ThemeConfigService.loadThemes(getContext())) {
            if (TextUtils.isEmpty(theme.category)) {
                continue;
            }
            theme.applied = TextUtils.equals(theme.packageName, applyPackage);
            ArrayList<ThemeInfo> themes = categories.get(theme.category);
            if (themes == null) {
                themes = new ArrayList<>();
                categories.put(theme.category, themes);
            }
            themes.add(theme);
        }
        if (!categories.containsKey(openCategory)) {
            openCategory = null;
        }
        buildRows();
    }

    /** Opens a category's themes, or folds them when it is already open. */
    public void toggleCategory(String category) {
        openCategory = TextUtils.equals(openCategory, category) ? null : category;
        buildRows();
    }

    void openTheme(ThemeInfo theme) {
        Intent intent = new Intent().setClassName(getContext(), "com.welrovan.theme.store.ThemeDownloadActivity");
        intent.putExtra("theme_data", theme);
        getContext().startActivity(intent);
    }

    private void buildRows() {
        mRows.clear();
        for (Map.Entry<String, ArrayList<ThemeInfo>> entry : categories.entrySet()) {
            mRows.add(entry.getKey());
            if (TextUtils.equals(entry.getKey(), openCategory)) {
                mRows.addAll(entry.getValue());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Rows are category names (String) and the open category's themes (ThemeInfo). */
    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewType == 0 ? 14 : 10,
                    getResources().getDisplayMetrics());
            row.setPadding(viewType == 0 ? padding : padding * 3, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == 0 ? 17 : 15);
            row.setTypeface(viewType == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            Object item = mRows.get(position);
            if (item instanceof String) {
                String category = (String) item;
                row.setText(category + " (" + categories.get(category).size() + ")");
                row.setOnClickListener(view -> toggleCategory(category));
            } else {
                ThemeInfo theme = (ThemeInfo) item;
                row.setText(theme.applied ? theme.name + " \u2713" : theme.name);
                row.setOnClickListener(view -> openTheme(theme));
            }
        }
    }
}
