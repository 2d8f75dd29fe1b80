package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.solririo.preferencelib.preferences.colorpicker.HsvColorPickerDialog;

/**
 * The colour picker dialog in the given theme: hue, saturation and brightness sliders, an alpha
 * slider when asked for, a preview strip and OK, which hands the colour to onColorChangedListener.
 */
public class ColorPickerDialog extends HsvColorPickerDialog {
    /** Whether back or a touch outside closes the picker without a colour. */
    public boolean cancelable = true;
    public OnColorChangedListener onColorChangedListener;
    private boolean mShowPreview = true;

    public ColorPickerDialog(Context context, int theme, boolean showHexField) {
        super(new ContextThemeWrapper(context, theme), Color.BLACK);
        setHexValueEnabled(showHexField);
        setOnColorPickedListener(color -> {
            if (onColorChangedListener != null) {
                onColorChangedListener.onColorChanged(color);
            }
        });
    }

    public void setShowAlpha(boolean showAlpha) {
        setAlphaSliderVisible(showAlpha);
    }

    public void setShowPreview(boolean showPreview) {
        mShowPreview = showPreview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        if (!mShowPreview) {
            // The preview strip is the first row of the picker.
            ViewGroup content = findViewById(android.R.id.content);
            ((ViewGroup) content.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        }
    }
}
