/*
 * Builds each grid cell in code as a vertical LinearLayout holding an image over a label, then
 * fills it from the WallpaperItem at the bound position. Binding finds the views by child order:
 * child 0 is the image and child 1 the label. The click handler reads WallpaperLatestView's select
 * mode when the tap happens, not at bind time, and casts context to Activity, so the adapter must
 * be built with an Activity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.WallpaperItem;

/**
 * The cells of the online wallpaper grid: the thumbnail with the name under it. A tap in select
 * mode (WallpaperLatestView.selectMode) hands the preview and download URLs back to the calling
 * screen with RESULT_OK and closes it; otherwise the wallpaper's preview (WallpaperSetActivity)
 * opens with it under "wallpaper_data", for result with request code 1.
 */
public final class WallpaperGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Typed as Object, but onBindViewHolder casts every element to WallpaperItem, so each entry
     * must be one.
     */
    public final List<Object> items;

    public WallpaperGridAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The thumbnail height is fixed at 160 dp converted to pixels; at a display density of 2.0
        // that is 320 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                context.getResources().getDisplayMetrics());
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(thumb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract;
        // it keeps no view references, and binding reads them from the cell's children.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperItem wallpaper = (WallpaperItem) items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        Glide.with(context).load(wallpaper.thumbUrl).into((ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(wallpaper.name);
        // The listener is set again on every bind, so a recycled cell's click always uses the item
        // it now shows.
        cell.setOnClickListener(view -> {
            if (WallpaperLatestView.getSelectMode()) {
                Intent result = new Intent();
                // The preview extra carries the thumbnail URL and the download extra the full
                // image URL.
                result.putExtra("extra_wallpaper_preview_url", wallpaper.thumbUrl);
                result.putExtra("extra_wallpaper_download_url", wallpaper.imageUrl);
                ((Activity) context).setResult(Activity.RESULT_OK, result);
                ((Activity) context).finish();
            } else {
                Intent intent = new Intent().setClassName(context, "com.welrovan.theme.store.WallpaperSetActivity");
                intent.putExtra("wallpaper_data", wallpaper);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });
    }
}
