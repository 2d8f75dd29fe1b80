/*
 * LinearLayout layout parameters whose four constructors forward to the matching
 * LinearLayout.LayoutParams constructor: width and height, XML attributes in a context, or
 * existing generic or margin params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class pv2 extends LinearLayout.LayoutParams {
    public pv2(int width, int height) {
        super(width, height);
    }

    public pv2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public pv2(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public pv2(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
