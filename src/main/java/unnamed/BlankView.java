package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/** A view that draws nothing. */
public final class BlankView extends k71 {

  public BlankView(Context context) {
    super(context);
  }

  /**
   * Empty override, so child views are never drawn.
   */
  @Override
  public final void dispatchDraw(Canvas canvas) {
    // Do not draw anything.
  }
}
