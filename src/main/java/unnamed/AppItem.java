package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the kid zone lists it.
 */
public final class AppItem {
    public String label;
    public String packageName;
    public Drawable icon;
    public boolean selected;
}
