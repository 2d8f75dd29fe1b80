/*
 * Feeds the adapter items of an AlphabeticalAppsList to a RecyclerView grid, and hands itself to
 * that list when built. The span lookup gives cell types one column and every other item the whole
 * row. onCreateViewHolder makes one of three views: an icon wired to the listeners, the
 * set-default layout, or a plain text row built in code. onBindViewHolder then fills that view
 * from the item at the position. Set the row height and search query before the views that read
 * them are created or bound.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.anim.SpringAnimationHandler;

import java.util.List;

import newer.galaxya.launcher.R;

/**
 * Binds the items of an AlphabeticalAppsList to the drawer grid. View types are single bits so a
 * mask can test a group of them: apps, predicted, pinned, folder and category items fill one cell
 * each; headers, dividers, letter rows and the search rows fill a whole row.
 */
public class AllAppsGridAdapter extends RecyclerView.Adapter<AllAppsGridAdapter.ViewHolder> {
    public static final int VIEW_TYPE_ICON = 2;
    public static final int VIEW_TYPE_PREDICTION_ICON = 4;
    public static final int VIEW_TYPE_EMPTY_SEARCH = 8;
    public static final int VIEW_TYPE_SEARCH_MARKET = 16;
    public static final int VIEW_TYPE_SEARCH_MARKET_DIVIDER = 32;
    public static final int VIEW_TYPE_APPS_LOADING_DIVIDER = 64;
    public static final int VIEW_TYPE_SECTION_HEADER = 1024;
    public static final int VIEW_TYPE_SET_DEFAULT_HEADER = 2048;
    public static final int VIEW_TYPE_SET_DEFAULT_SPACE = 4096;
    public static final int VIEW_TYPE_SECTION_LETTER = 8192;
    public static final int VIEW_TYPE_CATEGORY_FOOTER = 16384;
    public static final int VIEW_TYPE_FOLDER = 32768;
    public static final int VIEW_TYPE_PIN_ICON = 65536;
    /** The items that take one cell of the grid. */
    public static final int VIEW_TYPE_MASK_CELL = VIEW_TYPE_ICON | VIEW_TYPE_PREDICTION_ICON
            | VIEW_TYPE_CATEGORY_FOOTER | VIEW_TYPE_FOLDER | VIEW_TYPE_PIN_ICON;

    /** Whether the view type is one of the types in the mask. */
    public static boolean isViewType(int viewType, int viewTypeMask) {
        // For example, VIEW_TYPE_PIN_ICON (65536) shares a bit with VIEW_TYPE_MASK_CELL and gives
        // true, while VIEW_TYPE_SECTION_HEADER (1024) shares none and gives false.
        return (viewType & viewTypeMask) != 0;
    }

    /** The grid of the drawer: apps fill the columns, every other row spans them all. */
    public static class AppsGridLayoutManager extends GridLayoutManager {
        public AppsGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    private final Launcher mLauncher;
    private final AlphabeticalAppsList mApps;
    private final LayoutInflater mLayoutInflater;
    private final GridLayoutManager mGridLayoutManager;
    private String mLastSearchQuery;

    public AllAppsGridAdapter(Launcher launcher, AlphabeticalAppsList apps, int numColumns) {
        mLauncher = launcher;
        mApps = apps;
        mLayoutInflater = LayoutInflater.from(launcher);
        // GridLayoutManager rejects a span count below 1, so a column count of 0 from the device
        // profile still gives a one-column grid.
        mGridLayoutManager = new AppsGridLayoutManager(launcher, Math.max(1, numColumns));
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<AlphabeticalAppsList$AdapterItem> items = mApps.getAdapterItems();
                // A position past the end of the item list is not looked up and falls through to a
                // full-row span.
                if (position < items.size() && isViewType(items.get(position).viewType, VIEW_TYPE_MASK_CELL)) {
                    return 1;
                }
                // With 4 columns, a letter row at position 0 takes all 4 spans, so the next app
                // starts a new row.
                return mGridLayoutManager.getSpanCount();
            }
        });
        apps.setAdapter(this);
        // Field initializers have already run here, whatever their place in the file. This
        // constructor starts apps with the launcher and no long-press listener; the four-argument
        // one replaces both.
        mIconClickListener = launcher;
        mIconLongClickListener = null;
    }

    /**
     * An adapter whose app icons answer taps and long presses through the given listeners, at the
     * drawer's column count.
     */
    public AllAppsGridAdapter(Launcher launcher, AlphabeticalAppsList apps,
            View.OnClickListener iconClickListener, View.OnLongClickListener iconLongClickListener) {
        // The column count is read from the device profile once. It changes later only through
        // setNumAppsPerRow.
        this(launcher, apps, launcher.getDeviceProfile().allAppsNumCols);
        mIconClickListener = iconClickListener;
        mIconLongClickListener = iconLongClickListener;
    }

    private View.OnClickListener mIconClickListener;
    private View.OnLongClickListener mIconLongClickListener;
    private final SpringAnimationHandler mSpringAnimationHandler = new SpringAnimationHandler();
    /** The height of an icon row, when a number of rows is to fill a height; else 0. */
    private int mRowHeight;

    private View.OnFocusChangeListener mIconFocusListener;

    /** Told when an app icon of the grid gains or loses the keyboard focus. */
    public void setIconFocusListener(View.OnFocusChangeListener focusListener) {
        mIconFocusListener = focusListener;
    }

    public void setNumAppsPerRow(int numAppsPerRow) {
        // Clamped to 1 like the constructor, so a count of 0 keeps a one-column grid.
        mGridLayoutManager.setSpanCount(Math.max(1, numAppsPerRow));
    }

    public SpringAnimationHandler getSpringAnimationHandler() {
        return mSpringAnimationHandler;
    }

    /** Sizes the icon rows so that rowsPerPage of them fill availableHeight. */
    public void updateRowPerPage(int rowsPerPage, int availableHeight) {
        // rowsPerPage must be positive, or the integer division throws. For example, 5 rows in
        // 1003 px gives 200 px rows, leaving 3 px. Only icons created after this call use the new
        // height.
        mRowHeight = availableHeight / rowsPerPage;
    }

    public GridLayoutManager getLayoutManager() {
        return mGridLayoutManager;
    }

    /** The query the store row searches for when the filter matches nothing. */
    public void setLastSearchQuery(String query) {
        mLastSearchQuery = query;
    }

    @Override
    public int getItemCount() {
        return mApps.getAdapterItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the list's item, so RecyclerView recycles holders only among items
        // of equal type.
        return mApps.getAdapterItems().get(position).viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Folder and category-footer items take one cell but do not match this mask, so they get
        // the plain text row below.
        if (isViewType(viewType, VIEW_TYPE_ICON | VIEW_TYPE_PREDICTION_ICON | VIEW_TYPE_PIN_ICON)) {
            BubbleTextView icon = (BubbleTextView) mLayoutInflater.inflate(R.layout.all_apps_icon, parent, false);
            icon.setOnClickListener(mIconClickListener);
            icon.setOnLongClickListener(mIconLongClickListener);
            icon.setOnFocusChangeListener(mIconFocusListener);
            icon.setLongClickable(true);
            // Prefers the fitted row height, then the profile's cell height, and falls back to
            // wrap-content when both are 0.
            int cellHeight = mRowHeight > 0 ? mRowHeight : mLauncher.getDeviceProfile().cellHeightPx;
            icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    cellHeight > 0 ? cellHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(icon);
        }
        // This layout is inflated as it is, and binding leaves it untouched.
        if (viewType == VIEW_TYPE_SET_DEFAULT_HEADER) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.all_apps_set_default_desktop, parent, false));
        }
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTextColor(mLauncher.getDeviceProfile().allAppsIconLabelColor);
        // The padding is the same for every text row, letter rows and search rows alike.
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.all_apps_row_padding);
        row.setPadding(padding, padding, padding, padding);
        if (viewType == VIEW_TYPE_EMPTY_SEARCH || viewType == VIEW_TYPE_SEARCH_MARKET) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (viewType == VIEW_TYPE_SEARCH_MARKET) {
            // The query is read when the row is tapped, not when it is created, so a recycled row
            // searches for the latest query. A null query searches for an empty string.
            row.setOnClickListener(v -> mLauncher.startActivitySafely(v, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?c=apps&q=" + Uri.encode(mLastSearchQuery == null ? "" : mLastSearchQuery))), null));
        }
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<AlphabeticalAppsList$AdapterItem> items = mApps.getAdapterItems();
        AlphabeticalAppsList$AdapterItem item = items.get(position);
        // The switch matches exact values, not masks, so a type that combined bits would reach the
        // default case.
        switch (item.viewType) {
            case VIEW_TYPE_ICON:
            case VIEW_TYPE_PREDICTION_ICON:
            case VIEW_TYPE_PIN_ICON:
                ((BubbleTextView) holder.itemView).applyFromApplicationInfo(item.appInfo);
                // The selected state is written on every bind, including false, so a recycled icon
                // does not keep the last app's highlight.
                holder.itemView.setSelected(mApps.mIsSelectSearch
                        && mApps.getSelectedInfos().contains(item.appInfo));
                break;
            case VIEW_TYPE_SECTION_HEADER: {
                // The header names the block of the apps that follow it.
                String section = position + 1 < items.size() ? items.get(position + 1).sectionName : null;
                // A following section named "3" gives the pinned title. Otherwise the title
                // depends on whether select-search is on.
                int title = "3".equals(section) ? R.string.all_apps_pinned_apps
                        : mApps.mIsSelectSearch ? R.string.all_apps_selected_apps : R.string.all_apps_recent_apps;
                ((TextView) holder.itemView).setText(title);
                break;
            }
            case VIEW_TYPE_SECTION_LETTER: {
                // A letter row shows the section name of the item after it, and shows no text when
                // it is the last item.
                String section = position + 1 < items.size() ? items.get(position + 1).sectionName : null;
                ((TextView) holder.itemView).setText(section);
                break;
            }
            case VIEW_TYPE_FOLDER:
                ((TextView) holder.itemView).setText(item.folderInfo.title);
                break;
            case VIEW_TYPE_EMPTY_SEARCH:
                ((TextView) holder.itemView).setText(holder.itemView.getResources().getString(
                        R.string.all_apps_no_search_results, mLastSearchQuery == null ? "" : mLastSearchQuery));
                break;
            case VIEW_TYPE_SEARCH_MARKET:
                ((TextView) holder.itemView).setText(R.string.all_apps_search_market_message);
                break;
            case VIEW_TYPE_SET_DEFAULT_HEADER:
                break;
            default:
                ((TextView) holder.itemView).setText(null);
                break;
        }
    }
}
