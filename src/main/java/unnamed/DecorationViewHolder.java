/*
 * Holds one decoration row, whose item view is the ImageView itself, kept in a field for setting
 * the row's image.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A decoration row: the decoration's image. */
public final class DecorationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public DecorationViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
