/*
 * Wraps one texture row whose whole item view is an ImageView, kept in a field so binding needs no
 * lookup.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A texture row: the texture's image. */
public final class TextureViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public TextureViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
