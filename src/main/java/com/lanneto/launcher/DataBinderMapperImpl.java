/*
 * Maps this module's layout resources to generated data-binding classes, and hands the
 * data-binding runtime the mappers of dependent modules. A static table turns each of 23 layout
 * resource ids into a local index from 1 to 23. The single-view getDataBinder reads that index,
 * checks that the root view's tag names the same layout with the suffix _0, and constructs the
 * matching binding. getLayoutId works in the other direction, from such a tag string back to the
 * resource id. Ids or tags the table does not know yield null or 0, so a caller can try other
 * mappers, such as those collectDependencies returns.
 */
package com.lanneto.launcher;

import android.util.SparseIntArray;
import android.view.View;

import com.lanneto.launcher.databinding.ActivityIconshapeLayoutBindingImpl;
import com.lanneto.launcher.databinding.ActivityPrimeNewBindingImpl;
import com.lanneto.launcher.databinding.AllAppsCategorySettingBindingImpl;
import com.lanneto.launcher.databinding.AllAppsMenuBindingImpl;
import com.lanneto.launcher.databinding.AppSelectSearchLayoutBindingImpl;
import com.lanneto.launcher.databinding.AssistantInformationActivityBindingImpl;
import com.lanneto.launcher.databinding.AssistantSettingActivityBindingImpl;
import com.lanneto.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.lanneto.launcher.databinding.DrawerSearchLayoutBindingImpl;
import com.lanneto.launcher.databinding.IconThemeApplyTipsBindingImpl;
import com.lanneto.launcher.databinding.LayoutSamsungACalendar2x1ViewBindingImpl;
import com.lanneto.launcher.databinding.LayoutSamsungAClock2x1ViewBindingImpl;
import com.lanneto.launcher.databinding.PacManBatteryViewBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogBottomLayoutBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogLayoutBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubCategoryBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubContainerBindingImpl;
import com.lanneto.launcher.databinding.PrefDialogSubSwitchBindingImpl;
import com.lanneto.launcher.databinding.RecyclerViewPrefItem3BindingImpl;
import com.lanneto.launcher.databinding.SearchContainerAllAppsBindingImpl;
import com.lanneto.launcher.databinding.SettingSearchLayoutBindingImpl;
import com.lanneto.launcher.databinding.ToolboxActivityBindingImpl;
import com.lanneto.launcher.databinding.WidgetIosCalendarDayItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import androidx.databinding.DataBinderMapper;
import unnamed.PathUtils;
import unnamed.BindingChecks;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.BindingErrors;

/**
 * Holds no instance state; its only shared state is the static lookup table, which is filled once
 * when the class loads and only read afterwards, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout resource id, with values that are local indices 1 to 23 selecting a case
     * in the single-view getDataBinder. SparseIntArray.get returns 0 for a missing key, and every
     * reader treats that 0 as a layout this module does not own.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // The initial capacity of 23 matches the number of put calls below, so the array should
        // not need to grow while the class initialises.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);
        // Indices follow the alphabetical order of layout names, starting at 1 so that 0 stays
        // free for "not found". They must match the case labels in getDataBinder. Adding a layout
        // means a new put here, a new case there and a new tag in getLayoutId.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iconshape_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_new, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_apps_category_setting, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_apps_menu, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_select_search_layout, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_information_activity, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_setting_activity, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_progress_content_dialog, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_search_layout, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_theme_apply_tips, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_samsung_a_calendar_2x1_view, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_samsung_a_clock_2x1_view, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pac_man_battery_view, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_dialog_bottom_layout, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_dialog_layout, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_dialog_sub_category, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_dialog_sub_container, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_dialog_sub_switch, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_pref_item3, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_container_all_apps, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_search_layout, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbox_activity, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ios_calendar_day_item, 23);
    }

    /**
     * A new list of new mapper instances is built on every call. The capacity of 7 equals the
     * number of mappers added below.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is sized for the eight mappers added below. Each mapper is a fresh instance
        // that shares no state with this one, so the caller owns the returned list and may change
        // it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The base adapters mapper comes from the data-binding library itself and is listed first,
        // ahead of the application modules' mappers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.da.config.DataBinderMapperImpl());
        result.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
        result.add(new com.midelor.freestyle.DataBinderMapperImpl());
        result.add(new com.midelor.photoframe.DataBinderMapperImpl());
        result.add(new com.midelor.util.DataBinderMapperImpl());
        result.add(new com.tortadex.DataBinderMapperImpl());
        result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
        return result;
    }

    /**
     * The check runs only when all three conditions hold. The views array must be non-empty,
     * because views[0] would not otherwise exist. The layout must be registered here, because an
     * unknown id reads as 0 and fails the > 0 test. The first view must have no tag. For example,
     * another module's layout id gives 0, so the method returns null without touching views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, final View[] views, int layoutId) {
        // No layout here is bound from multiple root views; only the missing tag is reported
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            BindingChecks.reportError("view must have a tag");
        }
        // The method returns null whether or not an error was reported, so this overload never
        // produces a binding for any layout.
        return null;
    }

    /**
     * Builds the binding for a single root view. The caller's layoutId chooses which layout is
     * expected, and the view's tag must then equal that layout's tag string. This stops a view
     * inflated from one layout from being bound with another layout's binding class.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the resource id into the local index. A result of 0 means the layout is not
        // registered in this module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Because indices start at 1, an unknown id skips all tag handling and falls through to
        // the final return null.
        if (localizedLayoutId > 0) {
            // The tag is read once and compared with String.equals against an Object. A tag that
            // is not a String therefore never matches and takes the error branch of its case.
            final Object tag = view.getTag();
            // A registered layout whose root view carries no tag is reported rather than bound,
            // and control then reaches the final return null.
            if (tag == null) {
                BindingChecks.reportError("view must have a tag");
            } else {
                // There is one case for each index from 1 to 23. The table cannot produce any
                // other positive value, and if one did appear it would fall out of the switch to
                // null.
                switch(localizedLayoutId) {
                    case  1: {
                        // Only the root tag ending in _0 is accepted. This is the same string that
                        // getLayoutId maps back to R.layout.activity_iconshape_layout, so the two
                        // methods must be edited together.
                        if ("layout/activity_iconshape_layout_0".equals(tag)) {
                            return new ActivityIconshapeLayoutBindingImpl(view);
                        }
                        // The received tag is passed along with the message text, so the report
                        // can show what the view actually carried instead of the expected tag.
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for activity_iconshape_layout is invalid. Received: "));
                        // Reached only if the error call returns normally. The caller then
                        // receives null, exactly as it would for an unregistered layout.
                        return null;
                      }
                    case  2: {
                        if ("layout/activity_prime_new_0".equals(tag)) {
                            return new ActivityPrimeNewBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for activity_prime_new is invalid. Received: "));
                        return null;
                      }
                    case  3: {
                        if ("layout/all_apps_category_setting_0".equals(tag)) {
                            return new AllAppsCategorySettingBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for all_apps_category_setting is invalid. Received: "));
                        return null;
                      }
                    case  4: {
                        if ("layout/all_apps_menu_0".equals(tag)) {
                            return new AllAppsMenuBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for all_apps_menu is invalid. Received: "));
                        return null;
                      }
                    case  5: {
                        if ("layout/app_select_search_layout_0".equals(tag)) {
                            return new AppSelectSearchLayoutBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for app_select_search_layout is invalid. Received: "));
                        return null;
                      }
                    case  6: {
                        if ("layout/assistant_information_activity_0".equals(tag)) {
                            return new AssistantInformationActivityBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for assistant_information_activity is invalid. Received: "));
                        return null;
                      }
                    case  7: {
                        if ("layout/assistant_setting_activity_0".equals(tag)) {
                            return new AssistantSettingActivityBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for assistant_setting_activity is invalid. Received: "));
                        return null;
                      }
                    case  8: {
                        if ("layout/download_progress_content_dialog_0".equals(tag)) {
                            return new DownloadProgressContentDialogBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for download_progress_content_dialog is invalid. Received: "));
                        return null;
                      }
                    case  9: {
                        if ("layout/drawer_search_layout_0".equals(tag)) {
                            return new DrawerSearchLayoutBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for drawer_search_layout is invalid. Received: "));
                        return null;
                      }
                    case 10: {
                        if ("layout/icon_theme_apply_tips_0".equals(tag)) {
                            return new IconThemeApplyTipsBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for icon_theme_apply_tips is invalid. Received: "));
                        return null;
                      }
                    case 11: {
                        if ("layout/layout_samsung_a_calendar_2x1_view_0".equals(tag)) {
                            return new LayoutSamsungACalendar2x1ViewBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for layout_samsung_a_calendar_2x1_view is invalid. Received: "));
                        return null;
                      }
                    case 12: {
                        if ("layout/layout_samsung_a_clock_2x1_view_0".equals(tag)) {
                            return new LayoutSamsungAClock2x1ViewBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for layout_samsung_a_clock_2x1_view is invalid. Received: "));
                        return null;
                      }
                    case 13: {
                        if ("layout/pac_man_battery_view_0".equals(tag)) {
                            return new PacManBatteryViewBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pac_man_battery_view is invalid. Received: "));
                        return null;
                      }
                    case 14: {
                        if ("layout/pref_dialog_bottom_layout_0".equals(tag)) {
                            return new PrefDialogBottomLayoutBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pref_dialog_bottom_layout is invalid. Received: "));
                        return null;
                      }
                    case 15: {
                        if ("layout/pref_dialog_layout_0".equals(tag)) {
                            return new PrefDialogLayoutBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pref_dialog_layout is invalid. Received: "));
                        return null;
                      }
                    case 16: {
                        if ("layout/pref_dialog_sub_category_0".equals(tag)) {
                            return new PrefDialogSubCategoryBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pref_dialog_sub_category is invalid. Received: "));
                        return null;
                      }
                    case 17: {
                        if ("layout/pref_dialog_sub_container_0".equals(tag)) {
                            return new PrefDialogSubContainerBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pref_dialog_sub_container is invalid. Received: "));
                        return null;
                      }
                    case 18: {
                        if ("layout/pref_dialog_sub_switch_0".equals(tag)) {
                            return new PrefDialogSubSwitchBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for pref_dialog_sub_switch is invalid. Received: "));
                        return null;
                      }
                    case 19: {
                        if ("layout/recycler_view_pref_item3_0".equals(tag)) {
                            return new RecyclerViewPrefItem3BindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for recycler_view_pref_item3 is invalid. Received: "));
                        return null;
                      }
                    case 20: {
                        if ("layout/search_container_all_apps_0".equals(tag)) {
                            return new SearchContainerAllAppsBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for search_container_all_apps is invalid. Received: "));
                        return null;
                      }
                    case 21: {
                        if ("layout/setting_search_layout_0".equals(tag)) {
                            return new SettingSearchLayoutBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for setting_search_layout is invalid. Received: "));
                        return null;
                      }
                    case 22: {
                        if ("layout/toolbox_activity_0".equals(tag)) {
                            return new ToolboxActivityBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for toolbox_activity is invalid. Received: "));
                        return null;
                      }
                    // This is the last index in the table. A case added after it needs a matching
                    // put in the static block, or the switch can never select it.
                    case 23: {
                        if ("layout/widget_ios_calendar_day_item_0".equals(tag)) {
                            return new WidgetIosCalendarDayItemBindingImpl(view);
                        }
                        BindingErrors.throwError(PathUtils.join(tag, "The tag for widget_ios_calendar_day_item is invalid. Received: "));
                        return null;
                      }
                }
            }
        }
        // A single exit shared by an unknown layout id, a missing tag, and an error report that
        // returned without throwing.
        return null;
    }

    /** The layout id for a root tag "layout/<name>_0", or 0 for a tag of another module. */
    @Override
    public final int getLayoutId(String tag) {
        // Null is handled before the switch because switching on a null String throws a
        // NullPointerException rather than reaching default.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive on the whole tag. For example,
        // "layout/toolbox_activity_0" returns R.layout.toolbox_activity, while
        // "layout/toolbox_activity_1" or "layout/Toolbox_activity_0" falls to default.
        switch (tag) {
            case "layout/activity_iconshape_layout_0":
                return R.layout.activity_iconshape_layout;
            case "layout/activity_prime_new_0":
                return R.layout.activity_prime_new;
            case "layout/all_apps_category_setting_0":
                return R.layout.all_apps_category_setting;
            case "layout/all_apps_menu_0":
                return R.layout.all_apps_menu;
            case "layout/app_select_search_layout_0":
                return R.layout.app_select_search_layout;
            case "layout/assistant_information_activity_0":
                return R.layout.assistant_information_activity;
            case "layout/assistant_setting_activity_0":
                return R.layout.assistant_setting_activity;
            case "layout/download_progress_content_dialog_0":
                return R.layout.download_progress_content_dialog;
            case "layout/drawer_search_layout_0":
                return R.layout.drawer_search_layout;
            case "layout/icon_theme_apply_tips_0":
                return R.layout.icon_theme_apply_tips;
            case "layout/layout_samsung_a_calendar_2x1_view_0":
                return R.layout.layout_samsung_a_calendar_2x1_view;
            case "layout/layout_samsung_a_clock_2x1_view_0":
                return R.layout.layout_samsung_a_clock_2x1_view;
            case "layout/pac_man_battery_view_0":
                return R.layout.pac_man_battery_view;
            case "layout/pref_dialog_bottom_layout_0":
                return R.layout.pref_dialog_bottom_layout;
            case "layout/pref_dialog_layout_0":
                return R.layout.pref_dialog_layout;
            case "layout/pref_dialog_sub_category_0":
                return R.layout.pref_dialog_sub_category;
            case "layout/pref_dialog_sub_container_0":
                return R.layout.pref_dialog_sub_container;
            case "layout/pref_dialog_sub_switch_0":
                return R.layout.pref_dialog_sub_switch;
            case "layout/recycler_view_pref_item3_0":
                return R.layout.recycler_view_pref_item3;
            case "layout/search_container_all_apps_0":
                return R.layout.search_container_all_apps;
            case "layout/setting_search_layout_0":
                return R.layout.setting_search_layout;
            case "layout/toolbox_activity_0":
                return R.layout.toolbox_activity;
            case "layout/widget_ios_calendar_day_item_0":
                return R.layout.widget_ios_calendar_day_item;
            // 0 is not a valid resource id, so the caller reads it as "tag unknown here" and can
            // ask another mapper.
            default:
                return 0;
        }
    }

    /** The module binds no variables, so no BR id has a name. */
    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every localId, including ids that other modules' mappers might be able
        // to name.
        return null;
    }
}
