/*
 * A section view around a home preview card. It sizes the card from its parent's width and the
 * screen scale, and keeps a top scrim at 30% of the wrapper's height. onFinishInflate looks up the
 * card, the wrapper inside it and the scrim inside the wrapper. onMeasure first measures normally.
 * Then, while the card is visible and still unsized, it sets the card to 80% of the parent's width
 * and to that width times the scale in height, and it remeasures. The scrim is resized last.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import newer.galaxya.launcher.R;

import unnamed.SectionView;
import unnamed.ScreenScale;

public final class WallpaperSectionView extends SectionView {
    public CardView previewCard;
    public FrameLayout wallpaperWrap;
    public View topScrim;

    public WallpaperSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.previewCard = findViewById(R.id.home_preview);
        // The lookups chain, so a missing card or wrapper id throws NullPointerException on the
        // next lookup.
        this.wallpaperWrap = this.previewCard.findViewById(R.id.wallpaper_wrap_view);
        this.topScrim = this.wallpaperWrap.findViewById(R.id.top_scrim_overlay);
        // Zero elevation removes the card's shadow.
        this.previewCard.setCardElevation(0.0f);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float f;
        if (this.previewCard.getVisibility() != GONE) {
            if (getContext().getResources().getBoolean(R.bool.wallpaper_home_preview_9_16)) {
                if (ScreenScale.instance == null) {
                    ScreenScale.instance = new ScreenScale(2, false);
                }
                // With the 9:16 resource set, the scale is capped at 1.8888888; otherwise the raw
                // scale is used.
                f = Math.min(1.8888888f, ScreenScale.instance.getScale(getContext()));
            } else {
                if (ScreenScale.instance == null) {
                    ScreenScale.instance = new ScreenScale(2, false);
                }
                f = ScreenScale.instance.getScale(getContext());
            }
            getContext().getResources().getBoolean(R.bool.wallpaper_home_preview_9_16);
            ViewGroup parent = (ViewGroup) this.previewCard.getParent();
            // For example, a parent of 1000 px with f 2.0 gives width 800, height2 1600 and height
            // 1000, which is half the parent's width times f.
            int width = (int) (parent.getMeasuredWidth() * 0.8f);
            int height = (int) ((int) (((ViewGroup) this.previewCard.getParent()).getMeasuredWidth() * 0.5f) * f);
            int height2 = (int) (width * f);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.previewCard.getLayoutParams();

            // Size is set only while either dimension is 10 or less, and MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) pass this test; once real sizes are stored, later measures skip
            // this block.
            if (marginLayoutParams.width <= 10 || marginLayoutParams.height <= 10) {
                marginLayoutParams.height = height2;
                marginLayoutParams.width = width;
                // super.onMeasure measured with the old params, so when the heights differ the
                // parent is remeasured at its own width and the target height, and the card at
                // exactly width by height2.
                if (height2 != height) {
                    ViewGroup cardParent = (ViewGroup) this.previewCard.getParent();
                    cardParent.measure(
                            MeasureSpec.makeMeasureSpec(((ViewGroup) this.previewCard.getParent()).getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                    this.previewCard.measure(
                            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height2, MeasureSpec.EXACTLY));
                }
                this.previewCard.setRadius(getResources().getDimension(R.dimen.wallpaper_picker_entry_card_corner_radius));
            }
        }
        FrameLayout frameLayout = this.wallpaperWrap;
        if (frameLayout != null) {
            
            frameLayout.getLayoutParams();
            View view = this.topScrim;
            if (view != null) {
                float percent = 0.3f;
                // The scrim height is 30% of the wrapper's measured height, so 1600 px gives 480.
                int totalHeight = (int) ((float) this.wallpaperWrap.getMeasuredHeight() * percent);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // setLayoutParams requests a new layout, so it is called only when the height
                // actually changes; calling it on every pass would request layout again on each
                // measure.
                if (layoutParams.height != totalHeight) {
                    layoutParams.height = totalHeight;
                    topScrim.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
