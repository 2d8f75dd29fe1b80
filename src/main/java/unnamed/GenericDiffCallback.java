package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells the texture list's rows apart: two TextureItems are the same row when their names match,
 * and then show the same image.
 */
public final class GenericDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public GenericDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return ((TextureItem) oldItem).name.equals(((TextureItem) newItem).name);
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        return oldItem.equals(newItem);
    }
}
