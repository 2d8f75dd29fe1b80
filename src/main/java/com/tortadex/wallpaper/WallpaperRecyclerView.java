/*
 * Shows wallpaper items in a two-column grid whose adapter reads straight from wallpaperItems.
 * setWallpaperItems refills that list and redraws every card. Each card loads the item's preview
 * picture, shows a prime mark when either prime flag is set, and reports a tap to whatever
 * listener is set at the moment of the tap.
 */
package com.tortadex.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.ExtraWallpaperListener;

/**
 * Grid of live and parallax wallpapers, two a row: each card shows the wallpaper's preview
 * picture and a prime mark for a prime wallpaper; a tap goes to the owner's listener.
 */
public class WallpaperRecyclerView extends RecyclerView {
    /**
     * Owned by this view and read by the adapter on every bind; a change made here directly needs
     * a notify call on the adapter before it shows.
     */
    public final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    public ExtraWallpaperListener extraWallpaperListener;

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
        setAdapter(new ItemAdapter());
    }

    /** Shows a copy of items, in their order. */
    public void setWallpaperItems(ArrayList items) {
        // The caller's list is copied, so its later changes do not show until this method runs
        // again.
        wallpaperItems.clear();
        wallpaperItems.addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    public void setExtraWallpaperListener(ExtraWallpaperListener listener) {
        extraWallpaperListener = listener;
    }

    final class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parallax_wallpaper_item, parent, false);
            // The anonymous subclass is there because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            WallpaperItem item = wallpaperItems.get(position);
            ImageView preview = holder.itemView.findViewById(R.id.wallpaper_preview);
            Glide.with(preview).load(item.previewUrl).into(preview);
            // The mark is set both ways on every bind, because a recycled card would otherwise
            // keep the previous item's mark.
            holder.itemView.findViewById(R.id.wallpaper_prime).setVisibility(item.prime || item.isPrime ? VISIBLE : GONE);
            // The listener is read when the tap happens, so one set after binding still works;
            // with none set, a tap does nothing.
            holder.itemView.setOnClickListener(view -> {
                if (extraWallpaperListener != null) {
                    extraWallpaperListener.onWallpaperClick(view, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return wallpaperItems.size();
        }
    }
}
