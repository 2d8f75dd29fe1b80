package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The grid of the 3D wallpaper store: one card a WallpaperBean of items, with its preview
 * picture, its name and a prime mark on prime wallpapers. A card is half of screenWidth wide and
 * one and a half times as high. A tap on a card goes to clickListener with the card's
 * WallpaperBean as the view's tag; while clickListener is null a tap does nothing.
 */
public final class Wallpaper3dAdapter extends RecyclerView.Adapter<Wallpaper3dAdapter.CardHolder> {
    public View.OnClickListener clickListener;
    public ItemClickCallback itemCallback;
    public Activity activity;
    public int screenWidth;
    public ArrayList items;

    public static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final View primeMark;

        CardHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.wallpaper_3d_preview);
            name = itemView.findViewById(R.id.wallpaper_3d_name);
            primeMark = itemView.findViewById(R.id.wallpaper_3d_prime);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(activity).inflate(R.layout.wallpaper_3d_item, parent, false);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        WallpaperBean wallpaper = (WallpaperBean) items.get(position);
        holder.name.setText(wallpaper.name);
        holder.primeMark.setVisibility(wallpaper.prime ? View.VISIBLE : View.GONE);
        if (screenWidth > 0) {
            holder.preview.getLayoutParams().height = screenWidth * 3 / 4;
        }
        Glide.with(activity).load(FeedUrls.of(wallpaper.preview)).into(holder.preview);
        holder.itemView.setTag(wallpaper);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }
}
