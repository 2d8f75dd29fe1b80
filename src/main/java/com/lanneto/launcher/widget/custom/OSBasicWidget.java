/*
 * Base for the launcher's custom widgets. It inflates a layout holding a BubbleTextView title
 * strip and an OSWidgetContainer, and tags the title with a placeholder shortcut named by
 * getTitle(). In onMeasure it splits the widget's height so the title takes one row of its
 * vertical cell span at the bottom, and the container fills the space above. Subclasses supply
 * content by overriding getTitle, getCustomHeight, updateColorMode, updateData and
 * updateTextColor; updateColorMode runs each time the view is attached. mLauncher is set only when
 * the context is a Launcher, and without it measuring falls back to fixed defaults.
 */
package com.lanneto.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherCustomWidgetHostView;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Utilities;

import java.util.Objects;

import newer.galaxya.launcher.R;

public abstract class OSBasicWidget extends LauncherCustomWidgetHostView {
  public static final String TAG = "OSBasicWidget";
  protected boolean mDark;
  public Launcher mLauncher;
  public OSWidgetContainer mWidgetContainer;
  protected BubbleTextView mWidgetTitleView;
  public int widgetId = 0;
  /**
   * When true, onMeasure narrows the container by 90% of the spare column width and aligns its top
   * with the title padding; when false the container keeps the full height.
   */
  public boolean alignText = true;

  /**
   * A non-zero value replaces the height in onMeasure; 0 keeps the height from the measure spec or
   * from the two-cell fallback.
   */
  public int getCustomHeight() {
    return 0;
  }

  @Override
  public String getTitle() {
    return "Basic Widget";
  }

  public void setAppWidget(int widgetId) {
    this.widgetId = widgetId;
  }

  public void updateColorMode() {
  }

  public void updateData() {
  }

  public void updateTextColor(int color) {
  }

  public OSBasicWidget(Context context) {
    super(context, null);
    if (context instanceof Launcher) {
      this.mLauncher = (Launcher) context;
    }
    // init() runs from this constructor, so a subclass's getTitle override is called before that
    // subclass's own fields are initialised.
    init();
  }

  public void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.os_widget_layout, this);
    // The title must be the first view of os_widget_layout, since it is taken by position rather
    // than by id.
    this.mWidgetTitleView = (BubbleTextView) getChildAt(0);
    this.mWidgetTitleView.setVisibility(View.VISIBLE);
    this.mWidgetContainer = (OSWidgetContainer) findViewById(R.id.widget_container);
    ShortcutInfo shortcutInfo = new ShortcutInfo();
    shortcutInfo.title = getTitle();
    int iconWidth = Utilities.sIconTextureWidth;
    // The placeholder icon matches the shared icon texture size so the title lays out like a real
    // app icon; when that width is 0 or less, a 1x1 bitmap is used instead.
    if (iconWidth > 0) {
      shortcutInfo.iconBitmap = Bitmap.createBitmap(iconWidth, Utilities.sIconTextureHeight, Bitmap.Config.ARGB_4444);
    } else {
      shortcutInfo.iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
    }
    shortcutInfo.intent = new Intent("android.intent.action.MAIN");
    shortcutInfo.intent.addCategory("android.intent.category.LAUNCHER");
    shortcutInfo.container = -100;
    this.mWidgetTitleView.setTag(shortcutInfo);
    this.mWidgetTitleView.applyFromShortcutInfo(shortcutInfo, false);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    updateColorMode();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int cellHSpan;
    int cellVSpan;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = View.MeasureSpec.getSize(widthMeasureSpec);
    int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
    DeviceProfile deviceProfile = null;
    if (this.mLauncher != null) {
      deviceProfile = this.mLauncher.mDeviceProfile;
      // With no height from the spec (size 0), the widget assumes two cells of height, e.g.
      // cellHeightPx 150 gives 300.
      if (size2 == 0) {
        size2 = deviceProfile.cellHeightPx * 2;
      }
    }
    if (getCustomHeight() != 0) {
      size2 = getCustomHeight();
    }
    setMeasuredDimension(size, size2);
    int measuredHeight = getMeasuredHeight();
    if (deviceProfile != null) {
      // measuredHeight becomes one icon cell's height, capped by the widget's own height; it
      // decides the title's top padding below.
      measuredHeight = Math.min(getMeasuredHeight(), deviceProfile.cellHeightPx);
    }
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mWidgetTitleView.getLayoutParams();
    ViewGroup.LayoutParams layoutParams2 = getLayoutParams();
    Objects.toString(layoutParams2);
    // Spans default to 4 rows by 2 columns when neither this view nor its parent carries
    // CellLayout params.
    cellVSpan = 4;
    if (layoutParams2 instanceof CellLayout.LayoutParams) {
      CellLayout.LayoutParams layoutParams3 = (CellLayout.LayoutParams) layoutParams2;
      cellVSpan = layoutParams3.cellVSpan;
      cellHSpan = layoutParams3.cellHSpan;
    } else {
      cellHSpan = 2;
    }
    // The parent's cell span, when present, takes precedence over our own
    View view = (View) getParent();
    if (view != null) {
      ViewGroup.LayoutParams layoutParams4 = view.getLayoutParams();
      view.toString();
      Objects.toString(layoutParams4);
      if (layoutParams4 instanceof CellLayout.LayoutParams) {
        CellLayout.LayoutParams layoutParams5 = (CellLayout.LayoutParams) layoutParams4;
        cellVSpan = layoutParams5.cellVSpan;
        cellHSpan = layoutParams5.cellHSpan;
      }
    }
    layoutParams.width = size;
    // The title strip is one row of the vertical span, e.g. 300 px over 2 rows gives 150; max is
    // half of any excess over one cell height, here (150 - 150) / 2 = 0.
    layoutParams.height = size2 / cellVSpan;
    layoutParams.gravity = 49;
    int max = Math.max(0, (layoutParams.height - measuredHeight) / 2);
    int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dynamic_grid_edge_margin);
    int edgeMargin = dimensionPixelOffset / 2;
    if (deviceProfile != null) {
      edgeMargin = (int) (deviceProfile.edgeMarginPx / 2.0f);
    }
    // Pushes the title strip to the bottom: 300 - 150 = 150, less this view's top padding.
    layoutParams.topMargin = Math.max(0, size2 - layoutParams.height) - getPaddingTop();
    this.mWidgetTitleView.setPadding(edgeMargin, max, edgeMargin, 0);
    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824);
    int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824);
    this.mWidgetTitleView.measure(makeMeasureSpec, makeMeasureSpec2);
    OSWidgetContainer oSWidgetContainer = this.mWidgetContainer;
    if (oSWidgetContainer != null) {
      FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) oSWidgetContainer.getLayoutParams();
      // Width of the title's icon bounds; the container shrinks by the gap between a column share
      // and this icon width.
      int width = this.mWidgetTitleView.getIcon().getBounds().width();
      if (this.alignText) {
        // Example with size 400, size2 300, title height 150, icon 60 and 2 columns: height = 300
        // - 90 = 210 and width = 400 - (200 - 60) * 0.9 = 274.
        layoutParams6.height = size2 - (layoutParams.height - width);
        layoutParams6.width = (int) (size - ((layoutParams.width / cellHSpan) - width) * 0.9f);
        layoutParams6.gravity = 49;
        layoutParams6.topMargin = max - getPaddingTop();
      } else {
        layoutParams6.height = size2;
        // Without alignment the container loses the whole gap, so the same example gives 400 - 140
        // = 260.
        layoutParams6.width = size - ((layoutParams.width / cellHSpan) - width);
      }
      int makeMeasureSpec3 = View.MeasureSpec.makeMeasureSpec(layoutParams6.width, 1073741824);
      int makeMeasureSpec4 = View.MeasureSpec.makeMeasureSpec(layoutParams6.height, 1073741824);
      this.mWidgetContainer.measure(makeMeasureSpec3, makeMeasureSpec4);
    }
  }
}
