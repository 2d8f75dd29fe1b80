/*
 * Maps this module's twelve data-bound layouts to their generated binding classes for the data
 * binding library. A static table turns each R.layout id into a local index from 1 to 12. The
 * single-view getDataBinder looks up that index, checks that the root view carries the exact
 * "layout/<name>_0" tag for it, and builds the matching binding. getLayoutId runs the reverse path
 * from a tag string to an R.layout id. collectDependencies returns four further mappers, which the
 * library consults alongside this one.
 */
package com.android.wallpaper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BindingChecks;
import unnamed.BindingErrors;
import unnamed.ColorPickerHueBottomLayoutBinding;
import unnamed.ColorSchemeDialogTestLayoutBinding;
import unnamed.ColorSchemeDialogTestLayoutItemBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.DialogDownloadProgressBinding;
import unnamed.IconBackLayoutItemBinding;
import unnamed.IconDecLayoutItemBinding;
import unnamed.IconDecLocationBottomLayoutBinding;
import unnamed.IconMaskLayoutItemBinding;
import unnamed.IconPackEditItemBinding;
import unnamed.IconShadowEditBottomLayoutBinding;
import unnamed.IconShapeEditItemBinding;
import unnamed.IconStrokeEditItemBinding;
import unnamed.PathUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are local indices from 1 to 12. SparseIntArray.get returns
     * 0 for a missing key, so callers treat any value <= 0 as a layout that is not in this table.
     * Each index must match a case in the single-view getDataBinder.
     */
    public static final SparseIntArray layoutIds;
    
    static {
        // The capacity of 12 equals the number of puts below, so the array never has to grow.
        // Adding a layout takes three matching edits: a put here, a case in getDataBinder, and a
        // tag in getLayoutId.
        layoutIds = new SparseIntArray(12);
        layoutIds.put(R.layout.color_picker_hue_bottom_layout, 1);
        layoutIds.put(R.layout.color_scheme_dialog_test_layout, 2);
        layoutIds.put(R.layout.color_scheme_dialog_test_layout_item, 3);
        layoutIds.put(R.layout.dialog_download_progress, 4);
        layoutIds.put(R.layout.icon_back_layout_item, 5);
        layoutIds.put(R.layout.icon_dec_layout_item, 6);
        layoutIds.put(R.layout.icon_dec_location_bottom_layout, 7);
        layoutIds.put(R.layout.icon_mask_layout_item, 8);
        layoutIds.put(R.layout.icon_pack_edit_item, 9);
        layoutIds.put(R.layout.icon_shadow_edit_bottom_layout, 10);
        layoutIds.put(R.layout.icon_shape_edit_item, 11);
        layoutIds.put(R.layout.icon_stroke_edit_item, 12);
    }
    
    /**
     * Builds a new list on every call, sized for the four mappers it adds, and returns them in the
     * order they are added.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solririo.iconshape.DataBinderMapperImpl());
        result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
        result.add(new com.midelor.util.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Only the first view's tag is examined. When there are views and the layout id is known, a
     * missing tag is reported through BindingChecks; the method then continues and returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Nothing to check without views
        if (views.length == 0) {
            return null;
        }
        // Check the layout ID
        int localizedLayoutId = layoutIds.get(layoutId);
        // Example: a layout id that was never put in layoutIds gives 0 from get, so this returns
        // null before any view is touched.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Check tags for correctness
        final Object tag = views[0].getTag();
        if (tag == null) {
            BindingChecks.reportError("view must have a tag");
        }
        return null;
    }
    
    /**
     * Checks run in a fixed order: the layout id is resolved to a local index, the root tag must
     * be present, and then the switch compares the tag against the single string its layout
     * accepts. Unlike the array overload, a missing tag here returns right after it is reported.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Check the layout ID
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout of another module resolves to 0 here, so this mapper returns null for it
        // without reading the view's tag.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Check the tag
        final Object tag = view.getTag();
        if (tag == null) {
            BindingChecks.reportError("view must have a tag");
            return null;
        }
        // Create the binding for the layout
        switch(localizedLayoutId) {
        case  1:
            if ("layout/color_picker_hue_bottom_layout_0".equals(tag)) {
                return new ColorPickerHueBottomLayoutBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for color_picker_hue_bottom_layout is invalid. Received: "));
            return null;
        case  2:
            if ("layout/color_scheme_dialog_test_layout_0".equals(tag)) {
                return new ColorSchemeDialogTestLayoutBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for color_scheme_dialog_test_layout is invalid. Received: "));
            return null;
        case  3:
            if ("layout/color_scheme_dialog_test_layout_item_0".equals(tag)) {
                return new ColorSchemeDialogTestLayoutItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for color_scheme_dialog_test_layout_item is invalid. Received: "));
            return null;
        case  4:
            if ("layout/dialog_download_progress_0".equals(tag)) {
                return new DialogDownloadProgressBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for dialog_download_progress is invalid. Received: "));
            return null;
        case  5:
            if ("layout/icon_back_layout_item_0".equals(tag)) {
                return new IconBackLayoutItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_back_layout_item is invalid. Received: "));
            return null;
        case  6:
            if ("layout/icon_dec_layout_item_0".equals(tag)) {
                return new IconDecLayoutItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_dec_layout_item is invalid. Received: "));
            return null;
        case  7:
            if ("layout/icon_dec_location_bottom_layout_0".equals(tag)) {
                return new IconDecLocationBottomLayoutBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_dec_location_bottom_layout is invalid. Received: "));
            return null;
        case  8:
            if ("layout/icon_mask_layout_item_0".equals(tag)) {
                return new IconMaskLayoutItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_mask_layout_item is invalid. Received: "));
            return null;
        case  9:
            if ("layout/icon_pack_edit_item_0".equals(tag)) {
                return new IconPackEditItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_pack_edit_item is invalid. Received: "));
            return null;
        case  10:
            if ("layout/icon_shadow_edit_bottom_layout_0".equals(tag)) {
                return new IconShadowEditBottomLayoutBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_shadow_edit_bottom_layout is invalid. Received: "));
            return null;
        case  11:
            if ("layout/icon_shape_edit_item_0".equals(tag)) {
                return new IconShapeEditItemBinding(view);
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_shape_edit_item is invalid. Received: "));
            return null;
        // This is the one layout whose binding is assembled step by step here, instead of through
        // a constructor that takes the root view.
        case  12:
            if ("layout/icon_stroke_edit_item_0".equals(tag)) {
                // mapBindings collects 4 views from the root into an array, using
                // IconStrokeEditItemBinding.viewsWithIds to place views by id. The casts below
                // show the layout: slot 0 is a RelativeLayout, slots 1 and 2 are ImageViews, and
                // slot 3 is a TextView.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, IconStrokeEditItemBinding.viewsWithIds);
                ImageView imageView2 = (ImageView) bindings[2];
                ImageView imageView1 = (ImageView) bindings[1];
                TextView textView3 = (TextView) bindings[3];
                IconStrokeEditItemBinding binding = new IconStrokeEditItemBinding(null, view, 0);
                // -1L sets every bit of dirtyFlags while the binding is being wired up. The
                // synchronized block below then narrows it to 1L.
                binding.dirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                // setRootTag attaches the binding to the root view, so the root can be matched
                // back to this binding later.
                binding.setRootTag(view);
                // The write happens while holding the binding's monitor. requestRebind then
                // schedules the first binding pass with dirtyFlags at 1L.
                synchronized (binding) {
                    binding.dirtyFlags = 1L;
                }
                binding.requestRebind();
                return binding;
            }
            BindingErrors.report(PathUtils.append(tag, "The tag for icon_stroke_edit_item is invalid. Received: "));
            return null;
        }
        // Reached only for an index that has no case. Every index from 1 to 12 in layoutIds has a
        // case, so this holds only while the table and the switch stay in step.
        return null;
    }

    /** The layout id for a root tag "layout/<name>_0", or 0 for a tag of another module. */
    @Override
    public final int getLayoutId(String tag) {
        // The null check has to come before the switch, because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/color_picker_hue_bottom_layout_0":
                return R.layout.color_picker_hue_bottom_layout;
            case "layout/color_scheme_dialog_test_layout_0":
                return R.layout.color_scheme_dialog_test_layout;
            case "layout/color_scheme_dialog_test_layout_item_0":
                return R.layout.color_scheme_dialog_test_layout_item;
            case "layout/dialog_download_progress_0":
                return R.layout.dialog_download_progress;
            case "layout/icon_back_layout_item_0":
                return R.layout.icon_back_layout_item;
            case "layout/icon_dec_layout_item_0":
                return R.layout.icon_dec_layout_item;
            case "layout/icon_dec_location_bottom_layout_0":
                return R.layout.icon_dec_location_bottom_layout;
            case "layout/icon_mask_layout_item_0":
                return R.layout.icon_mask_layout_item;
            case "layout/icon_pack_edit_item_0":
                return R.layout.icon_pack_edit_item;
            case "layout/icon_shadow_edit_bottom_layout_0":
                return R.layout.icon_shadow_edit_bottom_layout;
            case "layout/icon_shape_edit_item_0":
                return R.layout.icon_shape_edit_item;
            case "layout/icon_stroke_edit_item_0":
                return R.layout.icon_stroke_edit_item;
            // Any tag not listed, for example one ending in "_1" or one from another module, gives
            // 0. Callers use 0 to mean the tag is not one of this module's layouts.
            default:
                return 0;
        }
    }

    /** The module binds no variables, so no BR id has a name. */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
