/*
 * Recycler view holder with public slots for a body view, two icons and a title; the constructor
 * leaves them null, so they must be assigned before use.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconItemViewHolder extends RecyclerView.ViewHolder {
    public View bodyView;
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public TextView title;

    public IconItemViewHolder(View view) {
        super(view);
    }
}
