/*
 * Shows a two-step guide in which an image, a title and a button label are picked from parallel
 * resource arrays by a shared index, then fades the page out after the last step. onFinishInflate
 * binds the child views, shows step START_INDEX and registers the page as the ok view's click
 * listener. Each click on the ok view advances the index and either shows the next step's entries
 * or, once the index reaches 2, runs a 200 ms alpha fade and then sets the page to GONE.
 */
package com.lanneto.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.widget.weather.GifView;

import newer.galaxya.launcher.R;

public class Live2dGuidePage extends ConstraintLayout implements Insettable, View.OnClickListener {
    public static final int START_INDEX = 0;
    /**
     * DRAWABLES, TEXTS and TEXTS_BUTTON are parallel arrays read with the same index, so all three
     * must keep the same length, which the limit of 2 in onClick assumes.
     */
    private static final int[] DRAWABLES = {R.drawable.live2d_guide1, R.drawable.live2d_guide2};
    private static final int[] TEXTS = {R.string.live2d_guide_title1, R.string.live2d_guide_title2};
    private static final int[] TEXTS_BUTTON = {R.string.live2d_button_text1, R.string.live2d_button_text2};
    /**
     * Current step, starting at START_INDEX and raised by one per click on the ok view; it is
     * never lowered.
     */
    private int index;
    private GifView mGifView;
    private TextView mOk;
    private TextView mTextView;

    public interface OnCloseListener {
    }

    public Live2dGuidePage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Live2dGuidePage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.index = START_INDEX;
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.mGifView = (GifView) findViewById(R.id.gif_view);
        this.mTextView = (TextView) findViewById(R.id.textView);
        TextView textView = (TextView) findViewById(R.id.ok);
        this.mOk = textView;
        this.mGifView.setImageResource(DRAWABLES[this.index]);
        this.mTextView.setText(TEXTS[this.index]);
        this.mOk.setText(TEXTS_BUTTON[this.index]);
        this.mOk.setOnClickListener(this);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
    }

    @Override // com.lanneto.launcher.Insettable
    public void setInsets(Rect rect) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.ok) {
            int nextIndex = this.index + 1;
            this.index = nextIndex;
            // Example: from index 0 a click gives nextIndex 1 and the second step is shown; from
            // index 1 it gives 2, one past the last array entry, so the page fades instead of
            // reading the arrays.
            if (nextIndex >= 2) {
                animate().alpha(0.0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                    }

                    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animator) {
                        // GONE rather than only alpha 0, so the faded page no longer takes layout
                        // space or receives touches.
                        Live2dGuidePage.this.setVisibility(View.GONE);
                    }
                }).start();
                return;
            }
            this.mGifView.setImageResource(DRAWABLES[nextIndex]);
            this.mTextView.setText(TEXTS[this.index]);
            this.mOk.setText(TEXTS_BUTTON[this.index]);
        }
    }
}
