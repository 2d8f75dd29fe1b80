package com.lanneto.launcher.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu view behind the activity's content. A swipe right that starts at the content's left
 * edge drags the content aside and shows the menu; once open, a swipe left or a tap on the
 * content shows the content again. The listeners are told when an open or close completes.
 */
public class SlidingMenu extends FrameLayout {
    /** attachToActivity: the content below the action bar slides. */
    public static final int SLIDING_CONTENT = 1;

    /** Told when the menu has finished opening. */
    public interface OnOpenedListener {
        void onOpened();
    }

    /** Told when the menu has finished closing. */
    public interface OnClosedListener {
        void onClosed();
    }

    private static final int ANIMATION_DURATION = 250;
    /** The strip at the content's left edge where an opening swipe starts, in dp. */
    private static final int EDGE_MARGIN_DP = 48;
    /** The part of the content that stays in view while the menu is open, in dp. */
    private static final int CONTENT_PEEK_DP = 60;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final int mTouchSlop;
    private final int mEdgeMargin;
    private final int mContentPeek;
    private OnOpenedListener mOpenedListener;
    private OnClosedListener mClosedListener;
    private boolean mMenuShowing;
    /** Whether a swipe from the left edge may open the menu. */
    private boolean mSlidingEnabled = true;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;

    public SlidingMenu(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeMargin = (int) (EDGE_MARGIN_DP * density);
        mContentPeek = (int) (CONTENT_PEEK_DP * density);
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves the activity's content view into this menu's sliding part and puts the menu in its
     * place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        if (content != null) {
            contentParent.removeView(content);
            setContent(content);
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view shown behind the content, sized to the part of the width the content leaves. */
    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        slideTo(getMenuWidth(), animate);
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        slideTo(0, animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is as wide as the part the open content leaves free.
        int menuWidth = Math.max(0, getMeasuredWidth() - mContentPeek);
        mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /** An open menu stays fully open when the size changes, as on rotation. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mMenuShowing && !mDragging) {
            mAbove.animate().cancel();
            mAbove.setTranslationX(getMenuWidth());
        }
    }

    private int getMenuWidth() {
        return Math.max(0, getWidth() - mContentPeek);
    }

    /**
     * Opening swipes start in the left edge strip while the menu is closed; while it is open any
     * touch on the content closes it (a tap) or drags it back.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownTranslation = mAbove.getTranslationX();
                mDragging = false;
                // A touch on the shifted content of an open menu belongs to the menu.
                return mMenuShowing && ev.getX() >= mAbove.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                if (mMenuShowing || (mSlidingEnabled && mDownX <= mEdgeMargin)) {
                    float dx = ev.getX() - mDownX;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                        mBehind.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mMenuShowing || (mSlidingEnabled && mDownX <= mEdgeMargin);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    mBehind.setVisibility(View.VISIBLE);
                }
                if (mDragging) {
                    float translation = Math.max(0, Math.min(getMenuWidth(), mDownTranslation + dx));
                    mAbove.setTranslationX(translation);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A tap on the content of an open menu closes it.
                    if (mMenuShowing) {
                        showContent();
                    }
                } else if (mAbove.getTranslationX() > getMenuWidth() / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    slideTo(mMenuShowing ? getMenuWidth() : 0, true);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void slideTo(int translation, boolean animate) {
        final boolean open = translation > 0;
        mBehind.setVisibility(View.VISIBLE);
        mAbove.animate().cancel();
        Runnable done = () -> {
            // The size may have changed while the content slid.
            mAbove.setTranslationX(open ? getMenuWidth() : 0);
            mBehind.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
            boolean changed = mMenuShowing != open;
            mMenuShowing = open;
            if (!changed) {
                return;
            }
            if (open && mOpenedListener != null) {
                mOpenedListener.onOpened();
            } else if (!open && mClosedListener != null) {
                mClosedListener.onClosed();
            }
        };
        if (animate) {
            mAbove.animate().translationX(translation).setDuration(ANIMATION_DURATION)
                    .withEndAction(done).start();
        } else {
            mAbove.setTranslationX(translation);
            done.run();
        }
    }
}
