/*
 * A sidebar panel that shows a centered loading spinner until it is first opened, then inflates
 * its content layout and stacks weather, calendar, battery/storage and a bottom spacer into a
 * container. Opening the menu schedules populateContent after a short delay, and the init flag
 * makes that build happen only once. The lifecycle and menu callbacks are passed on to the
 * battery/storage widget. That widget is null until the content is built, so those callbacks do
 * nothing before the first build.
 */
package com.lanneto.launcher.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.InsettableFrameLayout;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.slidingmenu.custom.SidebarBatteryAndStorage2;
import com.lanneto.launcher.slidingmenu.custom.SidebarCalendarOSWidget;
import com.lanneto.launcher.slidingmenu.custom.SidebarWeather;
import com.weather.widget.DrawerColorChangeListener;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherParser;
import com.weather.widget.WidgetWeatherActivity;

import java.util.HashSet;

import newer.galaxya.launcher.R;

import unnamed.KClassUtils;

public class SidebarLayoutCustom extends FrameLayout implements Insettable {
   public static final int DEFAULT_FLAGS = 0;
   private View mBlurBackground;

   private ViewGroup mContainerView;


   private SidebarCalendarOSWidget mSidebarCalendarWidget;

   private final Context mContext;

   private SidebarBatteryAndStorage2 sidebarBatteryAndStorage2;

   private View scrollView;
   private ProgressBar progressBar;

   private View mNavBarView;

   /**
    * Set to true at the start of populateContent, so later opens do not inflate or add the widgets
    * a second time.
    */
   boolean init = false;

   public SidebarLayoutCustom(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SidebarLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      new HashSet();
      mNavBarView = null;
      this.mContext = context;
      ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
      viewConfiguration.getScaledTouchSlop();
      this.setBackgroundDrawable(null);
      // The spinner is inflated without attaching, so it can be added with its own wrap-content
      // params (-2), centered by gravity 17 (Gravity.CENTER).
      progressBar = (ProgressBar) LayoutInflater.from(context)
        .inflate(R.layout.sidebar_loading, this, false);
      FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(-2, -2);
      loadingParams.gravity = 17;
      this.addView(this.progressBar, loadingParams);
   }



   /**
    * Static, but it works on the given instance's fields; onSlidMenuOpened reaches it through a
    * post on this view.
    */
   public static void populateContent(final SidebarLayoutCustom sidebarLayoutCustom) {
    if(!sidebarLayoutCustom.init) {
      sidebarLayoutCustom.init = true;
      final Context context = sidebarLayoutCustom.getContext();
      // The content is attached to this frame on top of the spinner, which is removed at the end
      // of this method.
      LayoutInflater.from(context).inflate(R.layout.layout_custom_content, sidebarLayoutCustom, true);
      sidebarLayoutCustom.mBlurBackground = sidebarLayoutCustom.findViewById(R.id.root);
      sidebarLayoutCustom.mContainerView = sidebarLayoutCustom.findViewById(R.id.list_widget);
      sidebarLayoutCustom.scrollView = sidebarLayoutCustom.findViewById(R.id.scroll_view);
      int width = sidebarLayoutCustom.getResources().getDisplayMetrics().widthPixels;
      int height = sidebarLayoutCustom.getResources().getDisplayMetrics().heightPixels;

      int minPadding = Utilities.pxFromDp(24, sidebarLayoutCustom.getResources().getDisplayMetrics());
      // The top padding is the larger of the scaled 24 value and the status bar height. For
      // example, with minPadding 72 and a status bar of 75, the top padding is 75.
      int minTopPadding = (int) Math.max(minPadding, Utilities.getStatusBarHeight(context));
      // Only the sides and top change; the scroll view keeps its existing bottom padding.
      sidebarLayoutCustom.scrollView.setPadding(minPadding, minTopPadding, minPadding, sidebarLayoutCustom.scrollView.getPaddingBottom());
      width = sidebarLayoutCustom.getResources().getDisplayMetrics().widthPixels;
      height = sidebarLayoutCustom.getResources().getDisplayMetrics().heightPixels;
      Utilities.pxFromDp(10.0F, sidebarLayoutCustom.getResources().getDisplayMetrics());
      // This spacing is the vertical margin of each widget added below.
      int paddingSpace = Utilities.pxFromDp(10.0F, sidebarLayoutCustom.getResources().getDisplayMetrics());

       LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       param.bottomMargin = paddingSpace;
       param.topMargin = paddingSpace;


       // When this returns null, the weather widget is still added but receives empty data in the
       // else branch.
       DrawerColorChangeListener weatherInfo = WidgetWeatherActivity.loadWeatherInfo(
               WidgetWeatherActivity.getWeatherPreferences(sidebarLayoutCustom.getContext()), null);
       /////////// weather ////////////
       // Weather widget
       SidebarWeather weatherLayoutView = new SidebarWeather(context);


       LinearLayout.LayoutParams weatherParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       weatherParams.bottomMargin = (paddingSpace);
       // The weather widget, the first item, gets twice the top margin of the others.
       weatherParams.topMargin = (paddingSpace* 2);
       weatherLayoutView.setLayoutParams(weatherParams);
       sidebarLayoutCustom.mContainerView.addView(weatherLayoutView, weatherParams);
       if (weatherInfo != null) {
         // Update Weather information
         // An empty cache or an unparsable result (null) silently skips the update. A parsed
         // result is applied on the main thread.
         KClassUtils.execute(() -> {
           String cachedWeather = WidgetWeatherActivity.getCachedWeather(
                   WidgetWeatherActivity.getPrefs(sidebarLayoutCustom.getContext()));
           if (!TextUtils.isEmpty(cachedWeather)) {
             WeatherData weatherData = WeatherParser.parse(cachedWeather, weatherInfo);
             if (weatherData != null) {
               sidebarLayoutCustom.post(() -> weatherLayoutView.updateWeather(weatherData, weatherInfo));
             }
           }
         }, null);
       } else {
         // Without weather info, the widget is updated right away with nulls instead of waiting on
         // the cached value.
         weatherLayoutView.updateWeather(null, null);
       }
      LinearLayout.LayoutParams CalendarLayoutManager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      CalendarLayoutManager.bottomMargin = (paddingSpace);
      CalendarLayoutManager.topMargin = (paddingSpace);
      sidebarLayoutCustom.mSidebarCalendarWidget = new SidebarCalendarOSWidget(context);
      sidebarLayoutCustom.mSidebarCalendarWidget.setLayoutParams(CalendarLayoutManager);
      sidebarLayoutCustom.mContainerView.addView(sidebarLayoutCustom.mSidebarCalendarWidget, CalendarLayoutManager);
      // Filled as soon as it is created, unlike the battery widget, which is refreshed on later
      // menu opens.
      sidebarLayoutCustom.mSidebarCalendarWidget.updateData();
       /// battery
      sidebarLayoutCustom.sidebarBatteryAndStorage2 = new SidebarBatteryAndStorage2(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = (paddingSpace);
      params.topMargin = (paddingSpace);
      sidebarLayoutCustom.sidebarBatteryAndStorage2.setLayoutParams(params);
      sidebarLayoutCustom.mContainerView.addView(sidebarLayoutCustom.sidebarBatteryAndStorage2,params);

       // An empty spacer at the end of the list, so the last widget can scroll clear of the
       // navigation bar; it starts at wrap-content height.
       sidebarLayoutCustom.mNavBarView = new View(context);
       final LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       // Size the navigation bar spacer to the drag layer's bottom inset once it is known
       sidebarLayoutCustom.mContainerView.postDelayed(new Runnable() {
         @Override
         public final void run() {
           if (context instanceof Launcher) {
               InsettableFrameLayout insettableFrameLayout = ((Launcher) context).getDragLayer();
               if (insettableFrameLayout != null && insettableFrameLayout.getInsets() != null) {
                   params4.height = insettableFrameLayout.getInsets().bottom;
                   sidebarLayoutCustom.mNavBarView.setLayoutParams(params4);
               }
           }
         }
    }, 2000L);
       // It is added after the delayed task is posted, but before that task runs, so the task
       // changes a view that is already attached.
       sidebarLayoutCustom.mContainerView.addView(sidebarLayoutCustom.mNavBarView, params4);

      // The spinner is removed only after all the content is in place, and the field is nulled so
      // this check fails on any later pass.
      if (sidebarLayoutCustom.progressBar != null) {
        sidebarLayoutCustom.removeView(sidebarLayoutCustom.progressBar);
        sidebarLayoutCustom.progressBar = null;
      }
      }
    }


   /**
    * Calls before the content is built are ignored, because the battery/storage widget does not
    * exist yet.
    */
   public final void onPause() {
      if(this.sidebarBatteryAndStorage2 != null) {
         this.sidebarBatteryAndStorage2.onPause();
      }

   }

   public final void onResume() {
      if(this.sidebarBatteryAndStorage2 != null) {
         this.sidebarBatteryAndStorage2.onResume();
      }

   }

   public final void onSlidMenuClosed() {
      if(this.sidebarBatteryAndStorage2 != null) {
         this.sidebarBatteryAndStorage2.onSlidMenuClosed();
      }

   }

   /**
    * Each open posts populateContent 300 ms later, and the init guard turns every call after the
    * first into a no-op. The battery block below runs at once, before that post. On the first open
    * the widget is still null, so only later opens refresh it.
    */
   public final void onSlidMenuOpened() {
      postDelayed(() -> populateContent(this), 300L) ;

      if(this.sidebarBatteryAndStorage2 != null) {
         this.sidebarBatteryAndStorage2.updateData();
         this.sidebarBatteryAndStorage2.onSlidMenuOpened();
      }

   }

   @Override
   public final void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);

   }

   /**
    * The insets passed in are not applied here; the bottom spacer reads its inset from the drag
    * layer instead.
    */
   @Override
   public void setInsets(Rect insets) {

   }


}
