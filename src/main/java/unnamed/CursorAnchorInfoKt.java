/*
 * Adds editor bounds to a CursorAnchorInfo.Builder, converting the same rectangle for both the
 * editor bounds and the handwriting bounds.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class CursorAnchorInfoKt {
    public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, BoundsRect editorBounds) {
        return builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(RectangleMapper.toRectF(editorBounds)).setHandwritingBounds(RectangleMapper.toRectF(editorBounds)).build());
    }
}
