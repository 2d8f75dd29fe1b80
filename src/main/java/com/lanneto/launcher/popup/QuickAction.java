/*
 * Shows a popup menu of icon-and-text items beside an anchor rectangle, with a triangular arrow
 * pointing at the anchor, and reports the chosen item's action id to a
 * QuickAction$onActionListener. Callers build it, add rows with addItem, then call show, which
 * measures the content, picks a screen position above, below or centred on the anchor, and inserts
 * a fresh arrow view. Item clicks, a back-key release, or a touch released outside the content all
 * go through dismiss, which hides the window 50 ms later through a QuickActionRunnable, and then
 * call the listener. On back or an outside touch the listener receives 100.
 */
package com.lanneto.launcher.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanneto.launcher.graphics.TriangleShape;

import newer.galaxya.launcher.R;

import unnamed.Assertions;

public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    private final Context mContext;
    private final View mTarget;
    private final View mPView;
    private final QuickAction$onActionListener mListener;
    private final Rect mAnchor;
    private final PopupWindow mPopupWindow;
    private final LayoutInflater mInflater;
    /**
     * Screen size is read once in the constructor, and show clamps the popup against it.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;
    private final Rect mScrollRect = new Rect();
    private final LinearLayout mItemGroup;
    private int mArrowPaddingLeft = 0;
    private int mArrowPaddingRight = 0;
    /**
     * setItemNum resets mCount to 1 and stores the limit here; each addItem raises mCount by one
     * until it reaches mNum.
     */
    private int mNum = 1;
    private int mCount = 1;
    /**
     * Holds the arrow added by the last show, so the next show can remove it first.
     */
    private View mArrowView;
    protected final ViewGroup mContentView;

    public QuickAction(Context context, View target, Rect anchor, View pview, QuickAction$onActionListener listener) {
        mListener = listener;
        mAnchor = anchor;

        mContext = context;
        mTarget = target;
        mPView = pview;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        mInflater = LayoutInflater.from(context);

        // The inflated layout becomes the PopupWindow content; its key and touch listeners drive
        // back-key and outside-touch dismissal.
        mContentView = (ViewGroup)mInflater.inflate(R.layout.quickaction, null);
        mContentView.setOnKeyListener(this);
        mContentView.setOnTouchListener(this);

        mPopupWindow = new PopupWindow(mContentView);
        mItemGroup = mContentView.findViewById(R.id.tracks);
        Resources resources = context.getResources();
        // The start and end paddings bound the arrow's left margin in show, so the arrow never
        // sits in the popup's rounded edges.
        int popuppadding = resources.getDimensionPixelOffset(R.dimen.popup_padding_start);
        mArrowPaddingLeft = popuppadding;
        popuppadding = resources.getDimensionPixelOffset(R.dimen.popup_padding_end);
        mArrowPaddingRight = popuppadding;
    }

    /**
     * Static accessor that lets QuickActionRunnable reach the private window when it runs a
     * delayed dismiss.
     */
    public static PopupWindow getPopupWindow(QuickAction action) {
        return action.mPopupWindow;
    }

    /**
     * Add action item
     *
     * @param actionId  Action item Id
     * @param iconId    icon
     * @param textId    text
     */
    public final void addItem(int actionId, int iconId, int textId) {
        final ViewGroup itemGroup = mItemGroup;
        try {
            // Row views are inflated against itemGroup with attachToRoot false, so they get
            // LinearLayout params and are added by hand below.
            ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.quickactionitem, itemGroup, false);
            TextView textView = container.findViewById(R.id.deep_shortcut);
            textView.setTag(actionId);
            textView.setFocusable(true);
            Context context = mContext;
            Drawable icon = context.getResources().getDrawable(iconId);
            icon.setTint(Color.GRAY);
            textView.setText(textId);
            textView.setTextColor(Color.BLACK);
            // Both the row and its text view carry the action id and this listener, so onClick
            // finds the id whichever one is tapped.
            container.setTag(actionId);
            container.setOnClickListener(this);
            textView.setOnClickListener(this);
            container.findViewById(R.id.deep_shortcut_icon).setBackgroundDrawable(icon);
            int count = mCount;
            if (count < mNum) {
                mCount = count + 1;
            }
            itemGroup.addView(container);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public final void dismiss()
    {
        // Returns early when hidden, so a repeated call does not queue a second dismissal.
        if (!mPopupWindow.isShowing()) {
            return;
        }
        QuickActionRunnable task = new QuickActionRunnable(0, this);
        mContentView.postDelayed(task, 50);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
        Object object = v.getTag();
        // Views without an Integer tag still dismiss the popup but never reach the listener.
        if (object != null && (object instanceof Integer)) {
            final int idx = (Integer) object;
            final QuickAction$onActionListener listener = mListener;
            if (listener != null) {
                listener.onActionClick(idx);
            }
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only non-down actions of the back key are handled, so the press is consumed once, on
        // release rather than on press.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                PopupWindow popupWindow = mPopupWindow;
                if (popupWindow.isShowing()) {
                    dismiss();
                    QuickAction$onActionListener listener = mListener;
                    if (listener != null) {
                        listener.onActionClick(100);
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            ViewGroup contentView = mContentView;
            Rect scrollRect = mScrollRect;
            // The content view's hit rectangle is refilled into the reused mScrollRect on each
            // release, so no Rect is allocated per event.
            contentView.getHitRect(scrollRect);
            if (mPopupWindow.isShowing() && !scrollRect.contains(x, y)) {
                dismiss();
                QuickAction$onActionListener listener = mListener;
                if (listener != null) {
                    listener.onActionClick(100);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Set number of items in panel
     *
     * @param num Number of items
     */
    public final void setItemNum(int num) {
        mCount = 1;
        mNum = num;
    }

    /**
     * Show popup window. Popup is automatically positioned, on top or bottom of anchor view.
     */
    public final void show() {
        PopupWindow popupWindow = mPopupWindow;
        if (popupWindow.isShowing()) {
            // A visible window is hidden first so the size and position below are recomputed from
            // the current items.
            popupWindow.dismiss();
        }
        ViewGroup contentView = mContentView;
        if (contentView != null) {
            if (mArrowView != null) {
                contentView.removeView(mArrowView);
            }
            // -2 is WRAP_CONTENT, so the window sizes to the measured content.
            popupWindow.setWidth(-2);
            popupWindow.setHeight(-2);
            popupWindow.setTouchable(true);

            // Focus plus outside-touchable lets the content receive the back key and touches
            // outside its bounds.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            contentView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));

            contentView.measure(-2, -2);

            contentView.setFocusableInTouchMode(true);
            contentView.setFocusable(true);
            contentView.requestFocus();

            int rootHeight = contentView.getMeasuredHeight();
            int rootWidth = contentView.getMeasuredWidth();
            int screenWidth = mScreenWidth;
            final Rect anchorRect = mAnchor;
            int anchorCenterX = anchorRect.centerX();
            int xWHalf = rootWidth / 2;
            // Center horizontally on the anchor, clamped to the screen
            int xPos = anchorCenterX - xWHalf;
            // Example: screen 1080, popup width 400, anchor centre 1000: xPos starts at 800, but
            // 200 + 1000 > 1080, so xPos becomes 680 and the popup's right edge meets the screen
            // edge.
            if (rootWidth > screenWidth) {
                xPos = 0;
            }
            if (xWHalf + anchorCenterX > screenWidth) {
                xPos = screenWidth - rootWidth;
            }
            if (xPos < 0) {
                xPos = 0;
            }

            int y;  // y-offset for the view
            int arrowPosition;   // 0 = top, 1 = bottom
            final float anchorHeightRatio = (float) anchorRect.height() / mScreenHeight;
            // A very tall anchor is centred on; otherwise the popup goes below when it cannot fit
            // above, e.g. anchor top 100, popup height 300 gives y = anchor bottom with the arrow
            // on top.
            if ((anchorHeightRatio > 0.8f)) {
                y = anchorRect.centerY() - rootHeight / 2;
                arrowPosition = 0;
            } else if (anchorRect.top <= rootHeight) {
                y = anchorRect.bottom;
                arrowPosition = 0;
            } else {
                // Enough room above, so the popup's bottom touches the anchor top and the arrow is
                // placed at the bottom.
                y = anchorRect.top - rootHeight;
                arrowPosition = 1;
            }

            // Arrow x-position relative to the popup
            int arrowX = anchorCenterX - xPos;
            final int arrowPositionFinal = arrowPosition;

            final View arrowView = new View(mContext);
            mArrowView = arrowView;
            final int arrowWidth = mContext.getResources().getDimensionPixelSize(R.dimen.popup_arrow_width);
            final int arrowHeight = mContext.getResources().getDimensionPixelSize(R.dimen.popup_arrow_height);
            final int arrowVerticalOffset = mContext.getResources().getDimensionPixelSize(R.dimen.popup_arrow_vertical_offset);

            LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);

            // Clear the items' bottom margins.
            for (int i = 0; i < mItemGroup.getChildCount(); ++i) {
                // With the arrow at the bottom, the last item keeps its bottom margin, which
                // spaces it from the arrow.
                if (arrowPositionFinal == 0 || i != mItemGroup.getChildCount() - 1) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) mItemGroup.getChildAt(i).getLayoutParams();
                    layoutParams.bottomMargin = 0;
                }
            }

            // Compute the needed left margin.
            int arrowLeftMargin = Math.max(mArrowPaddingLeft, arrowX - arrowWidth / 2);
            // Example: popup width 400, arrow 40, paddings 16, arrowX 390: max(16, 370) is 370,
            // and 370 + 40 > 384, so the margin is clamped to 344.
            arrowLeftMargin = (arrowLeftMargin + arrowWidth > rootWidth - mArrowPaddingRight)
                    ? rootWidth - mArrowPaddingRight - arrowWidth : arrowLeftMargin;
            arrowLayoutParams.leftMargin = arrowLeftMargin;
            arrowLayoutParams.width = arrowWidth;
            arrowLayoutParams.height = arrowHeight;

            // The third argument is true exactly when the arrow sits on top of the content.
            ShapeDrawable arrowDrawable = new ShapeDrawable(TriangleShape.create(arrowWidth, arrowWidth, arrowPositionFinal == 0));
            arrowDrawable.getPaint().setColor(Color.WHITE);
            arrowView.setBackgroundDrawable(arrowDrawable);

            // The arrow position doubles as the child index: 0 inserts the arrow before the
            // existing children, 1 after the first child.
            contentView.addView(arrowView, arrowPositionFinal, arrowLayoutParams);

            int animationStyle;

            // An arrow at the bottom means the popup is above the anchor, so the above animation
            // is chosen.
            if (arrowPositionFinal == 1) {
                animationStyle = R.style.QuickActionAboveAnimation;
            } else {
                animationStyle = R.style.QuickActionBelowAnimation;
            }

            popupWindow.setAnimationStyle(animationStyle);
            // mPView only supplies the window token; gravity 0 makes xPos and y absolute window
            // coordinates.
            popupWindow.showAtLocation(mPView, 0, xPos, y);
            return;
        }
        // Reached only when the inflated content view is null.
        Assertions.fail("setContentView was not called with a view to display.");
    }
}
