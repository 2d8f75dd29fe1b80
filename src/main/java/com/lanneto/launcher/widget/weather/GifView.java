/*
 * Pauses and resumes an animated GIF depending on whether this view is actually on screen. Once
 * attached, the view registers itself as a pre-draw listener. Each pre-draw records in mVisible
 * whether any part of it is visible, then invalidateView starts or stops the GifDrawable. mStart
 * remembers the last command sent, so start or stop is issued only when visibility and playback
 * disagree. When the window becomes anything other than visible, the GIF is stopped directly.
 */
package com.lanneto.launcher.widget.weather;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifView extends GifImageView implements ViewTreeObserver.OnPreDrawListener {
	/**
	 * Starts true, treating playback as already running, so the first pre-draw that finds the view
	 * hidden issues a stop.
	 */
	private boolean mStart=true;
	private boolean mVisible;

	public GifView(Context paramContext, AttributeSet paramAttributeSet)
	{
		this(paramContext, paramAttributeSet, 0);
	}

	public GifView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}

	public final void invalidateView()
	{
		Drawable drawable = getDrawable();
		if (!(drawable instanceof GifDrawable)) {
			return;
		}

		// Visible but stopped means start; hidden but playing means stop. Matching states fall
		// through without calling the drawable.
		if ((this.mVisible) && (!this.mStart)) {
			GifDrawable localGifDrawable = (GifDrawable)drawable;
			localGifDrawable.start();
			this.mStart=true;
		} else if ((!this.mVisible) && (this.mStart)) {
			GifDrawable localGifDrawable = (GifDrawable)drawable;
			localGifDrawable.stop();
			this.mStart=false;
		}
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Listeners are added only while the observer is alive, since an observer that is no
		// longer alive cannot accept them.
		if (getViewTreeObserver().isAlive()) {
			getViewTreeObserver().addOnPreDrawListener(this);
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (getViewTreeObserver().isAlive()) {
			getViewTreeObserver().removeOnPreDrawListener(this);
		}
	}

	@Override
	public final boolean onPreDraw()
	{
		// getGlobalVisibleRect returns false when no part of the view is visible on screen.
		if (getGlobalVisibleRect(new Rect())) {
			this.mVisible=true;
		} else {
			this.mVisible=false;
		}
		invalidateView();
		// Returning true lets the frame draw as normal.
		return true;
	}

	@Override
	public final void onWindowVisibilityChanged(int paramInt)
	{
		super.onWindowVisibilityChanged(paramInt);
		// 0 is View.VISIBLE; invalidateView then decides using the mVisible value from the last
		// pre-draw.
		if (paramInt == 0) {
			invalidateView();
			return;
		}
		Drawable drawable = getDrawable();
		if ((drawable instanceof GifDrawable)) {
			GifDrawable localGifDrawable = (GifDrawable)drawable;
			localGifDrawable.stop();
			this.mStart=false;
		}
	}
}
