package com.lanneto.launcher.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanneto.launcher.slidingmenu.lib.SlidingMenu;

/**
 * Gives an activity a sliding menu: the activity's content view slides over the view given to
 * setBehindContentView. The menu is put in place in onPostCreate, open again if it was open when
 * the state was saved; Back closes an open menu.
 */
public class SlidingActivityHelper {
    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private final Activity mActivity;
    private SlidingMenu mSlidingMenu;
    private View mViewAbove;
    private View mViewBehind;

    public SlidingActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        mSlidingMenu = new SlidingMenu(mActivity);
    }

    /** Both setContentView and setBehindContentView must have been called in onCreate. */
    public void onPostCreate(Bundle savedInstanceState) {
        if (mViewAbove == null || mViewBehind == null) {
            throw new IllegalStateException(
                    "setContentView and setBehindContentView must both be called in onCreate");
        }
        mSlidingMenu.attachToActivity(mActivity, SlidingMenu.SLIDING_CONTENT);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) {
            mSlidingMenu.showMenu(false);
        } else {
            mSlidingMenu.showContent(false);
        }
    }

    /** A view of the menu with this id, or null. */
    public <T extends View> T findViewById(int id) {
        return mSlidingMenu == null ? null : mSlidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, mSlidingMenu.isMenuShowing());
    }

    public void registerAboveContentView(View view) {
        mViewAbove = view;
    }

    public void setBehindContentView(View view) {
        mViewBehind = view;
        mSlidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /** Back with the menu open closes it and is consumed. */
    public boolean onKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            return true;
        }
        return false;
    }
}
