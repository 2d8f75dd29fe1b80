/*
 * The constructor that takes a context and a list sets every field but callback, which the owner
 * assigns to receive taps. Positions travel as view tags: onBindViewHolder stores each one, and
 * onClick hands it back. Local thumbnails are decoded at reduced size and reused through the
 * cache, while remote previews load through Glide.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeria.RenmeRiaEdit;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The DIY editor's pick list of StickerItems: backgrounds or the stickers of a tab. An entry shows
 * its downloaded picture (kept in thumbCache) or else its preview URL; a tap goes to callback
 * with the entry's position.
 */
public final class RenmeRiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public DiyEditCallback callback;
    public Context context;
    public ArrayList items;
    /**
     * LruCache counts entries here, so at most 12 thumbnails are kept, keyed by local path.
     */
    public LruCache<String, Bitmap> thumbCache;
    public LayoutInflater inflater;

    public RenmeRiaAdapter() {
    }

    public RenmeRiaAdapter(RenmeRiaEdit context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.thumbCache = new LruCache<>(12);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.image_pick_item, parent, false);
        itemView.setOnClickListener(this);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerItem item = (StickerItem) items.get(position);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.image_pick_item);
        holder.itemView.setTag(position);
        // A path that no longer names a file falls back to the preview URL.
        if (item.localPath != null && new File(item.localPath).isFile()) {
            Bitmap thumb = thumbCache.get(item.localPath);
            if (thumb == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side; a 1080x1920 file becomes 270x480.
                options.inSampleSize = 4;
                thumb = BitmapFactory.decodeFile(item.localPath, options);
                // A failed decode is not cached, so it is tried again on the next bind, and the
                // image is cleared.
                if (thumb != null) {
                    thumbCache.put(item.localPath, thumb);
                }
            }
            image.setImageBitmap(thumb);
        } else {
            Glide.with(context).load(FeedUrls.of(item.previewUrl)).placeholder(R.drawable.edit_page_wallpaper_choosing_stay_tuned).into(image);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped until a callback is set.
        if (callback != null) {
            callback.onItemClick((Integer) view.getTag());
        }
    }
}
