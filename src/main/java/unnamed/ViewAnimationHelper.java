/*
 * Static facade that forwards transition alpha and frame updates to an implementation chosen once
 * at class load: the API 29 subclass on SDK 29 and later, the base class otherwise. It also
 * creates the translationAlpha NamedProperty for Float values.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewAnimationHelper {
    public static ViewAnimationImpl impl;
    public static final NamedProperty translationAlphaProperty;

    public static void setTransitionAlpha(View view, int i) {
        impl.setTransitionAlpha(view, i);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewAnimationImplApi29();
        } else {
            impl = new ViewAnimationImpl();
        }
        translationAlphaProperty = new NamedProperty(Float.class, "translationAlpha", 9);
        new NamedProperty(Rect.class, "clipBounds", 10);
    }
}
