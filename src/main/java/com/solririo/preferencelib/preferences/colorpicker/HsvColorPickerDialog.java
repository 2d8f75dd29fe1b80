/*
 * Lets the user pick a colour with hue, saturation and brightness sliders, an optional alpha
 * slider and an optional hex field, and hands it to one listener when OK is tapped. The colour
 * lives in mHsv and mAlpha, seeded by the constructor or setColor. onCreate builds every view in
 * code from that state and the two visibility flags, so set those before show(). A slider drag
 * writes the state and refreshes the preview and hex text through updatePreview. Typed hex writes
 * the state and moves the sliders, and mUpdatingHex stops the two paths from feeding each other.
 */
package com.solririo.preferencelib.preferences.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Color picker dialog: hue, saturation and brightness sliders, an optional alpha slider and an
 * optional hex field, a preview of the color and an OK button that hands the color to the
 * listener and closes the dialog.
 */
public class HsvColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorPickedListener {
        void onColorChanged(int color);
    }

    /**
     * Hue in degrees (0 to 360), saturation and brightness from 0 to 1, in the order
     * Color.colorToHSV and Color.HSVToColor use.
     */
    private final float[] mHsv = new float[3];
    /**
     * Alpha from 0 to 255, kept apart from mHsv because HSV carries no alpha.
     */
    private int mAlpha;
    private boolean mAlphaVisible;
    private boolean mHexVisible;
    private OnColorPickedListener mListener;

    private View mPreview;
    private SeekBar mHue;
    private SeekBar mSaturation;
    private SeekBar mValue;
    private SeekBar mAlphaBar;
    private EditText mHex;
    private boolean mUpdatingHex;

    public HsvColorPickerDialog(Context context, int color) {
        super(context);
        Color.colorToHSV(color, mHsv);
        mAlpha = Color.alpha(color);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        mListener = listener;
    }

    public void setAlphaSliderVisible(boolean alphaVisible) {
        mAlphaVisible = alphaVisible;
    }

    public void setHexValueEnabled(boolean hexVisible) {
        mHexVisible = hexVisible;
    }

    /** The colour the sliders start from when the dialog opens. */
    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        mAlpha = Color.alpha(color);
    }

    public int getColor() {
        return Color.HSVToColor(mAlpha, mHsv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels: at density 2.0 this is 32 px, and the preview below is three times that,
        // 96 px tall.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        mPreview = new View(context);
        root.addView(mPreview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        // Slider steps are whole units, so start positions are truncated: saturation 0.456 shows
        // as 45, while mHsv keeps 0.456 until that slider is dragged.
        mHue = addBar(root, 360, (int) mHsv[0]);
        mSaturation = addBar(root, 100, (int) (mHsv[1] * 100));
        mValue = addBar(root, 100, (int) (mHsv[2] * 100));
        // The alpha slider is always built so the hex watcher can move it; only its visibility
        // follows mAlphaVisible.
        mAlphaBar = addBar(root, 255, mAlpha);
        mAlphaBar.setVisibility(mAlphaVisible ? View.VISIBLE : View.GONE);

        mHex = new EditText(context);
        mHex.setSingleLine();
        mHex.setVisibility(mHexVisible ? View.VISIBLE : View.GONE);
        mHex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written by updatePreview is skipped, because parsing it again would replace
                // mHsv with the colour rounded through 8-bit RGB.
                if (mUpdatingHex) {
                    return;
                }
                try {
                    // A typed # is dropped and one is added, so "ff0000" and "#ff0000" both parse.
                    // parseColor takes only 6 or 8 hex digits; shorter text or a non-hex digit
                    // throws an IllegalArgumentException (NumberFormatException is one), which the
                    // catch ignores.
                    int color = Color.parseColor("#" + s.toString().replace("#", ""));
                    Color.colorToHSV(color, mHsv);
                    // With the alpha slider hidden the field holds six digits, which parse as
                    // opaque, so the earlier alpha is kept instead of being forced to 255.
                    mAlpha = mAlphaVisible ? Color.alpha(color) : mAlpha;
                    mHue.setProgress((int) mHsv[0]);
                    mSaturation.setProgress((int) (mHsv[1] * 100));
                    mValue.setProgress((int) (mHsv[2] * 100));
                    mAlphaBar.setProgress(mAlpha);
                    mPreview.setBackgroundColor(getColor());
                } catch (IllegalArgumentException e) {
                    // not a complete color yet
                }
            }
        });
        root.addView(mHex);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK only closes the dialog.
                if (mListener != null) {
                    mListener.onColorChanged(getColor());
                }
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
        updatePreview();
    }

    private SeekBar addBar(LinearLayout root, int max, int progress) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(this);
        root.addView(bar);
        return bar;
    }

    private void updatePreview() {
        int color = getColor();
        mPreview.setBackgroundColor(color);
        mUpdatingHex = true;
        // %X prints the int as unsigned hex: 0x80FF0000 gives "80FF0000" with alpha shown, and
        // masked to 0xFF0000 gives "FF0000" without it.
        mHex.setText(mAlphaVisible ? String.format("%08X", color)
                : String.format("%06X", color & 0xffffff));
        mUpdatingHex = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags are applied. The setProgress calls made by the hex watcher arrive here with
        // fromUser false, so the text being typed is not rewritten.
        if (!fromUser) {
            return;
        }
        if (seekBar == mHue) {
            mHsv[0] = progress;
        } else if (seekBar == mSaturation) {
            // Sliders run from 0 to 100, so progress 45 stores saturation 0.45.
            mHsv[1] = progress / 100f;
        } else if (seekBar == mValue) {
            mHsv[2] = progress / 100f;
        } else if (seekBar == mAlphaBar) {
            mAlpha = progress;
        }
        updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
