/*
 * A ConstraintLayout subclass whose three constructors pass straight to the superclass. This lets
 * it be built in code or inflated from XML, with or without a default style attribute.
 */
package com.welrovan.live2dndk.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.live2dndk.setting.AssistantItem;

public class DetailsPage2 extends ConstraintLayout {

    public DetailsPage2(Context context) {
        super(context);
    }

    public DetailsPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsPage2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Accepts an item but keeps and shows nothing.
     */
    public void setAssistantItem(AssistantItem item) {

    }
}
