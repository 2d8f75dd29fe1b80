/*
 * Shows a lightly dimmed bottom sheet dialog whose layout has three seek bars, for size, shape and
 * color. Each bar gets a listener built with this fragment and an integer. The inflated binding is
 * kept in a field, and its root becomes the sheet's content.
 */
package com.android.wallpaper.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import newer.galaxya.launcher.R;

import unnamed.IconDecLocationBinding;
import unnamed.IconSeekBarListener;
import unnamed.IconShapeSeekBarListener;
import unnamed.LayoutBinder;

public class IconEditBottomSheetFragment extends BottomSheetDialogFragment {
    public IconDecLocationBinding binding;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dim amount runs from 0 (none) to 1 (opaque), so 0.1 barely darkens the content
        // behind the sheet.
        dialog.getWindow().setDimAmount(0.1f);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        this.binding = (IconDecLocationBinding) LayoutBinder.inflate(
                inflater, R.layout.icon_dec_location_bottom_layout, container, false);
        // The size and color bars share IconSeekBarListener and are told apart by its second
        // argument, 0 for size and 1 for color; the shape bar has its own listener class.
        this.binding.sizeSeekBar.setOnSeekBarChangeListener(
                new IconSeekBarListener(this, 0));
        this.binding.shapeSeekBar.setOnSeekBarChangeListener(
                new IconShapeSeekBarListener(this, 0));
        this.binding.colorSeekBar.setOnSeekBarChangeListener(
                new IconSeekBarListener(this, 1));
        return this.binding.getRoot();
    }
}
