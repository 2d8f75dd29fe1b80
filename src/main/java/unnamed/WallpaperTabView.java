package unnamed;

import android.content.Context;

import com.welrovan.theme.store.TabView;

/** Root view of the wallpaper page fragment; the fragment inflates its layout into it. */
public class WallpaperTabView extends TabView {
    public WallpaperTabView(Context context) {
        super(context);
    }
}
