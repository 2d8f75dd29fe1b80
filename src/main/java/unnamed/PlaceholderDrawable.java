package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/** The plain grey shown in place of a theme preview that is loading or could not be loaded. */
public final class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(Context context) {
        super(0xFFE0E0E0);
    }
}
