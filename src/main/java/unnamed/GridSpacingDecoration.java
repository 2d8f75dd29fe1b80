package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of {@code spacing} pixels between the cells of a grid of {@code columns} columns. With
 * {@code includeEdge} 1 the same gap also runs along the grid's outer edges; with 0 the cells touch
 * the edges. Each cell gets its share of the gaps, so all cells keep the same width.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mColumns;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingDecoration(int columns, int spacing, int includeEdge) {
        mColumns = Math.max(columns, 1);
        mSpacing = spacing;
        mIncludeEdge = includeEdge != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mColumns;
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mColumns;
            outRect.right = (column + 1) * mSpacing / mColumns;
            if (position < mColumns) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mColumns;
            outRect.right = mSpacing - (column + 1) * mSpacing / mColumns;
            if (position >= mColumns) {
                outRect.top = mSpacing;
            }
        }
    }
}
