package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The header above the recommended apps of the badge app list. */
public final class RecommendedHeaderViewHolder extends RecyclerView.ViewHolder {

    public RecommendedHeaderViewHolder(View view) {
        super(view);
    }
}
