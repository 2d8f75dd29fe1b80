package com.lanneto.launcher.slidingmenu.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J42_TaboolaNewsViewTest {

    @Test
    public void feedWithoutContentShowsFailureAndReopenFetchesAgain() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TaboolaNewsView news = new TaboolaNewsView(activity, null);
        assertEquals(View.VISIBLE, news.findViewById(R.id.progress_bar).getVisibility());

        // No feed is served: the spinner goes and the failure text shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, news.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.loading_news_fail).getVisibility());
        assertEquals(-1, news.mSlideMenuClosed);

        // Opening the sidebar after a failed load asks for the feed again.
        news.onSlidMenuOpened();
        assertEquals(true, news.mSlideMenuClosed > 0);
    }
}
