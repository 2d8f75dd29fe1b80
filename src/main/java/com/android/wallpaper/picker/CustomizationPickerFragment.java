/*
 * Builds the picker page from one layout, filling each section's option row from resource arrays
 * and wiring each tap to a callback that gets the entry's index. Colour, shape and mask taps go
 * through controller(), which reads the host activity's controller only when tapped. The wallpaper
 * card and the pack entry start the store instead. showCurrentChoices reads the saved accent,
 * shape and masking back from preferences and marks the matching entry in each row, so it needs
 * the section fields that onCreateView sets.
 */
package com.android.wallpaper.picker;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanneto.launcher.color.LauncherPrefs;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.util.function.IntConsumer;
import java.util.function.IntPredicate;

import newer.galaxya.launcher.R;

import unnamed.CustomizationController;
import unnamed.PreferenceStore;

/**
 * The picker's page: one section for the wallpaper, the accent colour, the icon shape, icon
 * masking and the icon packs. A tap on an option of a section applies it through the activity's
 * CustomizationController; the wallpaper card and the icon packs open the store.
 */
public class CustomizationPickerFragment extends AppbarFragment {
    /** Icon shapes offered; the empty one is the apps' own shape. */
    static final String[] SHAPES = {"", "circle", "square", "squircle", "teardrop", "hexagon"};

    private View mColorSection;
    private View mShapeSection;
    private View mMaskSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customization_picker, container, false);
        Context context = inflater.getContext();

        WallpaperSectionView wallpaperSection = view.findViewById(R.id.wallpaper_section);
        // getDrawable can return null; the preview then keeps whatever the layout shows.
        Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
        if (wallpaper != null) {
            ((ImageView) wallpaperSection.findViewById(R.id.wallpaper_preview_image)).setImageDrawable(wallpaper);
        }
        wallpaperSection.previewCard.setOnClickListener(v -> KKStoreTabHostActivity.startStore(
                getActivity(), 0, KKStoreTabHostActivity.PAGE_WALLPAPER));

        mColorSection = view.findViewById(R.id.color_section);
        String[] colorNames = getResources().getStringArray(R.array.accent_color_display_names);
        String[] colorValues = getResources().getStringArray(R.array.accent_color_values);
        int[] colors = getResources().getIntArray(R.array.accent_colors);
        // The three colour arrays are indexed together, so they must list the same colours in the
        // same order and length.
        addOptions(mColorSection, colorNames, i -> controller().applyAccentColor(colorValues[i], colors[i]));
        ViewGroup colorOptions = mColorSection.findViewById(R.id.section_options);
        // Child i is the entry for colors[i] only because addOptions added one TextView per colour
        // name, in order; colors must not be longer than the names.
        for (int i = 0; i < colors.length; i++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(colors[i]);
            int size = getResources().getDimensionPixelSize(R.dimen.picker_color_swatch_size);
            // setSize gives the oval an intrinsic size, which
            // setCompoundDrawablesWithIntrinsicBounds needs to place it above the text.
            swatch.setSize(size, size);
            ((TextView) colorOptions.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, swatch, null, null);
        }

        mShapeSection = view.findViewById(R.id.icon_shape_section);
        addOptions(mShapeSection, getResources().getStringArray(R.array.picker_icon_shape_names),
                i -> controller().applyIconShape(SHAPES[i]));

        mMaskSection = view.findViewById(R.id.icon_mask_section);
        // Index 1 turns masking on and any other index turns it off.
        addOptions(mMaskSection, getResources().getStringArray(R.array.picker_icon_mask_names),
                i -> controller().applyIconMask(i == 1));

        View packSection = view.findViewById(R.id.icon_pack_section);
        addOptions(packSection, new String[] {getString(R.string.picker_icon_packs_mine)},
                i -> KKStoreTabHostActivity.startStore(getActivity(), 1, KKStoreTabHostActivity.PAGE_MINE));
        return view;
    }

    /**
     * Throws when the fragment is detached, and the cast requires the host to be a
     * CustomizationPickerActivity.
     */
    private CustomizationController controller() {
        return ((CustomizationPickerActivity) requireActivity()).controller;
    }

    /** Fills the section's option row with one tappable entry a name; a tap passes its index. */
    private static void addOptions(View section, String[] names, IntConsumer onPick) {
        ViewGroup options = section.findViewById(R.id.section_options);
        LayoutInflater inflater = LayoutInflater.from(section.getContext());
        for (int i = 0; i < names.length; i++) {
            // With attachToRoot false the option itself is returned, still with the row's layout
            // params, and is added by hand below.
            TextView option = (TextView) inflater.inflate(R.layout.picker_option, options, false);
            option.setText(names[i]);
            final int index = i;
            option.setOnClickListener(v -> onPick.accept(index));
            options.addView(option);
        }
    }

    /** Marks the option of each section that is in use now. */
    public void showCurrentChoices() {
        Context context = requireContext();
        String[] colorValues = getResources().getStringArray(R.array.accent_color_values);
        String accent = LauncherPrefs.getPrefAccentColor(context);
        // An accent not in accent_color_values leaves every colour unmarked.
        markOption(mColorSection, i -> TextUtils.equals(colorValues[i], accent));
        String shape = PreferenceStore.getInstance(context).getString(R.string.icon_default_internal_shape,
                PreferenceStore.getPrefName(context), "internal_icon_shape");
        boolean mask = LauncherPrefs.isUseIconShape(context);
        // With masking off the first entry, the apps' own shape, is marked whatever shape is
        // stored; with it on, a stored "square" marks entry 2 and an unknown shape marks none.
        markOption(mShapeSection, i -> mask ? SHAPES[i].equals(shape) : i == 0);
        // Entry 1 is marked when masking is on, entry 0 when it is off.
        markOption(mMaskSection, i -> (i == 1) == mask);
    }

    private static void markOption(View section, IntPredicate current) {
        ViewGroup options = section.findViewById(R.id.section_options);
        // Every child's selected state is set or cleared, so an earlier mark never lingers.
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setSelected(current.test(i));
        }
    }
}
