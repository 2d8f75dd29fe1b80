package com.taboola.android.listeners;

import com.taboola.android.TaboolaWidget;

/** Stands in for the Taboola SDK's listener of feed results (the SDK is not served). */
public interface TaboolaDetectAdEventsListener {
    void onTaboolaDidReceiveAd(TaboolaWidget widget);

    void onTaboolaDidFailAd(String errorMessage);
}
