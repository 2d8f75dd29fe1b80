/*
 * Text view that takes ThemeColor's title-enabled color; each constructor sets it after the
 * superclass has applied the XML attributes, so it overrides any textColor given in the layout.
 */
package com.lanneto.launcher.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


public class ThemeColorTextView extends TextView {
    public ThemeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ThemeColor.getTitleEnableColor());
    }

    public ThemeColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(ThemeColor.getTitleEnableColor());
    }
}
