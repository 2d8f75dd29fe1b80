package com.solririo.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * A colour preference: shows the colour picker dialog (b_2) seeded with the current colour; a
 * colour picked there becomes the value, is stored when the preference persists, and goes to the
 * change listener as an Integer.
 */
public class ColorPickerPreference extends Preference implements b_2.b_3 {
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
    public void onColorChanged(int color) {
        if (shouldPersist()) {
            persistInt(color);
        }
        mValue = color;
        callChangeListener(color);
    }

    public void showDialog() {
        b_2 dialog = new b_2(getContext(), mValue);
        dialog.f(this);
        dialog.d(alphaSliderEnabled);
        dialog.e(hexValueEnabled);
        dialog.show();
    }

    @Override
    protected void onClick() {
        showDialog();
    }
}
