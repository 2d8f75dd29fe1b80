/*
 * Builds data-binding objects for this module's two layouts, the color gradient picker and the
 * color item. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local case number, 1 or 2.
 * getDataBinder then checks the root view's tag against "layout/<name>_0" before building the
 * matching binding class. getLayoutId does the reverse, from tag to layout id, and
 * collectDependencies returns the mappers of three other modules that this one depends on.
 */
package com.lib.liveeffect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lib.liveeffect.views.ColorGradientPickerLayout;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BindingChecks;
import unnamed.BindingErrors;
import unnamed.PathUtils;
import unnamed.LiveColorGradientPickerLayoutBinding;
import unnamed.LiveColorViewItemBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a key that was never put, so 0 means "not a layout of this
     * module" and the real entries start at 1.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_color_gradient_picker_view_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_color_view_item, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0, skips the whole block and ends in the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The generated root tag decides which layout variant was inflated, so a view inflated
            // without data binding has no tag and cannot be bound.
            if(tag == null) {
                BindingChecks.fail("view must have a tag");
                return null;
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the "_0" variant of the tag is accepted, and any other tag falls
                    // through to the error below.
                    if ("layout/live_color_gradient_picker_view_layout_0".equals(tag)) {
                        // mapBindings fills a 24-slot array, indexes 0 to 23, with the views of
                        // the inflated tree, using the index table in
                        // LiveColorGradientPickerLayoutBinding.VIEWS_WITH_IDS.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 24, null, LiveColorGradientPickerLayoutBinding.VIEWS_WITH_IDS);
                        // Each cast relies on the slot holding that widget type, so a layout edit
                        // that changes a view's class at one of these indexes makes the cast throw
                        // ClassCastException.
                        ImageView imageView23 = (ImageView) bindings[23];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView4 = (ImageView) bindings[4];
                        TextView textView10 = (TextView) bindings[10];
                        SeekBar seekBar11 = (SeekBar) bindings[11];
                        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView12 = (TextView) bindings[12];
                        SeekBar seekBar13 = (SeekBar) bindings[13];
                        TextView textView14 = (TextView) bindings[14];
                        SeekBar seekBar15 = (SeekBar) bindings[15];
                        LinearLayout linearLayout16 = (LinearLayout) bindings[16];
                        TextView textView17 = (TextView) bindings[17];
                        SeekBar seekBar18 = (SeekBar) bindings[18];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView19 = (TextView) bindings[19];
                        SeekBar seekBar20 = (SeekBar) bindings[20];
                        TextView textView21 = (TextView) bindings[21];
                        SeekBar seekBar22 = (SeekBar) bindings[22];
                        // slots 1, 3, 7 and 8 are only type-checked, the binding does not keep them
                        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                        TextView textView7 = (TextView) bindings[7];
                        TextView textView8 = (TextView) bindings[8];
                        // The constructor arguments follow the binding's own field order, not slot
                        // order, so slot 23 comes first and slot 2 second.
                        LiveColorGradientPickerLayoutBinding binding = new LiveColorGradientPickerLayoutBinding(null, view,
                                imageView23, imageView2, imageView4, textView10, seekBar11, linearLayout9, textView5,
                                textView12, seekBar13, textView14, seekBar15, linearLayout16, textView17, seekBar18,
                                textView6, textView19, seekBar20, textView21, seekBar22);
                        // All flag bits are set while the binding is wired up, then narrowed to
                        // bit 1 under the binding's lock, so the requestRebind call afterwards
                        // schedules the first evaluation.
                        binding.dirtyFlags = -1L;
                        ((ColorGradientPickerLayout) bindings[0]).setTag(null);
                        // setRootTag links the root view to this binding, so later lookups from
                        // the view find it.
                        binding.setRootTag(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    // PathUtils.join builds the report from the tag and the message text, and null
                    // is returned after the report.
                    BindingErrors.fail(PathUtils.join(tag, "The tag for live_color_gradient_picker_view_layout is invalid. Received: "));
                    return null;
                }
                case  2: {
                    if ("layout/live_color_view_item_0".equals(tag)) {
                        // The item layout binding takes only the root view, so no slot mapping is
                        // done here.
                        return new LiveColorViewItemBinding(view);
                    }
                    BindingErrors.fail(PathUtils.join(tag, "The tag for live_color_view_item is invalid. Received: "));
                    return null;
                }
            }
        }
        // Reached for layouts of other modules and for tags that passed neither case.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array has no first view whose tag could be read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                BindingChecks.fail("view must have a tag");
            }
        }
        // This overload builds no binding. For this module's layouts it only reports a missing tag
        // on the first view, and it returns null in every case.
        return null;
    }

    @Override
    public final List collectDependencies() {
        // The initial capacity of 3 matches the three mappers added below.
        ArrayList result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.midelor.colorpicker.DataBinderMapperImpl());
        result.add(new com.midelor.util.DataBinderMapperImpl());
        return result;
    }

    /** The layout id for a root tag "layout/<name>_0", or 0 for a tag of another module. */
    @Override
    public final int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null has to be handled before
        // the switch. For example, "layout/live_color_view_item_0" maps to
        // R.layout.live_color_view_item.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/live_color_gradient_picker_view_layout_0":
                return R.layout.live_color_gradient_picker_view_layout;
            case "layout/live_color_view_item_0":
                return R.layout.live_color_view_item;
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
