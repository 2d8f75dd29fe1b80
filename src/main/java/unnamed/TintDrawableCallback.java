/*
 * Reacts to drawable animation events for one of two views chosen by mode. Mode 0 applies a
 * ProgressIndicatorView's pending visibility when an animation starts. Any other mode keeps a
 * MaterialCheckBox's button drawable tinted: it uses the full tint list at the start and the
 * single colour for the current state at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class TintDrawableCallback extends DrawableAnimationCallback {
    public final /* synthetic */ int mode;
    public final /* synthetic */ View view;

    public /* synthetic */ TintDrawableCallback(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        switch (mode) {
            case 0 -> {
                ProgressIndicatorView drawableWithAnimatedVisibilityChange = (ProgressIndicatorView) view;

                // The stored target visibility is applied only when the view has not asked to skip
                // the update.
                if (!drawableWithAnimatedVisibilityChange.skipVisibilityUpdate) {
                    drawableWithAnimatedVisibilityChange.setVisibility(drawableWithAnimatedVisibilityChange.targetVisibility);
                }
            }
            // The tint list is applied only when the checkbox has one; a null list leaves the
            // drawable's tint alone.
            default -> {
                final MaterialCheckBox materialCheckBox = (MaterialCheckBox) view;
                final ColorStateList materialCheckBoxButtonTintList = materialCheckBox.o;
                if (materialCheckBoxButtonTintList != null) {
                    drawable.setTintList(materialCheckBoxButtonTintList);
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(final Drawable drawable) {
        // Only mode 1 acts at the end; mode 0 and other modes do nothing here.
        switch (mode) {
            case 1 -> {
                final MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) view;
                final ColorStateList materialCheckBoxButtonTintList2 = materialCheckBox2.o;
                if (materialCheckBoxButtonTintList2 != null) {
                    // Resolves the colour for the checkbox's state s, falling back to the list's
                    // default colour when that state has no entry.
                    drawable.setTint(materialCheckBoxButtonTintList2.getColorForState(materialCheckBox2.s, materialCheckBoxButtonTintList2.getDefaultColor()));
                }
            }
        }
    }
}
