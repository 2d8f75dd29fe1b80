package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import newer.galaxya.launcher.R;

/**
 * Layout params of a ParallaxLayout child: the pixels it moves per unit of parallax offset,
 * from layout_factorX and layout_factorY (0 by default).
 */
public class ParallaxParams extends FrameLayout.LayoutParams {
    public float factorX;
    public float factorY;

    public ParallaxParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxParams);
        factorX = a.getDimension(R.styleable.ParallaxParams_layout_factorX, 0f);
        factorY = a.getDimension(R.styleable.ParallaxParams_layout_factorY, 0f);
        a.recycle();
    }

    public ParallaxParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
