/*
 * Exposes a BubbleTextView's badge scale as an animatable float property: ObjectAnimator reads it
 * through the view's static accessor, and each write stores the new scale and calls invalidate()
 * so the badge redraws.
 */
package com.lanneto.launcher;

import android.util.Property;

final class BadgeScaleProperty extends Property {
    @Override
    public final Object get(Object object) {
        return BubbleTextView.getBadgeScale((BubbleTextView) object);
    }

    @Override
    public final void set(Object object, Object object2) {
        BubbleTextView bubbleTextView = (BubbleTextView) object;
        BubbleTextView.setBadgeScale(bubbleTextView, ((Float) object2).floatValue());
        bubbleTextView.invalidate();
    }

    public BadgeScaleProperty(Class type, String name) {
        super(type, name);
    }
}
