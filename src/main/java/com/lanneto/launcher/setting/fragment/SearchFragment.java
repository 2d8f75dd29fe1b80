/*
 * Builds a fixed catalog of launcher settings, lets the user filter it by typing, and opens the
 * chosen setting's preference screen with that setting brought into view. onCreateView inflates
 * the layout, and onViewCreated calls init, which wires the search box to filterSearch, fills
 * allSetting and attaches the adapter. The adapter reads the shared result list that filterSearch
 * rewrites. A click replaces the screen in R.id.fragment_container with the
 * PreferenceFragmentCompat named by the bean, then highlight posts doHighlight. doHighlight
 * scrolls to the preference and either presses its row's ripple for one second or shows an arrow
 * icon on it for one second.
 */
package com.lanneto.launcher.setting.fragment;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.databinding.SettingSearchLayoutBinding;
import com.lanneto.launcher.databinding.SettingSearchLayoutBindingImpl;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

@Keep
public class SearchFragment extends Fragment {

    /**
     * A single adapter instance serves the whole fragment; filterSearch calls notifyDataSetChanged
     * on it after each rewrite of result.
     */
    Adapter adapter = new Adapter();

    /**
     * Set in onCreateView; init and showSoftInput dereference it, so they must run after the view
     * exists.
     */
    SettingSearchLayoutBinding binding;
    /**
     * Full catalog in the order initSettingItemData adds entries; cleared and refilled on each
     * init so a recreated view does not double it.
     */
    ArrayList<SettingBean> allSetting = new ArrayList<>();
    /**
     * Matches shown by the adapter, a subset of allSetting in catalog order; empty until text is
     * typed.
     */
    ArrayList<SettingBean> result = new ArrayList<>();

    /**
     * Assigned in init and used by onCreateViewHolder, so rows can only be created after init has
     * run.
     */
    LayoutInflater inflater;


    /**
     * One searchable entry: the resolved title, an optional summary text, the preference key to
     * highlight, an optional icon resource, and the name that getFragment maps to a screen.
     */
    public class SettingBean {
        String title = "";
        String summary = "";
        String key = "";
        String fragment = "";
        int iconId = 0;
        /**
         * Resolves strings at construction through the host activity, so beans can only be built
         * while the fragment is attached. A summary id of 0 leaves summary empty, and the row then
         * hides it.
         */
        public SettingBean(int title, int summary, String key, int iconId, String fragment) {
            Context context = SearchFragment.this.getActivity();
            this.title = context.getResources().getString(title);
            if (summary > 0)
                this.summary = context.getResources().getString(summary);
            this.key = key;
            this.iconId = iconId;
            this.fragment = fragment;
        }
    }

    /**
     * Shows a row's press feedback without a touch: the ripple is put in the pressed and enabled
     * state, and resetRippleState clears it 1000 ms later. RippleDrawable needs API 21.
     */
    @TargetApi(21)
    public void forceRippleAnimation(@NonNull RippleDrawable ripple) {
        // Handler() binds to the calling thread's looper, so the reset runs on the same thread
        // that set the state.
        Handler handler = new Handler();
        int[] pressedState = new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        };
        ripple.setState(pressedState);
        handler.postDelayed(() -> resetRippleState(ripple), 1000);
    }

    // Runs once the list has scrolled: flashes the row, or falls back to marking it with an icon.
    private void highlightAfterScroll(
            RecyclerView rv,
            int pos,
            PreferenceFragmentCompat prefFrag,
            Preference pref
    ) {
        // Null if the row at pos is not laid out yet, for instance when 200 ms was not enough
        // after scrolling.
        RecyclerView.ViewHolder vh =
                rv.findViewHolderForAdapterPosition(pos);

        // Only a background that is a RippleDrawable can be pressed this way; a missing holder or
        // any other background gets the icon marker instead.
        if (vh != null) {
            Drawable bg = vh.itemView.getBackground();
            if (bg instanceof RippleDrawable) {
                forceRippleAnimation((RippleDrawable) bg);
                return;
            }
        }
        highlightFallback(prefFrag, pref);
    }
    /**
     * Finds the preference by key on the newly opened screen and picks how to mark it. If the key
     * is not on that screen, it logs and gives up, so the screen opens without any highlight.
     */
    private void doHighlight(
            androidx.preference.PreferenceFragmentCompat prefFrag,
            String key
    ) {
        // The lookup is by key, so each bean's key must match a key defined on the screen its
        // fragment name opens.
        Preference pref = prefFrag.findPreference(key);


        if (pref == null) {
            Log.e("doHighlight", "Preference not found on given screen");
            return;
        }

        // getListView is the RecyclerView the preference screen builds, so adapter positions
        // follow the on-screen row order.
        RecyclerView rv = prefFrag.getListView();
        RecyclerView.Adapter adapter = rv.getAdapter();

        // A row position can only be looked up through an adapter that tracks preference positions. Any other adapter,
        // or a position of -1, goes straight to the icon fallback.
        if (adapter instanceof PreferenceGroup.PreferencePositionCallback) {
            int pos = ((PreferenceGroup.PreferencePositionCallback) adapter).getPreferenceAdapterPosition(pref);
            if (pos != -1) {
                // The row is scrolled into place first. The 200 ms delay gives the list time to
                // lay out that row before highlightAfterScroll asks for its view holder.
                rv.scrollToPosition(pos);
                rv.postDelayed(() -> highlightAfterScroll(rv, pos, prefFrag, pref), 200);
                return;
            }
        }

        highlightFallback(prefFrag, pref);
    }

    /**
     * Marks the preference by replacing its icon with a right-arrow drawable tinted in the theme's
     * primary text color and scrolling to it. The previous icon and icon-space flag are restored
     * 1000 ms later.
     */
    private void highlightFallback(
            PreferenceFragmentCompat prefFrag,
            Preference pref
    ) {
        TypedValue typedValue = new TypedValue();
        Theme theme = prefFrag.getActivity().getTheme();
        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        TypedArray arr = prefFrag.getActivity().
                obtainStyledAttributes(typedValue.data, new int[]{
                        android.R.attr.textColorPrimary
                });
        // The literal is only the default used when the attribute yields no color; the TypedArray
        // is recycled right away because only this one value is needed.
        int primaryColor = arr.getColor(0, -12627531);
        arr.recycle();

        // Both values are captured before setIcon so the delayed callback can put the preference
        // back as it was, including when it had no icon and oldIcon is null.
        Drawable oldIcon = pref.getIcon();
        boolean shouldBeState = pref.isIconSpaceReserved();
        Drawable icon =
                ContextCompat.getDrawable(prefFrag.getContext(),
                        R.drawable.searchpreference_ic_arrow_right);
        // SRC_IN keeps the arrow's shape and paints it entirely in primaryColor.
        icon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        pref.setIcon(icon);
        // The screen's own scrollToPreference is used here because no adapter position was
        // available for a direct scroll.
        prefFrag.scrollToPreference(pref);
        new Handler().postDelayed(() -> {
            pref.setIcon(oldIcon);
            pref.setIconSpaceReserved(shouldBeState);
        }, 1000);
    }


    /**
     * Holds the title, summary and icon views, looked up once in onCreateViewHolder so that
     * binding does not search the view tree again.
     */
    public class SettingHolder extends RecyclerView.ViewHolder {

        TextView titleTv, summaryTv;
        ImageView iconIv;

        public SettingHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Lists result. Every row has the same type and uses the pref_layout_material layout, found
     * through the standard android title, summary and icon ids.
     */
    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.pref_layout_material, parent, false);
            SettingHolder holder = new SettingHolder(itemView);

            holder.titleTv = itemView.findViewById(android.R.id.title);
            holder.summaryTv = itemView.findViewById(android.R.id.summary);
            holder.iconIv = itemView.findViewById(android.R.id.icon);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a SettingHolder.
            SettingHolder histHolder = (SettingHolder) holder;
            SettingBean recentData = result.get(position);

            TextView titleTv = histHolder.titleTv;
            ImageView iconIv = histHolder.iconIv;


            titleTv.setText(recentData.title);

            String summary = recentData.summary;
            // Visibility is set in both branches because holders are recycled; without the VISIBLE
            // branch, a row that once had no summary would stay hidden. Summaries are the parent
            // section title, shown with a trailing " >".
            if (TextUtils.isEmpty(summary)) {
                histHolder.summaryTv.setVisibility(View.GONE);
            } else {
                histHolder.summaryTv.setVisibility(View.VISIBLE);
                histHolder.summaryTv.setText(summary + " >");
            }

            int iconId = recentData.iconId;
            // An id of 0 means no icon. The else branch clears the image so a recycled row does
            // not keep the previous bean's icon.
            if (iconId > 0) {
                iconIv.setImageResource(iconId);
                // Icons are tinted with ThemeColor.getThemeColor() except on the IS_LANNETO and
                // IS_GALAXY_NOTE builds.
                if (!Utilities.IS_LANNETO && !Utilities.IS_GALAXY_NOTE)
                    iconIv.setColorFilter(ThemeColor.getThemeColor());
            } else {
                iconIv.setImageDrawable(null);
            }

            // The listener is replaced on each bind so it always captures the bean now at this
            // position.
            histHolder.itemView.setOnClickListener(v -> {
                FragmentManager fm =
                        SearchFragment.this.getActivity().getSupportFragmentManager();

                FragmentTransaction aa = fm.beginTransaction();
                // A fresh screen instance is built per click; an unknown name gives null, and the
                // click then does nothing.
                PreferenceFragmentCompat frag = getFragment(recentData.fragment);
                if (frag != null) {
                    // replace with addToBackStack lets Back return to the search list, with its
                    // matches still held in result.
                    aa.replace(R.id.fragment_container, frag, null);
                    aa.addToBackStack(null);
                    aa.commit();

                    // Called after commit, which does not run the transaction at once; highlight
                    // posts its work so that it runs after this click handler returns.
                    highlight(frag, recentData.key);
                }

            });
        }

        @Override
        public int getItemCount() {
            // Counts result, not allSetting, so the list stays empty until something is typed.
            return result.size();
        }
    }

    /**
     * Maps a bean's fragment name to a new screen instance. Names not listed, including the empty
     * default of SettingBean, return null.
     */
    private PreferenceFragmentCompat getFragment(String fragmentName) {
        switch (fragmentName) {
            case "assistant_setting":
                return new AssistantFragment();
            case "about":
                return new AboutPreFragment();
            case "desktop":
                return new DesktopPreFragment();
            case "drawer":
                return new DrawerPreFragment();
            case "gesture":
                return new GesturePreFragment();
            case "launchersetting":
                return new LauncherSettingFragment();
            case "theme":
                return new ThemePreFragment();
        }

        return null;
    }

    /**
     * Entries that open "launchersetting" are top-level rows with their own icon. The others carry
     * their section title as summary and no icon, except the gesture entries, which have icons
     * too. Results keep this add order, since filterSearch preserves it.
     */
    private void initSettingItemData() {
        allSetting.add(new SettingBean(R.string.pref_set_default_launcher_title, 0,
                "pref_set_default_launcher",
                R.drawable.setting_default,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.notification_counter, 0,
                "counter",
                R.drawable.setting_counter,
                "launchersetting"));

        allSetting.add(new SettingBean(R.string.desktop_grid_title, 0,
                "ui_desktop_grid_layout",
                R.drawable.setting_grid,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.desktop_icon_preference, 0,
                "desktop_icon_preference",
                R.drawable.setting_icon_size,
                "launchersetting"));

        allSetting.add(new SettingBean(R.string.pref_hide_app_title, 0,
                "pref_hide_app",
                R.drawable.setting_hide_app,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.pref_theme_title, 0,
                "theme",
                R.drawable.setting_appearance,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.theme, R.string.pref_theme_title,
                "pref_icon_theme",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.accent_color, R.string.pref_theme_title,
                "pref_accent_color",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_auto_change_background_color_title, R.string.pref_theme_title,
                "pref_desktop_color",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_desktop_hide_notification_bar_title, R.string.pref_theme_title,
                "pref_desktop_hide_notification_bar",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_desktop_transparent_notification_bar, R.string.pref_theme_title,
                "pref_desktop_transparent_notification_bar",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_desktop_dark_icons, R.string.pref_theme_title,
                "pref_desktop_dark_icons",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_scan_font_title, R.string.pref_theme_title,
                "pref_theme_scan_font",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.pref_select_font_title, R.string.pref_theme_title,
                "pref_theme_select_font",
                0,
                "theme"));
        allSetting.add(new SettingBean(R.string.allow_rotation_title, R.string.pref_theme_title,
                "pref_allowRotation",
                0,
                "theme"));

        allSetting.add(new SettingBean(R.string.pref_assistant_information, 0,
                "pref_assistant_information", R.drawable.setting_assistant_information,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.pref_assistant_settings, 0,
                "pref_assistant_settings", R.drawable.setting_assistant_setting,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.pref_enable_assistant, R.string.pref_assistant_settings,
                "pref_enable_assistant", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_enable_assistant_touch, R.string.pref_assistant_settings,
                "pref_enable_assistant_touch", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_lock_assistant, R.string.pref_assistant_settings,
                "pref_lock_assistant", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_enable_touch_finger_effect, R.string.pref_assistant_settings,
                "pref_enable_touch_finger_effect", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_assistant_size_title, R.string.pref_assistant_settings,
                "pref_assistant_size", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_assistant_draw_overlays_title, R.string.pref_assistant_settings,
                "pref_assistant_draw_overlays", 0,
                "assistant_setting"));
        allSetting.add(new SettingBean(R.string.pref_enable_assistant_voice, R.string.pref_assistant_settings,
                "pref_enable_assistant_voice", 0,
                "assistant_setting"));

        // Some entries are added only under certain build flags, so the catalog's size and
        // contents differ per build.
        if (Utilities.IS_LANNETO || Utilities.IS_GALAXY_NOTE || Utilities.IS_4D_LAUNCHER)
            allSetting.add(new SettingBean(R.string.pref_home_screen_title,
                    0,
                    "pref_home_screen_style",
                    R.drawable.setting_home_screen,
                    "launchersetting"));

        allSetting.add(new SettingBean(R.string.pref_desktop_drawer_dock_title, 0,
                "desktop",
                R.drawable.setting_desktop,
                "launchersetting"));

        allSetting.add(new SettingBean(R.string.pref_show_sidebar, R.string.pref_desktop_drawer_dock_title,
                "pref_desktop_enable_side_bar", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.add_icon_to_home_screen, R.string.pref_desktop_drawer_dock_title,
                "pref_add_icon_to_home", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_transition_effect, R.string.pref_desktop_drawer_dock_title,
                "pref_transition_effect", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_searchbar_style, R.string.pref_desktop_drawer_dock_title,
                "pref_search_bar_style", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_desktop_lock_desktop_title, R.string.pref_desktop_drawer_dock_title,
                "pref_desktop_lock_desktop", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_enable_infinite_scrolling_title, R.string.pref_desktop_drawer_dock_title,
                "pref_desktop_infinite_scrolling", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_desktop_wallpaper_scrolling, R.string.pref_desktop_drawer_dock_title,
                "pref_wallpaper_scrolling", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_desktop_wallpaper_blur_title, R.string.pref_desktop_drawer_dock_title,
                "pref_wallpaper_blur", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_folder_style, R.string.pref_desktop_drawer_dock_title,
                "ui_desktop_folder_style", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.pref_folder_preview_style, R.string.pref_desktop_drawer_dock_title,
                "pref_folder_preview", 0,
                "desktop"));
        allSetting.add(new SettingBean(R.string.dock_bg, R.string.pref_desktop_drawer_dock_title,
                "pref_dock_bg", 0,
                "desktop"));

        allSetting.add(new SettingBean(R.string.pref_drawer_title, 0,
                "drawer",
                R.drawable.setting_drawer,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.drawer_style, R.string.pref_drawer_title,
                "ui_drawer_style", 0,
                "drawer"));
        // This entry is left out of the catalog on the IS_ANIME_LAUNCHER build.
        if (!Utilities.IS_ANIME_LAUNCHER)
            allSetting.add(new SettingBean(R.string.drawer_search_category_title,
                    R.string.pref_drawer_title,
                    "ui_drawer_search_category_position", 0,
                    "drawer"));
        allSetting.add(new SettingBean(R.string.drawer_portrait_grid_title,
                R.string.pref_drawer_title,
                "ui_drawer_portrait_grid", 0,
                "drawer"));
        allSetting.add(new SettingBean(R.string.drawer_icon_preference, R.string.pref_drawer_title,
                "drawer_icon_preference", 0,
                "drawer"));
        allSetting.add(new SettingBean(R.string.pref_drawer_iconbg_color_title, R.string.pref_drawer_title,
                "pref_drawer_bg_color_style", 0,
                "drawer"));
        allSetting.add(new SettingBean(R.string.pref_enable_recent_apps_section,R.string.pref_drawer_title,
                "pref_enable_recent_apps_section", 0,
                "drawer"));
        allSetting.add(new SettingBean(R.string.pref_drawer_anim_type_title, R.string.pref_drawer_title,
                "pref_drawer_anim_type", 0,
                "drawer"));

        allSetting.add(new SettingBean(R.string.pref_icon_pack_title, 0,
                "pref_icon_packs",
                R.drawable.setting_iconpack,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.pref_icon_shape, 0,
                "pref_icon_shape",
                R.drawable.setting_iconshape,
                "launchersetting"));

        allSetting.add(new SettingBean(R.string.setting_guesture_and_buttons, 0,
                "gesture",
                R.drawable.setting_gesture,
                "launchersetting"));

        // Gesture entries have both a section summary and an icon, so their rows show both.
        allSetting.add(new SettingBean(R.string.pref_gesture_swipe_down_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_swipe_down",
                R.drawable.pref_gesture_swipe_down,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_swipe_up_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_swipe_up",
                R.drawable.pref_gesture_swipe_up,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_pinch_in_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_pinch_in",
                R.drawable.pref_gesture_pinch_in,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_pinch_out_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_pinch_out",
                R.drawable.pref_gesture_pinch_out,
                "gesture"));

        allSetting.add(new SettingBean(R.string.pref_gesture_desktop_double_tap_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_desktop_double_tap",
                R.drawable.pref_gesture_double_tap,
                "gesture"));

        allSetting.add(new SettingBean(R.string.pref_gesture_two_fingers_up_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_two_fingers_up",
                R.drawable.pref_gesture_two_up,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_two_fingers_down_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_two_fingers_down",
                R.drawable.pref_gesture_two_down,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_two_fingers_rotate_ccw_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_two_fingers_rotate_ccw",
                R.drawable.pref_gesture_rotate_ccw,
                "gesture"));
        allSetting.add(new SettingBean(R.string.pref_gesture_two_fingers_rotate_cw_title, R.string.setting_guesture_and_buttons,
                "pref_gesture_two_fingers_rotate_cw",
                R.drawable.pref_gesture_rotate_cw,
                "gesture"));

        allSetting.add(new SettingBean(R.string.pref_common_security_and_privacy_title, 0,
                "pref_common_security_and_privacy",
                R.drawable.setting_security_and_privacy,
                "launchersetting"));

        allSetting.add(new SettingBean(R.string.setting_about_title, 0,
                "about",
                R.drawable.setting_about,
                "launchersetting"));
        allSetting.add(new SettingBean(R.string.derived_app_name, R.string.setting_about_title,
                "pref_version", 0,
                "about"));
        allSetting.add(new SettingBean(R.string.pref_terms_of_service, R.string.setting_about_title,
                "pref_terms_of_service", 0,
                "about"));
        allSetting.add(new SettingBean(R.string.pref_privacy_policy, R.string.setting_about_title,
                "pref_privacy_policy", 0,
                "about"));
        allSetting.add(new SettingBean(R.string.pref_help_title, R.string.setting_about_title,
                "pref_help", 0,
                "about"));
        allSetting.add(new SettingBean(R.string.restart_launcher, R.string.setting_about_title,
                "pref_restart_launcher", 0,
                "about"));

        allSetting.add(new SettingBean(R.string.rate, 0,
                "pref_rate",
                R.drawable.setting_like,
                "launchersetting"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * An empty state array drops pressed and enabled, ending the forced ripple.
     */
    public static void resetRippleState(RippleDrawable drawable) {
        drawable.setState(new int[0]);
    }

    /**
     * Rebuilds result from scratch on each text change. Empty text yields an empty list, not the
     * full catalog.
     */
    private void filterSearch(CharSequence text) {
        boolean textEmpty = TextUtils.isEmpty(text);
        if (textEmpty) {
            result.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        result.clear();
        // Settings whose title contains the typed text, ignoring case, are listed.
        String query = text.toString().toLowerCase();
        for (int i = 0; i < allSetting.size(); i++) {
            SettingBean bean = allSetting.get(i);
            // For example, typing "GRID" is lowered to "grid" and matches titles containing
            // "grid", "Grid" or "GRID"; both sides are lowercased with the default locale.
            if (bean.title.toLowerCase().contains(query)) {
                result.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs from onViewCreated on every view creation. The order matters because the adapter needs
     * inflater and a filled catalog before it can show rows.
     */
    private void init() {
        // Filtering runs in afterTextChanged with the whole Editable, so each keystroke re-filters
        // the full text rather than only the change.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterSearch(editable);
            }
        });

        inflater = LayoutInflater.from(getActivity());

        // Clearing first stops a recreated view, for example after returning from the back stack,
        // from appending a second copy of the catalog to fields this fragment instance still
        // holds.
        allSetting.clear();
        result.clear();
        initSettingItemData();

        // The adapter is attached before any text can be typed, so the first filterSearch call
        // already has a list to notify.
        binding.searchRv.setAdapter(adapter);
        binding.searchRv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Focuses the search box and asks for the keyboard so the user can type at once.
        showSoftInput();

    }

    /**
     * Posts doHighlight to a Handler on the calling thread's looper instead of running it now. The
     * lookup then happens after the click returns, giving the transaction committed just before a
     * chance to run.
     */
    public void highlight(PreferenceFragmentCompat prefFrag, String key) {
        new Handler()
                .post(() -> SearchFragment.this.doHighlight(prefFrag, key));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built from a freshly inflated setting_search_layout that is not attached
        // to container; its root becomes the fragment's view.
        binding = new SettingSearchLayoutBindingImpl(inflater.inflate(R.layout.setting_search_layout,
                container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init depends on binding, so it runs here after onCreateView rather than in onCreate.
        init();
    }

    private void showSoftInput() {
        // Focus is requested first because the input method shows for the focused view;
        // SHOW_IMPLICIT marks the request as one the user did not explicitly ask for.
        binding.search.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT);
    }

}
