package unnamed;

import android.animation.ValueAnimator;

import com.lanneto.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/** Turns the panel's "next" arrow to the animated angle while a new wallpaper loads. */
public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    private final WallpaperChangeFragment fragment;

    public RotationUpdateListener(int kind, WallpaperChangeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.mNextImage.setRotation((Float) animation.getAnimatedValue());
    }
}
