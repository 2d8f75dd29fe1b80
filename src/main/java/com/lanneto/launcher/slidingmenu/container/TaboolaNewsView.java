/*
 * Hosts a Taboola news feed in a white rounded card inside the sliding menu, with a progress bar
 * while loading and a failure text when loading fails. The constructor configures the widget and
 * starts the first fetch. The SDK's ad listener callbacks then decide which of the three views is
 * visible. mSlideMenuClosed links the menu callbacks: -1 means the feed must be reloaded on the
 * next open, and any other value is the time of the last fetch or menu close, used to refresh
 * content older than ten minutes.
 */
package com.lanneto.launcher.slidingmenu.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanneto.launcher.graphics.BezierRoundCornerDrawable;
import com.lanneto.launcher.slidingmenu.BaseContainer;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaDetectAdEventsListener;
import com.taboola.android.utils.SdkDetailsHelper;

import java.util.HashMap;
import java.util.Map;

import newer.galaxya.launcher.R;

public class TaboolaNewsView extends BaseContainer implements TaboolaDetectAdEventsListener {
    TaboolaWidget mTaboolaWidget;
    TextView mLoadingFail;
    ProgressBar mProgressBar;
    /**
     * It is -1 until the constructor finishes and again after a failed load; onSlidMenuOpened
     * treats -1 as a request to refresh.
     */
    long mSlideMenuClosed = -1;
    public TaboolaNewsView(Context context, AttributeSet attrs) {
        super(context,  attrs);
        BezierRoundCornerDrawable backgroundDrawable = new BezierRoundCornerDrawable();
        backgroundDrawable.setColor(Color.WHITE);
        backgroundDrawable.setRadius(getResources().getDimension(R.dimen.widget_background_corner));
        this.setBackgroundDrawable(backgroundDrawable);
        // Any exception here is swallowed, which can leave mTaboolaWidget null; both menu
        // callbacks check for that before touching the views.
        try {//任何异常都不会闪退了
            LayoutInflater.from(context).inflate(R.layout.siding_bar_taboola, this, true);
            mTaboolaWidget = findViewById(R.id.taboola_view);
            mProgressBar = findViewById(R.id.progress_bar);
            mLoadingFail = findViewById(R.id.loading_news_fail);
            mTaboolaWidget
                    .setPublisher("olauncher-app-android")
                    .setPageType("homepage")
                    .setPageUrl("public-web-url-which-reflects-the-current-content")
                    .setPlacement("Below Homepage Thumbnails App")
                    .setMode("alternating-thumbnails-a")
                    .setTargetType("mix")
                    .setInterceptScroll(true);
            // Makes the widget twice the display height, for example 2,400 px on a display 1,200
            // px tall.
            mTaboolaWidget.getLayoutParams().height = SdkDetailsHelper.getDisplayHeight(mTaboolaWidget.getContext()) * 2;


            final Map<String, String> extras = new HashMap<>();
            extras.put("useOnlineTemplate", "true");
            mTaboolaWidget.setExtraProperties(extras);
            // The feed starts hidden behind the progress bar until onTaboolaDidReceiveAd or
            // onTaboolaDidFailAd reports the result.
            mTaboolaWidget.setVisibility(INVISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mLoadingFail.setVisibility(INVISIBLE);
            mTaboolaWidget.fetchContent();
            mTaboolaWidget.setHapticFeedbackEnabled(false);

            mTaboolaWidget.setTaboolaDetectAdEventsListener(this);
            mSlideMenuClosed = System.currentTimeMillis();
        }  catch (Exception e) {

        }
    }
    @Override
    public void onSlidMenuClosed() {
        if (mTaboolaWidget == null) {
            return;
        }
        mTaboolaWidget.scrollTo(0, 0);
        long currentTimeMillis = System.currentTimeMillis();
        long timeGap = currentTimeMillis - mSlideMenuClosed;
        // The gap is measured from the previous close, or from the initial fetch. Closing at
        // minute 0 and again at minute 11 gives 660,000 ms and a refresh; closing at minute 5 does
        // not refresh.
        if (timeGap > 600000) {  //超过10分钟刷新页面
            mTaboolaWidget.refresh();
            mLoadingFail.setVisibility(VISIBLE);
            mLoadingFail.setVisibility(INVISIBLE);
        }
        mSlideMenuClosed = currentTimeMillis;
    }


    @Override
    public void onSlidMenuOpened() {
        if (mTaboolaWidget == null) {
            return;
        }
        if (mSlideMenuClosed == -1) {
            mTaboolaWidget.refresh();
            mLoadingFail.setVisibility(INVISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            mSlideMenuClosed = System.currentTimeMillis();
        }
    }

    @Override
    public void onTaboolaDidFailAd(final String errorMessage) {
        // Resetting to -1 makes the next menu open retry the load.
        mSlideMenuClosed = -1;
        mProgressBar.setVisibility(GONE);
        mLoadingFail.setVisibility(VISIBLE);
        mTaboolaWidget.setVisibility(INVISIBLE);
    }

    @Override
    public void onTaboolaDidReceiveAd(final TaboolaWidget widget) {
        mProgressBar.setVisibility(GONE);
        mLoadingFail.setVisibility(GONE);
        mTaboolaWidget.setVisibility(VISIBLE);
    }
}
