/*
 * Finishes a BubbleTextView's Lottie icon once its composition has loaded asynchronously. The
 * composition goes into the view's Lottie drawable, which is then scaled to the view's icon size,
 * offset and installed as the icon, showing its last frame.
 */
package com.lanneto.launcher;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.lanneto.launcher.graphics.IconNormalizer;

import unnamed.ColorComposite;

final class BubbleTextLottieListener implements LottieListener<LottieComposition> {
    final BubbleTextView owner;

    public BubbleTextLottieListener(BubbleTextView bubbleTextView) {
        this.owner = bubbleTextView;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        BubbleTextView bubbleTextView = this.owner;
        BubbleTextView.getLottieDrawable(bubbleTextView).setComposition(composition);
        float intrinsicWidth = BubbleTextView.getLottieDrawable(bubbleTextView).getIntrinsicWidth();
        float intrinsicHeight = BubbleTextView.getLottieDrawable(bubbleTextView).getIntrinsicHeight();
        // Fits the composition width to the icon size, then applies the normalizer ratio and 5%
        // extra; e.g. icon 144 and intrinsic width 288 give 0.5 * S_ICON_RATIO * 1.05.
        float scale = BubbleTextView.getIconSizeOf(bubbleTextView) * 1.0f / intrinsicWidth
                * IconNormalizer.S_ICON_RATIO * 1.05f;
        float offsetX = ColorComposite.computeOffset(intrinsicWidth, scale,
                BubbleTextView.getIconSizeOf(bubbleTextView), 2.0f);
        float offsetY = ColorComposite.computeOffset(intrinsicHeight, scale,
                BubbleTextView.getIconSizeOf(bubbleTextView), 2.0f);
        BubbleTextView.getLottieDrawable(bubbleTextView).setOffsetX(offsetX);
        BubbleTextView.getLottieDrawable(bubbleTextView).setOffsetY(offsetY);
        BubbleTextView.getLottieDrawable(bubbleTextView).setScale(scale);
        bubbleTextView.setIcon(BubbleTextView.getLottieDrawable(bubbleTextView));
        // Progress 1 shows the final frame as a still icon until playLottiAnimation() rewinds and
        // plays it.
        BubbleTextView.getLottieDrawable(bubbleTextView).setProgress(1.0f);
    }
}
