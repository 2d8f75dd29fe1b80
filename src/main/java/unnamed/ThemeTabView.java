package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.welrovan.theme.store.TabView;

import newer.galaxya.launcher.R;

/**
 * Root view of a store page fragment ({@code pageType} 1 is the theme page). It holds the page's
 * shared controls, a spinner and a test-mode switch, both hidden until a page shows them; the
 * fragment inflates its own layout into it.
 */
public class ThemeTabView extends TabView {
    public final int pageType;

    public ThemeTabView(Context context, int pageType) {
        super(context);
        this.pageType = pageType;
        LayoutInflater.from(context).inflate(R.layout.store_tab_page, this, true);
    }
}
