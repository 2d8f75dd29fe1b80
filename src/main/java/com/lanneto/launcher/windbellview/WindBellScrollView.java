/*
 * Pull-down panel. Child 1, the drop view, is hidden above the top by its own measured height and
 * slides down, while child 0, a WindBellView, is pushed down by the same amount. currY is the drop
 * view's translation, kept within minus mDropHeight (closed) to 0 (open), and the bell sits at
 * currY + mDropHeight. Mostly vertical drags are intercepted and followed with 300 ms animators.
 * On release, scrollKnow snaps the panel closed (1) or open (2) using a 200 px threshold. A
 * release under 30 px from the press plays the bell's swing.
 */
package com.lanneto.launcher.windbellview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class WindBellScrollView extends RelativeLayout {
	private WindBellView mWindBellView;
	private FrameLayout mWindBellImageViewLayout;

	private Integer mDropSpeed;
	private int mDropHeight;
	private View mDropView;
	/**
	 * Translation of the drop view: 0 when fully shown, -mDropHeight when fully hidden.
	 */
	private float currY;
	private boolean mScrolling;
	private boolean ableDown=true;
	private boolean ableUp=false;

	/**
	 * Set on release. While true, move events are neither intercepted nor handled here, so the
	 * open panel cannot be dragged.
	 */
	private boolean isOpen=false;
	public float y;
	public float touchDownX;
	public float touchDownY;

	public WindBellScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WindBellScrollView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Y of the previous touch event; each move event uses it to compute its step.
	 */
	public float mLastKnowScrollY=0.0F;
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			// ACTION_DOWN only records the start point and does not intercept, so children still
			// see the press.
			case 0:
				this.touchDownX = event.getX();
				this.touchDownY = event.getY();
				break;

			case 2:
				if (this.isOpen) {
					return false;
				}
				// Example: press at (100,100), move to (110,160). dy 60 exceeds dx 10, so the drag
				// is intercepted.
				if (Math.abs(this.touchDownY - event.getY()) > Math.abs(this.touchDownX - event.getX())) {
					this.mScrolling=true;
				} else {
					this.mScrolling=false;
				}

		}

		// mScrolling is cleared after every call, so only the current event's own comparison can
		// trigger interception.
		boolean intercept = this.mScrolling;
		this.mScrolling=false;
		return intercept;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0)
		{
			// Expects child 1 to be the drop view and child 0 a WindBellView whose child 1 is a
			// FrameLayout; the casts throw otherwise.
			this.mDropView = getChildAt(1);

			this.mDropHeight = this.mDropView.getMeasuredHeight();
			// Every measure pass resets the panel to closed, so a re-measure while open hides the
			// drop view again.
			this.currY = (-this.mDropHeight);
			this.mDropView.setY(-this.mDropHeight);
			this.isOpen = false;

			this.mWindBellView = ((WindBellView)getChildAt(0));
			this.mWindBellImageViewLayout = ((FrameLayout)this.mWindBellView.getChildAt(1));
			this.mWindBellView.setY(0.0F);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		// Masking with 0xFF strips the pointer index bits, leaving the bare action code.
		switch (event.getAction() & 0xFF)
		{
			// Example: press at y=500. Releasing at 250 (up 250 > 200) closes the panel; releasing
			// at 400 (up 100) opens it. Releasing at 600 (down 100) closes it; releasing at 750
			// (down 250) opens it. A release at exactly 500 matches neither branch.
			case 1:
				if (!this.isScroll) {
					if (y > event.getY())
					{
						float upDistance = y - event.getY();
						if (upDistance > 200.0F)
						{
							event.getY();
							isScroll = true;
							scrollKnow(1);
							isScroll = false;
							isOpen = false;
						}
						else
						{
							event.getY();
							isScroll = true;
							scrollKnow(2);
							isScroll = false;
							isOpen = true;
						}
					}
					else if (event.getY() > y)
					{
						float downDistance = event.getY() - y;
						if (downDistance > 200.0F)
						{
							event.getY();
							isScroll = true;
							scrollKnow(2);
							isScroll = false;
							isOpen = true;
						}
						else
						{
							event.getY();
							isScroll = true;
							scrollKnow(1);
							isScroll = false;
							isOpen = false;
						}
					}
				}

				// A release within 30 px of the press counts as a tap and swings the bell; the
				// snap above has already run by then.
				float travel = Math.abs(event.getY() - y);
				if (travel < 30.0F)
				{
					mWindBellView.startAnim();
					this.mLastKnowScrollY = 0.0F;
					this.y = 0.0F;
					return true;
				}
				return true;

			// ACTION_DOWN also records the press position that both the move steps and the release
			// decision measure from.
			case 0: // MotionEvent.ACTION_DOWN
				event.getY();
				this.mLastKnowScrollY = event.getY();
				event.getY();
				this.y = event.getY();

				int[] location = new int[2];
				this.mWindBellImageViewLayout.getLocationOnScreen(location);
				event.getX();
				int left = location[0];
				int top = location[1];
				// Compares raw screen coordinates with the bell image layout's on-screen bounds.
				// Returning false for a press outside them means the rest of that gesture is not
				// delivered to this view.
				if ((event.getRawX() < left) || (event.getRawX() > left + this.mWindBellImageViewLayout.getWidth()) || (event.getRawY() < top) || (event.getRawY() > top + this.mWindBellImageViewLayout.getHeight())) {
					return false;
				}
				return true;

			case 2:
				if (this.isOpen) {
					return false;
				}
				if (mLastKnowScrollY != event.getY())
				{
					float deltaY = event.getY() - mLastKnowScrollY;
					this.mDropSpeed = Integer.valueOf(300);
					float dropHeight = mDropHeight;
					// Whenever currY is back inside the range, both directions are allowed again.
					if ((this.currY <= 0.0F) && (this.currY >= -dropHeight))
					{
						this.ableUp = true;
						this.ableDown = true;
					}
					// Block movement in a direction that is no longer allowed
					if ((deltaY > 0.0F) ? !this.ableDown : !this.ableUp)
					{
						deltaY = 0;
					}
					// The drop view and the bell move by the same delta over 300 ms, which keeps
					// the bell offset at currY + mDropHeight.
					ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, this.currY + deltaY });
					dropAnimator.setDuration(this.mDropSpeed.intValue());
					dropAnimator.start();

					ObjectAnimator bellAnimator = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + dropHeight, deltaY + (this.currY + dropHeight) });
					bellAnimator.setDuration(this.mDropSpeed.intValue());
					bellAnimator.start();
					this.currY += deltaY;
					// Example: mDropHeight 400, currY -50, delta 80 gives 30. That is clamped to
					// 0: the drop view snaps to 0, the bell to 400, and further downward movement
					// is blocked.
					if (this.currY > 0.0F)
					{
						this.ableDown = false;
						this.ableUp = true;
						this.mDropView.setY(0.0F);
						this.mWindBellView.setY(dropHeight);
						this.currY = 0.0F;
					}
					if (this.currY < -dropHeight)
					{
						this.ableUp = false;
						this.ableDown = true;
						this.mDropView.setY(-dropHeight);
						this.mWindBellView.setY(0.0F);
						this.currY = -dropHeight;
					}

				}
				// Updated on every move event, even a zero step, so the next delta starts from
				// here.
				mLastKnowScrollY = event.getY();
				return true;
		}
		return false;
	}

	private boolean isScroll=false;

	/**
	 * Direction 1 animates the panel closed and 2 animates it open; any other value does nothing.
	 * currY takes its final value at once, while the animation is still running.
	 */
	public final void scrollKnow(int direction)
	{
		this.mDropSpeed = Integer.valueOf(300);
		float dropHeight = mDropHeight;
		if (direction == 1)
		{
			ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, -dropHeight });
			dropAnimator.setDuration(this.mDropSpeed.intValue());
			dropAnimator.start();

			ObjectAnimator bellAnimator = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + dropHeight, 0.0F });
			bellAnimator.setDuration(this.mDropSpeed.intValue());
			bellAnimator.start();
			this.currY = (-dropHeight);
		}
		if (direction == 2)
		{
			ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(this.mDropView, "translationY", new float[] { this.currY, 0.0F });
			dropAnimator.setDuration(this.mDropSpeed.intValue());
			dropAnimator.start();

			ObjectAnimator bellAnimator = ObjectAnimator.ofFloat(this.mWindBellView, "translationY", new float[] { this.currY + dropHeight, dropHeight });
			bellAnimator.setDuration(this.mDropSpeed.intValue());
			bellAnimator.start();
			this.currY = 0.0F;
		}
	}
}
