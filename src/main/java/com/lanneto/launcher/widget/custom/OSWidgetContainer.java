/*
 * Frame that draws its own rounded background, shaped by Themes.setSmoothRoundPath from radius and
 * cornerSmoothing. With no drawable, dispatchDraw fills the path with a top-to-bottom gradient
 * from startColor to endColor before drawing the children. A BitmapDrawable is painted by draw()
 * and masked to the path. Any other drawable becomes the normal background, clipped to the path.
 * The gradient is built on first draw and cached, so new colours or a new size take effect only
 * after setBackgroundDrawable(null) clears it.
 */
package com.lanneto.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanneto.launcher.util.Themes;

import newer.galaxya.launcher.R;

public class OSWidgetContainer extends FrameLayout {
  private float cornerSmoothing = 1.0f;
  private int endColor = -1;
  private Drawable mDrawable;
  LinearGradient mGradient;
  final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
  final RectF mRect = new RectF();
  final Path mRoundPath = new Path();
  /**
   * Default corner radius from resources; setRadius replaces it and the next draw uses the new
   * value.
   */
  int radius = getResources().getDimensionPixelSize(R.dimen.round_shape_large);
  private int startColor = -1;
  final PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, 3);
  final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

  public void setStartColor(int startColor) {
    this.startColor = startColor;
  }

  public void setEndColor(int endColor) {
    this.endColor = endColor;
  }

  public OSWidgetContainer(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public OSWidgetContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    // The framework background is cleared first, so a bitmap set here is drawn only by draw() and
    // not also by the framework.
    super.setBackgroundDrawable(null);
    if (drawable != null) {
      // Bitmaps are drawn by hand in draw(), masked to the rounded shape on a software layer
      if (drawable instanceof BitmapDrawable) {
        setWillNotDraw(false);
        this.mDrawable = drawable;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return;
      }
      this.mDrawable = drawable;
      super.setBackgroundDrawable(drawable);
      return;
    }
    // With no drawable the gradient is painted again; draw() reset the paint, so the shader is
    // built anew and the bitmap pass's xfermode is dropped.
    this.mDrawable = null;
    this.mGradient = null;
    this.mPaint.setXfermode(null);
    setLayerType(View.LAYER_TYPE_NONE, null);
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setCornerSmoothing(float cornerSmoothing) {
    // Clamped to 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
    this.cornerSmoothing = Math.max(0.0f, Math.min(1.0f, cornerSmoothing));
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    if (this.mDrawable == null) {
      if (this.mGradient == null) {
        // The gradient runs down the vertical centre line from y 0 to the view height and clamps
        // outside that range; it keeps the size the view had when it was built.
        this.mGradient = new LinearGradient(getWidth() / 2.0f, 0.0f, getWidth() / 2.0f, getHeight(), this.startColor, this.endColor, Shader.TileMode.CLAMP);
        this.mPaint.setShader(this.mGradient);
      }
      this.mRect.top = 0.0f;
      this.mRect.left = 0.0f;
      this.mRect.right = getWidth();
      this.mRect.bottom = getHeight();
      Themes.setSmoothRoundPath(this.mRoundPath, this.mRect, this.radius, this.cornerSmoothing);
      canvas.drawPath(this.mRoundPath, this.mPaint);
    }
    // Children are drawn after the gradient so they sit on top of it.
    super.dispatchDraw(canvas);
  }

  @Override
  public final void draw(Canvas canvas) {
    if (this.mDrawable != null) {
      this.mRect.top = 0.0f;
      this.mRect.left = 0.0f;
      this.mRect.right = getWidth();
      this.mRect.bottom = getHeight();
      Paint paint = this.mPaint;
      paint.reset();
      canvas.setDrawFilter(this.paintFlagsDrawFilter);
      Themes.setSmoothRoundPath(this.mRoundPath, this.mRect, this.radius, this.cornerSmoothing);
      if (this.mDrawable instanceof BitmapDrawable) {
        // The path is filled with the freshly reset paint as a mask, and SRC_IN then keeps only
        // the bitmap pixels that land on that mask, giving the bitmap rounded corners; the bitmap
        // is stretched over the whole view.
        canvas.drawPath(this.mRoundPath, paint);
        paint.setXfermode(this.porterDuffXfermode);
        canvas.drawBitmap(((BitmapDrawable) this.mDrawable).getBitmap(), null, this.mRect, paint);
        super.draw(canvas);
        return;
      } else {
        // Other drawables were handed to the framework as the background, so clipping before
        // super.draw confines that background and the children to the rounded path.
        canvas.clipPath(this.mRoundPath);
        super.draw(canvas);
      }
    } else {
      super.draw(canvas);
    }
  }
}
