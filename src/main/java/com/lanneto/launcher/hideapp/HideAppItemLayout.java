/*
 * A text view that satisfies the Checkable interface without keeping any state: it always reports
 * unchecked and ignores requests to set or toggle the check.
 */
package com.lanneto.launcher.hideapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

final class HideAppItemLayout extends AppCompatTextView implements Checkable {
    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
    }

    public HideAppItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void toggle() {
    }
}
