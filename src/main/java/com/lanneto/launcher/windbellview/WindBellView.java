package com.lanneto.launcher.windbellview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ColorMixer;

/**
 * mChange holds the bell's current rotation in degrees, set on each frame of startAnim.
 */
public class WindBellView extends FrameLayout
{
  private int mChange;
  private FrameLayout mWindBellLayout;
  private final int duringTime = 1000;

  public WindBellView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    Paint localPaint = new Paint();
    localPaint.setColor(-65536);
    localPaint.setStrokeWidth(10.0F);
  }

  public WindBellView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Static so that the anonymous animator listener can store the angle.
   */
  public static void setChange(WindBellView paramWindBellView, int paramInt)
  {
    paramWindBellView.mChange = paramInt;
  }

  private void setWindBellLayoutChange(Canvas paramCanvas)
  {
	  mWindBellLayout.setPivotX(0.5F * mWindBellLayout.getMeasuredWidth());
	  mWindBellLayout.setPivotY(0.5F * mWindBellLayout.getMeasuredHeight());
	  // Example: mChange 10 gives d1 = (1 - 10 + 10) / 20 = 0.05, and mChange 0 gives 0.55.
	  double d1 = (1 - mChange + 10.0D) / 20.0D;
	  double d2 = 1.0D - d1;
	  double d4 = 2.0D * d1 * d2;
	  double d5 = d2 * d2;
	  double d6=ColorMixer.mix(d1, d1, 0.0D, d4 * 0.0D + d5 * 0.0D);
	  double d7 = d6 - 0.5D * mWindBellLayout.getWidth();
	  double d8 =  d6 - 0.5D * mWindBellLayout.getHeight();
	  double d9 = 0.5D * mWindBellLayout.getWidth() + d6;
	  double d10 = d6 + 0.5D * mWindBellLayout.getWidth();
	  mWindBellLayout.layout((int)d7, (int)d8, (int)d9, (int)d10);
	  // Rotates about the centre pivot set above.
	  mWindBellLayout.setRotation(mChange);
  }

  @Override
  public final void dispatchDraw(Canvas paramCanvas)
  {
    if (getChildAt(1) != null) {
      this.mWindBellLayout = ((FrameLayout)getChildAt(1));
      setWindBellLayoutChange(paramCanvas);
    }
    super.dispatchDraw(paramCanvas);
  }

  public final void startAnim()
  {
	// Swings the bell 0 → 10 → 0 degrees once over one second. Each frame stores the angle and
	// requests a redraw.
	ValueAnimator localObjectAnimator = ValueAnimator.ofInt(new int[] { 0, 10, 0 });
    localObjectAnimator.setDuration(duringTime);
    localObjectAnimator.setRepeatCount(0);
    localObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
    	public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
    	{
    		int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
    		setChange(WindBellView.this, i);
    		postInvalidate();
    	}
    });
    localObjectAnimator.start();
  }

}
