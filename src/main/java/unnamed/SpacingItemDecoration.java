package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: {@code spacing} pixels between columns and rows and at the grid's edges.
 * Each cell of a row gets its share of the horizontal gaps, so all cells keep the same width.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public SpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int columns = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % columns;
        // With 2 columns and 12 px: the left cell gets 12 px left and 6 px right, the right cell
        // 6 px left and 12 px right.
        outRect.left = mSpacing - column * mSpacing / columns;
        outRect.right = (column + 1) * mSpacing / columns;
        if (position < columns) {
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing;
    }
}
