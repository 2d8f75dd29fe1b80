package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

/**
 * The sticker category tabs of the DIY editor, one icon each (iconIds). A tap goes to listener
 * with the tab's position as the view's tag; until a listener is set taps do nothing.
 */
public final class StaticStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Which tab bar this is: 2 the static stickers, 0 the live stickers. */
    public final int kind;
    public int[] iconIds;
    public View.OnClickListener listener;
    public LayoutInflater inflater;

    public StaticStickerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.image_pick_bottom_tab_item, parent, false);
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.tab_image)).setImageResource(iconIds[position]);
        holder.itemView.setTag(position);
    }
}
