package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells the decoration list's rows apart: two items are the same row when their image names
 * match.
 */
public final class DecorationDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public DecorationDiffCallback(int kind) {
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
