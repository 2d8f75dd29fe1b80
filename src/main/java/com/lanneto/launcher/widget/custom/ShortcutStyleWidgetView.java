/*
 * Base for widgets that look like a launcher app icon. It inflates the app_icon layout, fills its
 * BubbleTextView from a placeholder shortcut whose intent names the Launcher class, and swallows
 * its touches. onMeasure centres an icon-sized block vertically in the widget. It also sizes
 * mDrawableView, which subclasses set, as a square matching the icon's top compound drawable and
 * laid over it; updateAppWidgetSize keeps that square's layout size in step. The context must be a
 * Launcher because the constructor casts it, and subclasses react to theme changes through
 * updateThemeChange.
 */
package com.lanneto.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherCustomWidgetHostView;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.theme.LauncherThemeUtil;

import newer.galaxya.launcher.R;

public abstract class ShortcutStyleWidgetView extends LauncherCustomWidgetHostView {
  protected FrameLayout mDrawableView;
  public final Launcher mLauncher;
  protected BubbleTextView mWidgetTitleView;

  public abstract void updateThemeChange();

  @Override
  public String getTitle() {
    // A null title here leaves the placeholder shortcut untitled unless a subclass overrides
    // getTitle.
    return null;
  }

  public ShortcutStyleWidgetView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.mLauncher = (Launcher) context;
    init();
  }

  public void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.app_icon, this);
    // Taking child 0 relies on the title view being the first view of the app_icon layout.
    this.mWidgetTitleView = (BubbleTextView) getChildAt(0);
    ShortcutInfo shortcutInfo = new ShortcutInfo();
    shortcutInfo.title = getTitle();
    shortcutInfo.iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
    shortcutInfo.intent = new Intent("android.intent.action.MAIN");
    shortcutInfo.intent.addCategory("android.intent.category.LAUNCHER");
    shortcutInfo.intent.setComponent(new ComponentName(this.mLauncher, Launcher.class.getName()));
    this.mWidgetTitleView.applyFromShortcutInfo(shortcutInfo, true);
    final ShortcutStyleWidgetView widget = this;
    // Consume touches on the title view so it never starts a long press
    this.mWidgetTitleView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View view, MotionEvent motionEvent) {
        widget.mWidgetTitleView.cancelLongPress();
        // Returning true also keeps the title view's own touch handling, clicks included, from
        // receiving the event.
        return true;
      }
    });
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = View.MeasureSpec.getSize(widthMeasureSpec);
    int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(size, size2);
    DeviceProfile deviceProfile = this.mLauncher.mDeviceProfile;
    // Height of one icon cell, capped by the widget height; half of any excess becomes top
    // padding, e.g. 300 tall with cellHeightPx 150 gives (300 - 150) / 2 = 75.
    int min = Math.min(getMeasuredHeight(), deviceProfile.cellHeightPx);
    ViewGroup.LayoutParams layoutParams = this.mWidgetTitleView.getLayoutParams();
    layoutParams.width = size;
    layoutParams.height = size2;
    int max = (int) Math.max(0.0f, (size2 - min) / 2.0f);
    int edgeMargin = (int) (deviceProfile.edgeMarginPx / 2.0f);
    String brand = Build.BRAND;
    this.mWidgetTitleView.setPadding(edgeMargin, max, edgeMargin, 0);
    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824);
    int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824);
    this.mWidgetTitleView.measure(makeMeasureSpec, makeMeasureSpec2);
    FrameLayout frameLayout = this.mDrawableView;
    if (frameLayout != null) {
      FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
      layoutParams2.gravity = 1;
      layoutParams2.topMargin = max;
      // Index 1 of getCompoundDrawables is the top drawable, the icon, whose bounds width sets the
      // overlay's square size.
      int width = this.mWidgetTitleView.getCompoundDrawables()[1].getBounds().width();
      Rect[] rectArr = LauncherThemeUtil.maskOutRect;
      // When the theme has a non-empty mask rect, the overlay moves down by the scaled centre
      // offset, e.g. an offset of 0.1 with width 125 gives 12.5, which is rounded up to 13.
      if (rectArr != null && !rectArr[0].isEmpty()) {
        layoutParams2.topMargin += (int) Math.ceil(LauncherThemeUtil.sCenterOffsetScaleY * width);
      }
      int makeMeasureSpec3 = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
      int makeMeasureSpec4 = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
      this.mDrawableView.measure(makeMeasureSpec3, makeMeasureSpec4);
    }
  }

  @Override
  public void updateAppWidgetSize(Object options, int minWidth, int minHeight, int maxWidth, int maxHeight) {
    super.updateAppWidgetSize(options, minWidth, minHeight, maxWidth, maxHeight);
    FrameLayout frameLayout = this.mDrawableView;
    if (frameLayout != null) {
      // Reapplies the icon width as a square layout size after a size change, so the overlay
      // follows icon size changes between measures.
      int width = this.mWidgetTitleView.getCompoundDrawables()[1].getBounds().width();
      ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
      layoutParams.width = width;
      layoutParams.height = width;
      frameLayout.setLayoutParams(layoutParams);
    }
  }
}
