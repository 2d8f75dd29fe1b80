package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TaboolaDetectAdEventsListener;

import java.util.Map;

/**
 * Stands in for com.taboola.android.TaboolaWidget of the Taboola SDK, which is not served. A
 * plain empty view: it keeps the settings it is given, and every fetch or refresh reports to the
 * listener that no content came.
 */
public class TaboolaWidget extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TaboolaDetectAdEventsListener mListener;

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaboolaWidget setPublisher(String publisher) {
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        return this;
    }

    public TaboolaWidget setInterceptScroll(boolean intercept) {
        return this;
    }

    public void setExtraProperties(Map<String, String> extras) {
    }

    public void setTaboolaDetectAdEventsListener(TaboolaDetectAdEventsListener listener) {
        mListener = listener;
    }

    public void fetchContent() {
        mHandler.post(this::reportNoContent);
    }

    public void refresh() {
        mHandler.post(this::reportNoContent);
    }

    private void reportNoContent() {
        if (mListener != null) {
            mListener.onTaboolaDidFailAd("Taboola is not available");
        }
    }
}
