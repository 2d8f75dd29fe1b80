/*
 * Frame layout that swings its second child, the bell image layout, about that child's centre.
 * startAnim runs a one-second animator from 0 up to 10 and back to 0. Each step is stored in
 * mChange and followed by a redraw request. dispatchDraw then re-lays out child 1 and rotates it
 * by mChange degrees before its children are drawn.
 */
package com.lanneto.launcher.windbellview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ColorMixer;

public class WindBellView extends FrameLayout
{
  /**
   * Rotation angle in degrees for the bell layout; startAnim moves it between 0 and 10.
   */
  private int mChange;
  private FrameLayout mWindBellLayout;
  private final int duringTime = 1000;

  public WindBellView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    Paint paint = new Paint();
    paint.setColor(-65536);
    paint.setStrokeWidth(10.0F);
  }

  public WindBellView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public static void setChange(WindBellView view, int angle)
  {
    view.mChange = angle;
  }

  private void setWindBellLayoutChange(Canvas canvas)
  {
	  // Pivot is placed at the centre of the measured size, so setRotation turns the layout about
	  // its middle.
	  mWindBellLayout.setPivotX(0.5F * mWindBellLayout.getMeasuredWidth());
	  mWindBellLayout.setPivotY(0.5F * mWindBellLayout.getMeasuredHeight());
	  // Example: mChange 10 gives progress = (1 - 10 + 10) / 20 = 0.05, and mChange 0 gives 0.55.
	  double progress = (1 - mChange + 10.0D) / 20.0D;
	  double remaining = 1.0D - progress;
	  double middleWeight = 2.0D * progress * remaining;
	  double startWeight = remaining * remaining;
	  double center=ColorMixer.mix(progress, progress, 0.0D, middleWeight * 0.0D + startWeight * 0.0D);
	  double left = center - 0.5D * mWindBellLayout.getWidth();
	  double top =  center - 0.5D * mWindBellLayout.getHeight();
	  double right = 0.5D * mWindBellLayout.getWidth() + center;
	  double bottom = center + 0.5D * mWindBellLayout.getWidth();
	  mWindBellLayout.layout((int)left, (int)top, (int)right, (int)bottom);
	  // setRotation takes degrees, so the bell tilts by at most 10 degrees during startAnim.
	  mWindBellLayout.setRotation(mChange);
  }

  @Override
  public final void dispatchDraw(Canvas canvas)
  {
    // Child 1 is fetched again on every draw, and the swing is applied only when it exists, so a
    // layout without a second child draws unchanged.
    if (getChildAt(1) != null) {
      this.mWindBellLayout = ((FrameLayout)getChildAt(1));
      setWindBellLayoutChange(canvas);
    }
    super.dispatchDraw(canvas);
  }

  public final void startAnim()
  {
	// Integer steps climb from 0 to 10 and fall back to 0 over the duration. A repeat count of 0
	// plays it once.
	ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, 10, 0 });
    animator.setDuration(duringTime);
    animator.setRepeatCount(0);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
    	public final void onAnimationUpdate(ValueAnimator animation)
    	{
    		int angle = ((Integer)animation.getAnimatedValue()).intValue();
    		setChange(WindBellView.this, angle);
    		// postInvalidate schedules a redraw, and dispatchDraw applies the new angle on that
    		// redraw.
    		postInvalidate();
    	}
    });
    animator.start();
  }

}
