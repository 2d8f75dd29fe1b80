/*
 * Abstract base that keeps the Context given at construction, plus a mutable actionBarHelper field
 * that stays null until something assigns it.
 */
package unnamed;

import android.content.Context;

public abstract class ContextHelper {
    public androidx.appcompat.widget.b actionBarHelper;
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
