/*
 * Linear layout that takes every touch for itself: interception always returns true and
 * onTouchEvent always consumes.
 */
package com.lanneto.launcher.windbellview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WindBellBoardView extends LinearLayout
{
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
	{
		// Returning true for every event means child views never receive touches while inside this
		// layout.
		return true;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		paramMotionEvent.getAction();
		return true;
	}

	public WindBellBoardView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	public WindBellBoardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}
}
