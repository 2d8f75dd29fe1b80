package com.lanneto.launcher.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseContainer extends LinearLayout {
    /**
     * Only this constructor exists, so it is meant to be inflated from XML.
     */
    public BaseContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Called when the sidebar holding this card opens. */
    public void onSlidMenuOpened() {
    }

    /** Called when the sidebar holding this card closes. */
    public void onSlidMenuClosed() {
    }
}
