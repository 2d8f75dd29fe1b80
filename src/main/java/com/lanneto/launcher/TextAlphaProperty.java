/*
 * Exposes a BubbleTextView's label alpha as an integer property so ObjectAnimator, as in
 * createTextAlphaAnimator, can fade the text through the view's static accessors.
 */
package com.lanneto.launcher;

import android.util.Property;

final class TextAlphaProperty extends Property {
    @Override
    public final Object get(Object object) {
        return BubbleTextView.getTextAlphaOf((BubbleTextView) object);
    }

    @Override
    public final void set(Object object, Object object2) {
        BubbleTextView.setTextAlphaOf((BubbleTextView) object, ((Integer) object2).intValue());
    }

    public TextAlphaProperty(Class type, String name) {
        super(type, name);
    }
}
