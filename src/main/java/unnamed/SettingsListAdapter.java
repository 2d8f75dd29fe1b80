/*
 * RecyclerView adapter that shows one settings row per entry in mainTexts, each with an optional
 * subtitle and icon. Rows are inflated from the styled settings-item layout and held in a
 * TrackViewHolder tied to the PlayerControlView. Row i reads mainTexts[i], subTexts[i] and
 * iconDrawables[i], so iconDrawables must be at least as long as mainTexts. A row is laid out full
 * width only when isItemEnabled returns true for it; otherwise it gets zero size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

public final class SettingsListAdapter extends RecyclerView.Adapter {

    public final PlayerControlView playerControlView;
    public final String[] mainTexts;
    public final String[] subTexts;
    public final Drawable[] iconDrawables;

    public SettingsListAdapter(
            PlayerControlView playerControlView,
            String[] mainTexts,
            Drawable[] iconDrawables) {
        this.playerControlView = playerControlView;
        this.mainTexts = mainTexts;
        // Starts with one null per row, so every subtitle stays hidden until its entry is filled
        // in.
        this.subTexts = new String[mainTexts.length];
        this.iconDrawables = iconDrawables;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater takes the player view's context, so rows use its theme rather than the
        // parent's.
        LayoutInflater inflater = LayoutInflater.from(playerControlView.getContext());
        View view = inflater.inflate(R.layout.exo_styled_settings_list_item, parent, false);
        return new TrackViewHolder(playerControlView, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
        if (isItemEnabled(position)) {
            trackViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // A 0x0 layout keeps the row in the item count but takes up no space on screen.
            trackViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
        trackViewHolder.mainText.setText(mainTexts[position]);
        // Null subtitles and icons are hidden with GONE, and non-null ones are made VISIBLE again,
        // because holders are recycled between rows.
        if (subTexts[position] == null) {
            trackViewHolder.subText.setVisibility(View.GONE);
        } else {
            trackViewHolder.subText.setVisibility(View.VISIBLE);
            trackViewHolder.subText.setText(subTexts[position]);
        }
        if (iconDrawables[position] == null) {
            trackViewHolder.iconView.setVisibility(View.GONE);
        } else {
            trackViewHolder.iconView.setVisibility(View.VISIBLE);
            trackViewHolder.iconView.setImageDrawable(iconDrawables[position]);
        }
    }

    public boolean isItemEnabled(int position) {
        // Returns false for every position, which sends each row through the zero-size branch of
        // onBindViewHolder.
        return false;
    }

    @Override
    public int getItemCount() {
        return mainTexts.length;
    }
}
