package unnamed;

import com.welrovan.cmnwidgetsdk.view.SmoothImageView;

/**
 * Applies the corner radius to the photo view, capped at half of its smaller side
 * once the view has been laid out.
 */
public final class CornerRadiusUpdater implements NoArgFunction {

    public final WidgetPhotoView owner;
    public final float radius;

    public CornerRadiusUpdater(WidgetPhotoView owner, float radius) {
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public final Object invoke() {
        WidgetPhotoView photoView = this.owner;
        SmoothImageView smoothImageView = photoView.photoView;
        int iMin = Math.min(smoothImageView.getWidth(), smoothImageView.getHeight());
        float f = this.radius;
        // Before layout the width or height is 0, so the requested radius is used uncapped.
        // Example: a 200x120 view with radius 80 gets 60.
        if (iMin > 0) {
            f = Math.min(f, iMin / 2.0f);
        }
        // Truncated toward zero, so 60.7 becomes 60.
        smoothImageView.setCornerRadius((int) f);
        return UnitResult.INSTANCE;
    }
}
