package com.lanneto.launcher.windbellview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Pull-down panel. Child 1 starts hidden above the top edge and slides down, pushing child 0 down
 * with it. currY runs from -mDropHeight (closed) to 0 (open).
 */
public class WindBellScrollView extends RelativeLayout {
	private WindBellView mWindBellView;
	private FrameLayout mWindBellImageViewLayout;

	private Integer mDropSpeed;
	private int mDropHeight;
	private View mDropView;
	private float currY;
	private boolean mScrolling;
	private boolean ableDown=true;
	private boolean ableUp=false;

	private boolean isOpen=false;
	public float y;
	public float touchDownX;
	public float touchDownY;

	public WindBellScrollView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	public WindBellScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}

	public float mLastKnowScrollY=0.0F;
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
	{
		switch (paramMotionEvent.getAction())
		{
			// 0 and 2 are ACTION_DOWN and ACTION_MOVE.
			case 0:
				this.touchDownX = paramMotionEvent.getX();
				this.touchDownY = paramMotionEvent.getY();
				break;

			case 2:
				if (this.isOpen) {
					return false;
				}
				// Only moves that are more vertical than horizontal are intercepted. mScrolling is
				// cleared after each read, so each event is decided on its own.
				if (Math.abs(this.touchDownY - paramMotionEvent.getY()) > Math.abs(this.touchDownX - paramMotionEvent.getX())) {
					this.mScrolling=true;
				} else {
					this.mScrolling=false;
				}

		}

		boolean bool = this.mScrolling;
		this.mScrolling=false;
		return bool;
	}

	@Override
	public final void onMeasure(int paramInt1, int paramInt2)
	{
		super.onMeasure(paramInt1, paramInt2);
		if (getChildCount() > 0)
		{
			// Needs at least two children: index 1 is the drop view, and index 0 is a WindBellView
			// whose child 1 is a FrameLayout. Every measure pass puts the panel back in the closed
			// position.
			this.mDropView = getChildAt(1);

			this.mDropHeight = this.mDropView.getMeasuredHeight();
			this.currY = (-this.mDropHeight);
			this.mDropView.setY(-this.mDropHeight);
			this.isOpen = false;

			this.mWindBellView = ((WindBellView)getChildAt(0));
			this.mWindBellImageViewLayout = ((FrameLayout)this.mWindBellView.getChildAt(1));
			this.mWindBellView.setY(0.0F);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		switch (paramMotionEvent.getAction() & 0xFF)
		{
			case 1:
				// ACTION_UP snaps the panel fully open or closed. Example: down at 500 and up at
				// 260 is a 240px upward drag, which is over 200 and so closes the panel; a shorter
				// upward drag opens it.
				if (!this.isScroll) {
					if (y > paramMotionEvent.getY())
					{
						float f1 = y - paramMotionEvent.getY();
						if (f1 > 200.0F)
						{
							paramMotionEvent.getY();
							isScroll = true;
							scrollKnow(1);
							isScroll = false;
							isOpen = false;
						}
						else
						{
							paramMotionEvent.getY();
							isScroll = true;
							scrollKnow(2);
							isScroll = false;
							isOpen = true;
						}
					}
					else if (paramMotionEvent.getY() > y)
					{
						float f2 = paramMotionEvent.getY() - y;
						if (f2 > 200.0F)
						{
							paramMotionEvent.getY();
							isScroll = true;
							scrollKnow(2);
							isScroll = false;
							isOpen = true;
						}
						else
						{
							paramMotionEvent.getY();
							isScroll = true;
							scrollKnow(1);
							isScroll = false;
							isOpen = false;
						}
					}
				}

				// A release within 30px of the down point counts as a tap and swings the bell.
				float f = Math.abs(paramMotionEvent.getY() - y);
				if (f < 30.0F)
				{
					mWindBellView.startAnim();
					this.mLastKnowScrollY = 0.0F;
					this.y = 0.0F;
					return true;
				}
				return true;

			case 0: // MotionEvent.ACTION_DOWN
				paramMotionEvent.getY();
				this.mLastKnowScrollY = paramMotionEvent.getY();
				paramMotionEvent.getY();
				this.y = paramMotionEvent.getY();

				int[] arrayOfInt1 = new int[2];
				this.mWindBellImageViewLayout.getLocationOnScreen(arrayOfInt1);
				paramMotionEvent.getX();
				int j = arrayOfInt1[0];
				int i = arrayOfInt1[1];
				// Tracking starts only if the press lands inside the bell image's screen bounds.
				// Returning false skips the rest of the gesture.
				if ((paramMotionEvent.getRawX() < j) || (paramMotionEvent.getRawX() > j + this.mWindBellImageViewLayout.getWidth()) || (paramMotionEvent.getRawY() < i) || (paramMotionEvent.getRawY() > i + this.mWindBellImageViewLayout.getHeight())) {
					return false;
				}
				return true;

			case 2:
				if (this.isOpen) {
					return false;
				}
				// Both views move by the finger's travel since the last event, and the bell always
				// stays mDropHeight below currY.
				if (mLastKnowScrollY != paramMotionEvent.getY())
				{
					float f3 = paramMotionEvent.getY() - mLastKnowScrollY;
					this.mDropSpeed = Integer.valueOf(300);
					float f4 = mDropHeight;
					if ((this.currY <= 0.0F) && (this.currY >= -f4))
					{
						this.ableUp = true;
						this.ableDown = true;
					}
					// Block movement in a direction that is no longer allowed
					if ((f3 > 0.0F) ? !this.ableDown : !this.ableUp)
					{
						f3 = 0;
					}
					ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, this.currY + f3 });
					localObjectAnimator1.setDuration(this.mDropSpeed.intValue());
					localObjectAnimator1.start();

					ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + f4, f3 + (this.currY + f4) });
					localObjectAnimator2.setDuration(this.mDropSpeed.intValue());
					localObjectAnimator2.start();
					this.currY += f3;
					// Once past either end, movement in that direction is blocked and both views
					// are pinned at the limit.
					if (this.currY > 0.0F)
					{
						this.ableDown = false;
						this.ableUp = true;
						this.mDropView.setY(0.0F);
						this.mWindBellView.setY(f4);
						this.currY = 0.0F;
					}
					if (this.currY < -f4)
					{
						this.ableUp = false;
						this.ableDown = true;
						this.mDropView.setY(-f4);
						this.mWindBellView.setY(0.0F);
						this.currY = -f4;
					}

				}
				mLastKnowScrollY = paramMotionEvent.getY();
				return true;
		}
		return false;
	}

	private boolean isScroll=false;

	/**
	 * 1 animates the panel closed (currY = -mDropHeight) and 2 animates it open (currY = 0), each
	 * over 300 ms. Any other value does nothing.
	 */
	public final void scrollKnow(int paramInt)
	{
		this.mDropSpeed = Integer.valueOf(300);
		float f = mDropHeight;
		if (paramInt == 1)
		{
			ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, -f });
			localObjectAnimator1.setDuration(this.mDropSpeed.intValue());
			localObjectAnimator1.start();

			ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + f, 0.0F });
			localObjectAnimator2.setDuration(this.mDropSpeed.intValue());
			localObjectAnimator2.start();
			this.currY = (-f);
		}
		if (paramInt == 2)
		{
			ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, 0.0F });
			localObjectAnimator1.setDuration(this.mDropSpeed.intValue());
			localObjectAnimator1.start();

			ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + f, f });
			localObjectAnimator2.setDuration(this.mDropSpeed.intValue());
			localObjectAnimator2.start();
			this.currY = 0.0F;
		}
	}
}
