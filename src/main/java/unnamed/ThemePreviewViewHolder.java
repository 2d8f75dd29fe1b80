/*
 * Keeps a user theme cell's preview, title and applied mark; the constructor sets none, so they
 * stay null until assigned from outside.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One cell of the user's theme grid (mine_theme_view_item). */
public final class ThemePreviewViewHolder extends RecyclerView.ViewHolder {
    public ImageView preview;
    public TextView title;
    public RelativeLayout appliedIcon;

    public ThemePreviewViewHolder(View itemView) {
        super(itemView);
    }
}
