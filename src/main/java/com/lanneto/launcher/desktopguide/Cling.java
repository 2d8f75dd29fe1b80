/*
 * Draws a guide overlay that dims the whole screen and cuts a see-through, theme-coloured ring
 * around one target point, then places its child views next to that point. updateTouchLocation
 * works out the point from a target view, or from the screen centre, stores it in mTouchDownPt,
 * sets mIsInitialized and requests a redraw. dispatchDraw paints the overlay only after that has
 * happened. onLayout reads the same point to place the first child and an optional second child,
 * in a way chosen by mDrawIdentifier. updateTouchLocation needs the view to be attached inside a
 * DragLayer, because it casts getParent().
 */
package com.lanneto.launcher.desktopguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.R;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.util.UIUtils;

public class Cling extends FrameLayout implements OnLongClickListener, OnClickListener, OnTouchListener, Insettable {
    /**
     * Read from the first attribute of the Cling styleable. It is compared with "hold_background",
     * "click_home_setting", "click_tool_box" and "long_click_icon" to pick the point adjustments
     * and the child placement; any other value leaves the children where FrameLayout put them.
     */
    private final String mDrawIdentifier;
    final Context mContext;
    /**
     * mLeft, mTop, mRight and mBottom hold the first child's bounds as FrameLayout laid it out,
     * captured again on every onLayout before it is moved.
     */
    private int mLeft;
    /**
     * Ring centre as {x, y} in the parent's coordinates. It stays {0, 0} until updateTouchLocation
     * runs or the hold_background fallback in dispatchDraw fills it in.
     */
    private final int[] mTouchDownPt;
    private int mRight;
    private int mTop;
    private int mBottom;
    private final Paint mErasePaint;
    /**
     * Set only by updateTouchLocation; until then dispatchDraw draws the children and no overlay.
     */
    private boolean mIsInitialized;
    /**
     * mWidth and mHeight hold the size of the last target view. They stay 0 when no view was ever
     * measured, and then the click_tool_box and long_click_icon shifts do nothing.
     */
    private int mWidth;
    private int mHeight;

    public Cling(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchDownPt = new int[2];
        Context viewContext = context;
        AttributeSet attributeSet = attrs;
        TypedArray a = viewContext.obtainStyledAttributes(attributeSet, R.styleable.Cling, defStyle, 0);
        mDrawIdentifier = a.getString(0);
        a.recycle();
        setClickable(true);
        new Paint().setAntiAlias(true);
        mErasePaint = new Paint();
        // SRC mode replaces destination pixels, alpha included, instead of blending with them.
        // This is what lets the alpha-0 circle in dispatchDraw punch a transparent hole.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mErasePaint.setAntiAlias(true);
        mContext = context;
    }

    public Cling(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Top padding equal to the status bar height, so FrameLayout's first layout of the child
        // starts below the status bar.
        setPadding(0, Utilities.getStatusBarHeight(mContext), 0, 0);
    }

    /**
     * Insets are ignored; the only top offset is the status-bar padding set when the view is
     * attached.
     */
    @Override
    public void setInsets(Rect insets) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Assumes at least one child; with no children, getLeft() on null throws.
        View app = getChildAt(0);
        mLeft = app.getLeft();
        mTop = app.getTop();
        mRight = app.getRight();
        mBottom = app.getBottom();
        if (TextUtils.equals("hold_background", mDrawIdentifier)) {
            // y == 0 means the point has not been computed yet. The first child then just moves
            // down 25dp from its FrameLayout position.
            if (mTouchDownPt[1] == 0) {
                app.layout(mLeft, mTop + mTouchDownPt[1] + UIUtils.dip2px(mContext, 25.0f), mRight,
                        mTouchDownPt[1] + mBottom + UIUtils.dip2px(mContext, 25.0f));
                View secondChild = getChildAt(1);
                if (secondChild != null) {
                    left = mTouchDownPt[0] - UIUtils.dip2px(mContext, 12.5f);
                    top = mTop + mTouchDownPt[1];
                    right = mTouchDownPt[0] + UIUtils.dip2px(mContext, 12.5f);
                    bottom = mTop + mTouchDownPt[1] + UIUtils.dip2px(mContext, 25.0f);
                    secondChild.layout(left, top, right, bottom);
                    return;
                }
                return;
            }
            // The first child keeps its height but its top moves to y + 25dp, so it sits just
            // below the point. Example at density 2 with y = 800: the top lands at 850.
            app.layout(mLeft, mTouchDownPt[1] + UIUtils.dip2px(mContext, 25.0f), mRight,
                    mTouchDownPt[1] + mBottom - mTop + UIUtils.dip2px(mContext, 25.0f));
            View secondChild = getChildAt(1);
            if (secondChild != null) {
                // The second child is a 25dp square centred on x, spanning y to y + 25dp. In the
                // example above that is 800..850, filling the gap above the first child.
                left = mTouchDownPt[0] - UIUtils.dip2px(mContext, 12.5f);
                top = mTouchDownPt[1];
                right = mTouchDownPt[0] + UIUtils.dip2px(mContext, 12.5f);
                bottom = mTouchDownPt[1] + UIUtils.dip2px(mContext, 25.0f);
                secondChild.layout(left, top, right, bottom);
                return;
            }
        } else if (TextUtils.equals("click_home_setting", mDrawIdentifier)) {
            // mTop - mBottom is minus the child's height, so the child's bottom lands 41dp above
            // the point and its top one height higher. Example at density 2 with y = 1000 and a
            // child 300px tall: top 618, bottom 918.
            app.layout(mLeft, (mTop - mBottom) + (mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f)), mRight,
                    mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f));
            View secondChild = getChildAt(1);
            if (secondChild != null) {
                // The second child is 20dp wide and 16dp tall, centred on x, from y - 41dp to y -
                // 25dp. In the example above that is 918..950, directly under the first child.
                left = mTouchDownPt[0] - UIUtils.dip2px(mContext, 10.0f);
                top = mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f);
                right = mTouchDownPt[0] + UIUtils.dip2px(mContext, 10.0f);
                bottom = mTouchDownPt[1] - UIUtils.dip2px(mContext, 25.0f);
                secondChild.layout(left, top, right, bottom);
                return;
            }
        } else if (TextUtils.equals("click_tool_box", mDrawIdentifier)) {
            app.layout(mLeft, (mTop - mBottom) + (mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f)), mRight,
                    mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f));
            View secondChild = getChildAt(1);
            if (secondChild != null) {
                left = mTouchDownPt[0] - UIUtils.dip2px(mContext, 10.0f);
                top = mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f);
                right = mTouchDownPt[0] + UIUtils.dip2px(mContext, 10.0f);
                bottom = mTouchDownPt[1] - UIUtils.dip2px(mContext, 25.0f);
                secondChild.layout(left, top, right, bottom);
                return;
            }
        } else if (TextUtils.equals("long_click_icon", mDrawIdentifier)) {
            app.layout(mLeft, (mTop - mBottom) + (mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f)), mRight,
                    mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f));
            View secondChild = getChildAt(1);
            if (secondChild != null) {
                left = mTouchDownPt[0] - UIUtils.dip2px(mContext, 10.0f);
                top = mTouchDownPt[1] - UIUtils.dip2px(mContext, 41.0f);
                right = mTouchDownPt[0] + UIUtils.dip2px(mContext, 10.0f);
                bottom = mTouchDownPt[1] - UIUtils.dip2px(mContext, 25.0f);
                secondChild.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (mIsInitialized) {
            Bitmap bitmap;
            Canvas c;
            int co;
            Paint paint;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            // Sized to at least the display, so the dim layer covers the whole screen even when
            // this view measures smaller. A new bitmap is allocated on every draw pass.
            int width = Math.max(getMeasuredWidth(), displayMetrics.widthPixels);
            int height = Math.max(getMeasuredHeight(), displayMetrics.heightPixels);
            // Dim the whole screen, then draw a themed ring around the touch point
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            c = new Canvas(bitmap);
            c.drawColor(-1291845632);
            paint = mErasePaint;
            paint.setAlpha(255);
            co = ThemeColor.getThemeColor();
            // setARGB also overwrites the alpha set just above. The outer circle is drawn in the
            // opaque theme colour.
            paint.setARGB(255, Color.red(co), Color.green(co), Color.blue(co));
            if (TextUtils.equals(mDrawIdentifier, "hold_background")) {
                // Fallback when either coordinate is still 0: horizontal centre, 128dp above the
                // vertical centre, the same rule updateTouchLocation uses. Writing it into
                // mTouchDownPt also changes what the next onLayout sees.
                if (mTouchDownPt[0] == 0 || mTouchDownPt[1] == 0) {
                    mTouchDownPt[0] = displayMetrics.widthPixels / 2;
                    mTouchDownPt[1] = (displayMetrics.heightPixels / 2) - UIUtils.dip2px(mContext, 128.0f);
                }
            }
            c.drawCircle(mTouchDownPt[0], mTouchDownPt[1], Utilities.pxFromDp(42.0f, displayMetrics), paint);
            paint.setAlpha(0);
            // With SRC mode and alpha 0, this 38dp circle replaces pixels with full transparency.
            // That leaves a 4dp theme-coloured ring around a clear hole over the content
            // underneath.
            c.drawCircle(mTouchDownPt[0], mTouchDownPt[1], Utilities.pxFromDp(38.0f, displayMetrics), paint);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // Detaches the bitmap from the temporary canvas once it has been composited.
            c.setBitmap(null);
        }
        // Children are drawn after the overlay, so they appear on top of the dim layer.
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returns false, so long clicks are not consumed here.
        return false;
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public final void updateTouchLocation(Launcher launcher, View view) {
        DeviceProfile profile = launcher.mDeviceProfile;
        // For hold_background, or when no target view is given, the point is the screen centre
        // raised by 128dp. mWidth and mHeight keep their earlier values.
        if (TextUtils.equals("hold_background", mDrawIdentifier) || view == null) {
            mTouchDownPt[0] = profile.widthPx / 2;
            mTouchDownPt[1] = (profile.heightPx / 2) - UIUtils.dip2px(mContext, 128.0f);
        } else {
            // Throws if this view is not attached directly under a DragLayer.
            DragLayer parent = (DragLayer) getParent();
            // Writes the target view's top-left corner, in DragLayer coordinates, into
            // mTouchDownPt.
            Utilities.getDescendantCoordRelativeToAncestor(view, parent, mTouchDownPt, false);
            mWidth = view.getWidth();
            mHeight = view.getHeight();
            int[] touchPoint = mTouchDownPt;
            touchPoint[0] = touchPoint[0] + (mWidth / 2);
            Object tagObject = view.getTag();
            // Vertical placement depends on the tag. For a ShortcutInfo with container -101, y
            // goes to the vertical centre. For container -100, and for any tag that is not a
            // ShortcutInfo, y goes to the centre minus the icon text size. Any other container
            // leaves y at the top edge. Example: top 300, height 200, text 40 gives y = 300 + 100
            // - 40 = 360.
            if (tagObject instanceof ShortcutInfo) {
                long container = ((ShortcutInfo) tagObject).container;
                if (container == -101) {
                    touchPoint = mTouchDownPt;
                    touchPoint[1] = touchPoint[1] + (mHeight / 2);
                } else if (container == -100) {
                    touchPoint = mTouchDownPt;
                    touchPoint[1] = touchPoint[1] + ((mHeight / 2) - profile.iconTextSizePx);
                }
            } else {
                touchPoint = mTouchDownPt;
                touchPoint[1] = touchPoint[1] + ((mHeight / 2) - profile.iconTextSizePx);
            }
        }
        // Final per-guide shifts. click_tool_box moves left by twice the target width, e.g. x 540
        // with width 180 becomes 180. long_click_icon moves left one width and up one height.
        if (TextUtils.equals("click_tool_box", mDrawIdentifier)) {
            mTouchDownPt[0] = mTouchDownPt[0] - (mWidth * 2);
            mTouchDownPt[1] = mTouchDownPt[1];
        } else if (TextUtils.equals("long_click_icon", mDrawIdentifier)) {
            mTouchDownPt[0] = mTouchDownPt[0] - mWidth;
            mTouchDownPt[1] = mTouchDownPt[1] - mHeight;
        }
        mIsInitialized = true;
        // invalidate only redraws. Child positions in onLayout follow the new point on the next
        // layout pass.
        invalidate();
    }
}
