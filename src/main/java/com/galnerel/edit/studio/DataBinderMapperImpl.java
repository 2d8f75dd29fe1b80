package com.galnerel.edit.studio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import newer.galaxya.launcher.R;

import unnamed.IconEditorBinding;
import unnamed.LibHomeActivityLayoutBinding;

/**
 * Maps the Icon Studio's data-bound layouts to their bindings. The root view's tag must be the
 * layout's "layout/<name>_0" string; any other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // Numbering starts at 1, since SparseIntArray.get returns 0 for an absent key.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_home_activity_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/lib_home_activity_layout_0".equals(tag)) {
                    return new LibHomeActivityLayoutBinding(view);
                }
                throw new IllegalArgumentException("The tag for lib_home_activity_layout is invalid. Received: " + tag);
            default:
                if ("layout/activity_main_0".equals(tag)) {
                    return new IconEditorBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/lib_home_activity_layout_0".equals(tag)) {
            return R.layout.lib_home_activity_layout;
        }
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
