package unnamed;

import java.util.HashMap;

import newer.galaxya.launcher.R;

/**
 * Root tags of the widget SDK's data-bound layouts, mapped to their layout ids.
 */
public final class LayoutIdLookup {

    public static final HashMap<String, Integer> ids = new HashMap<>(3);

    static {
        ids.put("layout/libs_widget_themes_item_layout_0", R.layout.libs_widget_themes_item_layout);
        ids.put("layout/widget_sdk_clock_widget_layout_0", R.layout.widget_sdk_clock_widget_layout);
        ids.put("layout/widget_sdk_custom_text_clock_layout_0", R.layout.widget_sdk_custom_text_clock_layout);
    }

    private LayoutIdLookup() {
    }
}
