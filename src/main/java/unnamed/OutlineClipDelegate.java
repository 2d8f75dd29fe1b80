package unnamed;

import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Clips a layout to its outline unless compat clipping is in use.
 */
public final class OutlineClipDelegate extends ClipDelegate {

  public OutlineClipDelegate(FrameLayout storyView) {
    // The outline provider is installed once, at construction, and reads this delegate.
    installOutlineProvider(storyView);
  }

  /**
   * Attaches custom outline provider to the view.
   *
   * @param view view to attach the provider.
   */
  private void installOutlineProvider(View view) {
    ViewOutlineProvider outlineProvider =
        new ClipOutlineProvider(this);
    view.setOutlineProvider(outlineProvider);
  }


  /**
   * Either enables or disables clipping the contents outside the outline.
   *
   * @param storyView the layout to update.
   */
  @Override
  public final void updateClipOutline(FrameLayout storyView) {
    // Clips to the outline only when compatClipping is false. Compat mode needs a full redraw,
    // while outline mode only needs the outline recomputed.
    storyView.setClipToOutline(!isClipEnabled());
    if (isClipEnabled()) {
      storyView.invalidate();
    } else {
      storyView.invalidateOutline();
    }
  }


  /**
   * Returns the clipping flag of this delegate.
   *
   * @return true if outline clipping is turned off, false otherwise.
   */
  @Override
  public final boolean isClipEnabled() {
    return compatClipping;
  }
}
