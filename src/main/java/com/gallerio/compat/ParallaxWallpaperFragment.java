/*
 * Shows one page of wallpapers, chosen by filterMode. Mode 1 keeps every item, 2 keeps types 1 and
 * 4, and 4 keeps type 2. Any other value, as the mine page's 8, ignores the given items and parses
 * a JSON list from the "pref_mine_wallpaper_data" preference instead. Callers may push items and
 * load states before the view exists: both are kept in fields and applied in onViewCreated once
 * viewCreated is set. filterWallpapers and onViewCreated hand the recycler a copy sorted with
 * oldestComparator.
 */
package com.gallerio.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.OrderComparator;
import unnamed.SortComparator;

public class ParallaxWallpaperFragment extends Fragment {

    public View rootView;
    public View loadingContainer;
    public ImageView loadingImage;
    public ImageView errorImage;
    public WallpaperRecyclerView recyclerView;
    /**
     * The items this page holds; filterWallpapers replaces them, and they can be filled before the
     * view exists.
     */
    public final ArrayList wallpapers = new ArrayList();
    public boolean sortAscending = true;
    public boolean viewCreated = false;
    /**
     * Load states handled by setLoadState are: -1 all loading views hidden, 0 loading, 1 error
     * image shown, 2 hidden with the loading image background cleared.
     */
    public int loadState = -1;
    public int filterMode = 1;
    /**
     * Both comparators are made with 13; setSortAscending(true) picks newestComparator and false
     * picks oldestComparator.
     */
    public final OrderComparator oldestComparator = new OrderComparator(13);
    public final SortComparator newestComparator = new SortComparator(13);
    /** Prime marks of the mine list ("p_preferences_name"), opened once for every fragment. */
    public static SharedPreferences primePreferences;

    public final void setSortAscending(boolean ascending) {
        // Does nothing when the order is unchanged, so repeated calls do not sort again.
        if (ascending != this.sortAscending) {
            this.sortAscending = ascending;
            ArrayList items = this.wallpapers;
            if (!items.isEmpty()) {
                // This sorts the held list in place, but the next filterWallpapers call hands the
                // recycler a copy in oldestComparator order.
                Collections.sort(items, this.sortAscending ? this.newestComparator : this.oldestComparator);
            }
            if (this.viewCreated) {
                this.recyclerView.setWallpaperItems(items);
            }
        }
    }

    public final void setLoadState(int state) {
        this.loadState = state;
        // Before the view exists, only the field is stored; onViewCreated replays it.
        if (this.viewCreated) {
            if (state == 0) {
                this.loadingContainer.setVisibility(View.VISIBLE);
                this.loadingImage.setVisibility(View.VISIBLE);
                this.errorImage.setVisibility(View.GONE);
            } else if (state == -1) {
                this.loadingContainer.setVisibility(View.GONE);
                this.loadingImage.setVisibility(View.GONE);
                this.errorImage.setVisibility(View.GONE);
            } else if (state == 2) {
                this.loadingContainer.setVisibility(View.GONE);
                this.loadingImage.setVisibility(View.GONE);
                this.loadingImage.setBackgroundDrawable(null);
                this.errorImage.setVisibility(View.GONE);
            } else if (state == 1) {
                this.loadingContainer.setVisibility(View.VISIBLE);
                this.loadingImage.setVisibility(View.GONE);
                // States 1 and 2 both drop the loading image's background drawable; state 0 keeps
                // it.
                this.loadingImage.setBackgroundDrawable(null);
                this.errorImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Synchronized on the fragment, so two fills cannot interleave their clear and add steps. A
     * null argument keeps the current list, but the view is still refreshed from it.
     */
    public final synchronized void filterWallpapers(ArrayList wallpapers) {
        if (wallpapers != null) {
            this.wallpapers.clear();
            if (this.filterMode == 1) {
                this.wallpapers.addAll(wallpapers);
            } else if (this.filterMode == 2) {
                Iterator it = wallpapers.iterator();
                while (it.hasNext()) {
                    WallpaperItem wallpaperItem = (WallpaperItem) it.next();
                    if (wallpaperItem.type == 1 || wallpaperItem.type == 4) {
                        this.wallpapers.add(wallpaperItem);
                    }
                }
            } else if (this.filterMode == 4) {
                Iterator it2 = wallpapers.iterator();
                while (it2.hasNext()) {
                    WallpaperItem wallpaperItem2 = (WallpaperItem) it2.next();
                    if (wallpaperItem2.type == 2) {
                        this.wallpapers.add(wallpaperItem2);
                    }
                }
            } else {
                // Any other mode reads the mine list from the default preferences; the passed
                // items are not used.
                String primeItems;
                int i;
                try {
                    // Any exception, such as a malformed or missing stored list, is swallowed,
                    // which leaves the list empty because it was already cleared.
                    this.wallpapers.addAll((ArrayList) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_mine_wallpaper_data", ""),
                            new TypeToken<ArrayList<WallpaperItem>>() { }.getType()));
                    if (!this.wallpapers.isEmpty()) {
                        // Sorted before the prime marks are set, in the same order the view will
                        // show.
                        Collections.sort(this.wallpapers, this.oldestComparator);
                        Context context = getContext();
                        // Opened lazily with this fragment's context and kept in the static field
                        // for all instances; mode 0 is Context.MODE_PRIVATE.
                        if (primePreferences == null) {
                            primePreferences = context.getSharedPreferences("p_preferences_name", 0);
                        }
                        primeItems = primePreferences.getString("mine_prime_wallpapers", "");
                        if (!TextUtils.isEmpty(primeItems)) {
                            for (i = 0; i < this.wallpapers.size(); i++) {
                                // An item is marked when its name followed by ";" occurs anywhere
                                // in the stored string; for example, with "ab;cd;" stored, the
                                // item named "cd" is marked.
                                if (primeItems.contains(((WallpaperItem) this.wallpapers.get(i)).name + ";")) {
                                    ((WallpaperItem) this.wallpapers.get(i)).isPrime = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        if (this.wallpapers != null && this.viewCreated) {
            // A sorted copy goes to the recycler, so the held list keeps its own order.
            List arrayList = new ArrayList(this.wallpapers);
            Collections.sort(arrayList, this.oldestComparator);
            this.recyclerView.setWallpaperItems((ArrayList) arrayList);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is kept and reused when the fragment's view is created again;
        // attachToRoot is false because the container attaches it.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.parallax_wallpaper_fragment, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.loadingContainer = this.rootView.findViewById(R.id.loadding_container);
        this.loadingImage = (ImageView) this.rootView.findViewById(R.id.loadding);
        this.errorImage = (ImageView) this.rootView.findViewById(R.id.network_error);
        this.recyclerView = (WallpaperRecyclerView) this.rootView.findViewById(R.id.wallpaper_view);
        // A tapped wallpaper opens its preview; the mine list's own thumbnails are shown there.
        this.recyclerView.setExtraWallpaperListener((itemView, item) ->
                PreviewActivity.start(itemView.getContext(), item, this.filterMode == 8));
        // Set before the replay below, so that setLoadState touches the views instead of only
        // storing the state.
        this.viewCreated = true;
        if (this.wallpapers != null) {
            List arrayList = new ArrayList(this.wallpapers);
            Collections.sort(arrayList, this.oldestComparator);
            this.recyclerView.setWallpaperItems((ArrayList) arrayList);
        }
        // Applies whatever load state was set while the view did not exist.
        setLoadState(this.loadState);
    }
}
