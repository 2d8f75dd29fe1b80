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

import com.welrovan.theme.store.config.WpaperConfigService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.WallpaperItem;

/**
 * The online wallpapers by category: one row per category of the saved wallpaper feed, with its
 * number of wallpapers, in feed order. A tap on a category lists its wallpapers under it (a second
 * tap folds them again); a tap on a wallpaper opens its preview (WallpaperSetActivity) with the
 * wallpaper under "wallpaper_data".
 */
public class WallpaperCategoryView extends TabView {
    public RecyclerView recyclerView;
    public final LinkedHashMap<String, ArrayList<WallpaperItem>> categories = new LinkedHashMap<>();
    public String openCategory;
    final ArrayList<Object> mRows = new ArrayList<>();
    private final RowAdapter mAdapter = new RowAdapter();

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /** Regroups the saved feed by category; wallpapers without one are left out. */
    @Override
    public void update() {
        categories.clear();
        for (WallpaperItem wallpaper : WpaperConfigService.loadWallpapers(getContext())) {
            if (TextUtils.isEmpty(wallpaper.category)) {
                continue;
            }
            ArrayList<WallpaperItem> wallpapers = categories.get(wallpaper.category);
            if (wallpapers == null) {
                wallpapers = new ArrayList<>();
                categories.put(wallpaper.category, wallpapers);
            }
            wallpapers.add(wallpaper);
        }
        if (!categories.containsKey(openCategory)) {
            openCategory = null;
        }
        buildRows();
    }

    /** Opens a category's wallpapers, or folds them when it is already open. */
    public void toggleCategory(String category) {
        openCategory = TextUtils.equals(openCategory, category) ? null : category;
        buildRows();
    }

    void openWallpaper(WallpaperItem wallpaper) {
        Intent intent = new Intent().setClassName(getContext(), "com.welrovan.theme.store.WallpaperSetActivity");
        intent.putExtra("wallpaper_data", wallpaper);
        getContext().startActivity(intent);
    }

    private void buildRows() {
        mRows.clear();
        for (Map.Entry<String, ArrayList<WallpaperItem>> entry : categories.entrySet()) {
            mRows.add(entry.getKey());
            if (TextUtils.equals(entry.getKey(), openCategory)) {
                mRows.addAll(entry.getValue());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Rows are category names (String) and the open category's wallpapers (WallpaperItem). */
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
                WallpaperItem wallpaper = (WallpaperItem) item;
                row.setText(wallpaper.name);
                row.setOnClickListener(view -> openWallpaper(wallpaper));
            }
        }
    }
}
