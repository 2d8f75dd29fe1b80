/*
 * Data binding mapper that builds bindings for three layouts and leaves every other layout to
 * three dependency mappers. getDataBinder turns the layout resource id into a local index 1 to 3.
 * It then requires the root view's tag to equal that layout's "_0" tag string before constructing
 * the binding; any other tag is reported through BindingErrors and yields null. getLayoutId and
 * convertBrIdToString resolve through the LayoutIdLookup and BrIdNames tables.
 */
package com.welrovan.cmnwidgetsdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BindingChecks;
import unnamed.BindingErrors;
import unnamed.BrIdNames;
import unnamed.ClockWidgetLayoutBinding;
import unnamed.CustomTextClockLayoutBinding;
import unnamed.LayoutIdLookup;
import unnamed.PathUtils;
import unnamed.ThemesItemLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource id to local index; SparseIntArray.get returns 0 for unknown ids, which
   * getDataBinder treats as not handled here.
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(3);
    layoutIds.put(R.layout.libs_widget_themes_item_layout, 1);
    layoutIds.put(R.layout.widget_sdk_clock_widget_layout, 2);
    layoutIds.put(R.layout.widget_sdk_custom_text_clock_layout, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Data binding consults these mappers for layouts and ids this one doesn't cover.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.midelor.freestyle.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // An untagged view can't be matched, so no binding is built from it.
        BindingChecks.fail("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  1: {
            // The tag must equal the exact "_0" string. Any other tag goes to BindingErrors.fail
            // and null is returned.
            if ("layout/libs_widget_themes_item_layout_0".equals(tag)) {
              return new ThemesItemLayoutBinding(view, component);
            }
            BindingErrors.fail(PathUtils.join(tag, "The tag for libs_widget_themes_item_layout is invalid. Received: "));
            return null;
          }
          case  2: {
            if ("layout/widget_sdk_clock_widget_layout_0".equals(tag)) {
              // mapBindings fills 3 slots from the view tree: 0 is the root layout, 1 and 2 the
              // clocks, and the constructor takes slot 2, then 1, then 0.
              Object[] bindings = ClockWidgetLayoutBinding.mapBindings(component, view, 3, null, ClockWidgetLayoutBinding.viewsWithIds);
              AnalogClock secondClock = (AnalogClock) bindings[2];
              AnalogClock firstClock = (AnalogClock) bindings[1];
              ConstraintLayout layout = (ConstraintLayout) bindings[0];
              ClockWidgetLayoutBinding binding = new ClockWidgetLayoutBinding(component, view, secondClock, firstClock, layout);
              // -1 sets every dirty bit, so invalidateAll and the next binding pass refresh all
              // expressions.
              binding.dirtyFlags = -1L;
              // Once matched, the root's lookup tag is cleared and setRootTag stores the binding
              // on the view.
              binding.container.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            BindingErrors.fail(PathUtils.join(tag, "The tag for widget_sdk_clock_widget_layout is invalid. Received: "));
            return null;
          }
          case  3: {
            if ("layout/widget_sdk_custom_text_clock_layout_0".equals(tag)) {
              // Only 2 slots here; slot 0 is the root layout whose tag is cleared below.
              Object[] bindings = CustomTextClockLayoutBinding.mapBindings(component, view, 2, null, CustomTextClockLayoutBinding.viewsWithIds);
              ImageView image = (ImageView) bindings[1];
              CustomTextClockLayoutBinding binding = new CustomTextClockLayoutBinding(component, view, 0);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            BindingErrors.fail(PathUtils.join(tag, "The tag for widget_sdk_custom_text_clock_layout is invalid. Received: "));
            return null;
          }
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or one missing from LayoutIdLookup yields 0, meaning unknown.
    Integer tmpVal = (Integer) LayoutIdLookup.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root variant only checks that a known layout has a tag; it builds no binding and
    // returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        BindingChecks.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) BrIdNames.names.get(localId);
    return tmpVal;
  }
}
