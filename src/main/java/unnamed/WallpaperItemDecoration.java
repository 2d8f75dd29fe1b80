package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import newer.galaxya.launcher.R;

/**
 * Gaps between the cells of a wallpaper grid of {@code columns} columns and along its edges, the
 * store's item spacing wide (lib_theme_item_space_padding of the grid's own view).
 */
public final class WallpaperItemDecoration extends RecyclerView.ItemDecoration {
    private final GridSpacingDecoration mSpacing;

    public WallpaperItemDecoration(int columns, View owner) {
        mSpacing = new GridSpacingDecoration(columns,
                owner.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        mSpacing.getItemOffsets(outRect, view, parent, state);
    }
}
