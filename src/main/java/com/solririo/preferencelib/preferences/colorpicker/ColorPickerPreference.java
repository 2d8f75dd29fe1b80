package com.solririo.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * A colour preference: shows the colour picker dialog (HsvColorPickerDialog) seeded with the current colour; a
 * colour picked there becomes the value, is stored when the preference persists, and goes to the
 * change listener as an Integer.
 */
public class ColorPickerPreference extends Preference implements HsvColorPickerDialog.OnColorPickedListener {
    /** Whether the dialog shows the alpha slider. */
    public boolean alphaSliderEnabled;
    /** Whether the dialog shows the hex field. */
    public boolean hexValueEnabled;
    private int mValue = 0xff000000;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        mValue = getPersistedInt(mValue);
    }

    @Override
    public void onColorChanged(int color) {
        if (shouldPersist()) {
            persistInt(color);
        }
        mValue = color;
        callChangeListener(color);
    }

    public void showDialog() {
        HsvColorPickerDialog dialog = new HsvColorPickerDialog(getContext(), mValue);
        dialog.setOnColorPickedListener(this);
        dialog.setAlphaSliderVisible(alphaSliderEnabled);
        dialog.setHexValueEnabled(hexValueEnabled);
        dialog.show();
    }

    @Override
    protected void onClick() {
        showDialog();
    }
}
