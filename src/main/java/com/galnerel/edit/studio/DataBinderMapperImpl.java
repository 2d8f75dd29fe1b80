/*
 * Turns a freshly inflated data-bound view into its binding: the layout id picks a case through a
 * lookup table, and the root view's tag must then equal that case's tag string, or the call
 * throws. getLayoutId runs the same pairs the other way, from tag to layout id. The table, the
 * switch and both sets of tag checks must be kept in step whenever a layout is added or renamed.
 */
package com.galnerel.edit.studio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import newer.galaxya.launcher.R;

import unnamed.IconEditorBinding;
import unnamed.LibHomeActivityLayoutBinding;
import unnamed.SeekbarPanelScreenImpl;
import unnamed.SeekbarPanelViewHolderImpl;
import unnamed.ShadowPanelScreen;
import unnamed.StrokePanelScreen;
import unnamed.TextureConfigScreen;

/**
 * Maps the Icon Studio's data-bound layouts to their bindings. The root view's tag must be the
 * layout's "layout/<name>_0" string; any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout id to this mapper's own case number, which the switch in getDataBinder
     * reads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Numbering starts at 1, since SparseIntArray.get returns 0 for an absent key.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_home_activity_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_logo_edit_bottom_container, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_long_shadow_bottom_container, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_shadow_bottom_container, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_stroke_bottom_container, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_texture_config_bottom_container, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_glossy_bottom_container, 8);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the table reads as 0, so it gives null at once and its view's tag is
        // never checked.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // For a layout in the table, a view without a tag is an error rather than a miss.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, a view inflated from lib_stroke_bottom_container gets case 6 and, with tag
        // "layout/lib_stroke_bottom_container_0", a StrokePanelScreen; with the shadow sheet's tag
        // instead it breaks out and reaches the throw below.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/lib_home_activity_layout_0".equals(tag)) {
                    return new LibHomeActivityLayoutBinding(view);
                }
                break;
            case 2:
                if ("layout/activity_main_0".equals(tag)) {
                    return new IconEditorBinding(view);
                }
                break;
            case 3:
                if ("layout/lib_logo_edit_bottom_container_0".equals(tag)) {
                    return new SeekbarPanelScreenImpl(view);
                }
                break;
            case 4:
                if ("layout/lib_long_shadow_bottom_container_0".equals(tag)) {
                    return new SeekbarPanelViewHolderImpl(view);
                }
                break;
            case 5:
                if ("layout/lib_shadow_bottom_container_0".equals(tag)) {
                    return new ShadowPanelScreen(view);
                }
                break;
            case 6:
                if ("layout/lib_stroke_bottom_container_0".equals(tag)) {
                    return new StrokePanelScreen(view);
                }
                break;
            case 7:
                if ("layout/lib_texture_config_bottom_container_0".equals(tag)) {
                    return new TextureConfigScreen(view);
                }
                break;
            case 8:
                // The gloss sheet uses the long shadow sheet's binding, without its switch.
                if ("layout/lib_glossy_bottom_container_0".equals(tag)) {
                    return new SeekbarPanelViewHolderImpl(view);
                }
                break;
        }
        // Reached only when the layout is known but its non-null tag is not that layout's own tag
        // string.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views.
        return null;
    }

    /**
     * Returns 0 for a null or unknown tag, since equals on a literal is false for null.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/lib_home_activity_layout_0".equals(tag)) {
            return R.layout.lib_home_activity_layout;
        }
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/lib_logo_edit_bottom_container_0".equals(tag)) {
            return R.layout.lib_logo_edit_bottom_container;
        }
        if ("layout/lib_long_shadow_bottom_container_0".equals(tag)) {
            return R.layout.lib_long_shadow_bottom_container;
        }
        if ("layout/lib_shadow_bottom_container_0".equals(tag)) {
            return R.layout.lib_shadow_bottom_container;
        }
        if ("layout/lib_stroke_bottom_container_0".equals(tag)) {
            return R.layout.lib_stroke_bottom_container;
        }
        if ("layout/lib_texture_config_bottom_container_0".equals(tag)) {
            return R.layout.lib_texture_config_bottom_container;
        }
        if ("layout/lib_glossy_bottom_container_0".equals(tag)) {
            return R.layout.lib_glossy_bottom_container;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR id is translated here; every id gives null.
        return null;
    }
}
