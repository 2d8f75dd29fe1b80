/*
 * Groups the items a subclass loads into categories and shows them as rows in a RecyclerView.
 * update() rebuilds the category map from loadItems(). toggleCategory() changes which category is
 * open. Both end in buildRows(), which rewrites the flat row list and notifies the adapter.
 * RowAdapter reads mRows and categories directly, so the rows always match the last buildRows().
 * Subclasses supply the items, their category, their row text and what opening one does.
 */
package com.welrovan.theme.store;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A store page of feed items by category: one row per category of the saved feed, with its number
 * of items, in feed order. A tap on a category lists its items under it (a second tap folds them
 * again); a tap on an item opens it. Items without a category are left out.
 */
public abstract class CategoryTabView<T> extends TabView {
    public RecyclerView recyclerView;
    /**
     * A LinkedHashMap keeps the categories in the order their first item appears in the feed.
     */
    public final LinkedHashMap<String, ArrayList<T>> categories = new LinkedHashMap<>();
    /**
     * The one expanded category, or null when all are folded.
     */
    public String openCategory;
    /**
     * Category headers, each followed by its items when it is the open one. For example, A with
     * two items and B with one item, with B open, give the rows A, B, b1.
     */
    final ArrayList<Object> mRows = new ArrayList<>();
    final RowAdapter mAdapter = new RowAdapter();

    public CategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The saved feed's items, in feed order. */
    abstract List<T> loadItems();

    /**
     * A null or empty result leaves the item out of every category.
     */
    abstract String categoryOf(T item);

    abstract CharSequence rowText(T item);

    abstract void open(T item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The rows are built here once, so the page shows the saved feed without waiting for an
        // outside update().
        update();
    }

    /** Regroups the saved feed by category. */
    @Override
    public void update() {
        categories.clear();
        for (T item : loadItems()) {
            String category = categoryOf(item);
            if (TextUtils.isEmpty(category)) {
                continue;
            }
            ArrayList<T> items = categories.get(category);
            if (items == null) {
                items = new ArrayList<>();
                categories.put(category, items);
            }
            items.add(item);
        }
        // A category that has left the feed is closed, so buildRows never looks for items under a
        // missing key.
        if (!categories.containsKey(openCategory)) {
            openCategory = null;
        }
        buildRows();
    }

    /** Opens a category's items, or folds them when it is already open. */
    public void toggleCategory(String category) {
        // Tapping the open category again gives null and folds it. Tapping another category
        // replaces the open one, so at most one category is open.
        openCategory = TextUtils.equals(openCategory, category) ? null : category;
        buildRows();
    }

    private void buildRows() {
        mRows.clear();
        for (Map.Entry<String, ArrayList<T>> entry : categories.entrySet()) {
            mRows.add(entry.getKey());
            if (TextUtils.equals(entry.getKey(), openCategory)) {
                mRows.addAll(entry.getValue());
            }
        }
        // The whole list is rebuilt with no per-row changes kept, so the adapter is told that
        // everything changed.
        mAdapter.notifyDataSetChanged();
    }

    /** Rows are category names (String) and the open category's items. */
    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a category header and type 1 an item row; onCreateViewHolder styles each
            // type differently.
            return mRows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Headers get 14dp padding on all sides. Items get 10dp, tripled to 30dp on the left,
            // which indents them under their category.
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
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            Object item = mRows.get(position);
            if (item instanceof String) {
                String category = (String) item;
                // Every header string is a key of categories, so the lookup finds its list, for
                // example "Nature (3)".
                row.setText(category + " (" + categories.get(category).size() + ")");
                row.setOnClickListener(view -> toggleCategory(category));
            } else {
                T entry = (T) item;
                row.setText(rowText(entry));
                row.setOnClickListener(view -> open(entry));
            }
        }
    }
}
