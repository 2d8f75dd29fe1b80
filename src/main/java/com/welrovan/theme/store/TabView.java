package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of the store's tabbed screens. The hosting activity or fragment forwards its
 * lifecycle to the page (onCreate before the page is shown, then onStart, onResume, onDestroy),
 * calls update() when the page's data may have changed and setApply() with the package of the
 * theme in use. Every callback does nothing here; pages override what they need.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate() {
        onCreate(null);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Reloads the page's data. */
    public void update() {
    }

    /** Marks the theme (or icon pack) with this package as the one in use. */
    public void setApply(String packageName) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
