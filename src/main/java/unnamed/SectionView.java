package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the customization picker's sections (wallpaper, colour, icon shape, pack, mask, back,
 * shadow, decorator): a vertical group laid out from XML.
 */
public class SectionView extends LinearLayout {
    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
