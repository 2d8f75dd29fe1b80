/*
 * Shows the current weather and a five-row daily strip inside a rounded white card, using weather
 * that WidgetWeatherActivity loads from its preferences. The constructor inflates the layout and
 * collects each row's views into mWeatherDailyBeans in day order. It then registers the view as an
 * update listener and paints a first state through onUpdated. onUpdated reloads the stored weather
 * and passes it to updateWeather. updateWeather either fills every field or, when no weather is
 * stored, resets the card to a prompt asking for a location. Temperature strings and the unit pass
 * through replaceTemperance, so the card shows at most a degree sign and never a C or F letter.
 */
package com.lanneto.launcher.slidingmenu.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midelor.view.SmoothCornerDrawable;
import com.weather.widget.DrawerColorChangeListener;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.TaskExecutor;
import unnamed.WeatherUpdateListener;

public final class SidebarWeather extends ConstraintLayout implements WeatherUpdateListener {
    /**
     * One entry per daily row in day order, day1 to day5; row i shows forecast i, so the order in
     * which the constructor adds them matters.
     */
    final ArrayList<SidebarWeather$WeatherDailyBean> mWeatherDailyBeans = new ArrayList<>();
    final TextView mLocationTV;
    final TextView mTemperanceTV;
    final TextView mTemperanceRangeTV;
    final TextView mWeatherStateTV;
    final ImageView mWeatherIcon;
    final TextView mFellLikesTV;
    final ImageView mUnknownIv;
    /**
     * Set on each updateWeather call that has weather, and true only when the stored unit
     * preference is exactly "C"; the forecast loop reads it to decide whether to convert.
     */
    boolean mUseUnitC;

    public SidebarWeather(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(getWeatherLayoutId(), this, true);
        setBackground(new SmoothCornerDrawable(Color.WHITE, getResources()
                .getDimension(R.dimen.round_shape_large)));
        mLocationTV = findViewById(R.id.weather_location);
        mTemperanceTV = findViewById(R.id.temperature);
        mTemperanceRangeTV = findViewById(R.id.temperature_range);
        mWeatherStateTV = findViewById(R.id.weather_state);
        mWeatherIcon = findViewById(R.id.weather_icon);
        ViewGroup mWeatherContainer = findViewById(R.id.weather_container);
        ImageView mCirecleImage = findViewById(R.id.weather_location_iv);
        mFellLikesTV = findViewById(R.id.feel_like);
        mUnknownIv = findViewById(R.id.weather_unknow);
        // The view registers here once, and each click registers it again after launching the
        // weather screen.
        WidgetWeatherActivity.addUpdateListener(this);

        setOnClickListener(v -> {
            WidgetWeatherActivity.launch(getContext());
            WidgetWeatherActivity.addUpdateListener(this);
        });
        TextView mTodayTV = findViewById(R.id.daily_day1_tv);
        ImageView  mTodayIcon= findViewById(R.id.daily_day1_iv);
        TextView mTodayTempTV = findViewById(R.id.daily_day1_temp);
        mWeatherDailyBeans.add(new SidebarWeather$WeatherDailyBean(mTodayIcon, mTodayTV, mTodayTempTV));

        TextView mTomorrowTV = findViewById(R.id.daily_day2_tv);
        ImageView mTomorrowlIcon = findViewById(R.id.daily_day2_iv);
        TextView mTomorrowTempTV = findViewById(R.id.daily_day2_temp);
        mWeatherDailyBeans.add(new SidebarWeather$WeatherDailyBean(mTomorrowlIcon, mTomorrowTV, mTomorrowTempTV));

        TextView mDayAfterTomorrowTV = findViewById(R.id.daily_day3_tv);
        ImageView mDayAfterTomorrowIcon = findViewById(R.id.daily_day3_iv);
        TextView mDayAfterTomorrowTempTV = findViewById(R.id.daily_day3_temp);
        mWeatherDailyBeans.add(new SidebarWeather$WeatherDailyBean(mDayAfterTomorrowIcon, mDayAfterTomorrowTV, mDayAfterTomorrowTempTV));
        TextView day4_tv = findViewById(R.id.daily_day4_tv);
        ImageView day4_iv = findViewById(R.id.daily_day4_iv);
        TextView day4_temp = findViewById(R.id.daily_day4_temp);
        mWeatherDailyBeans.add(new SidebarWeather$WeatherDailyBean(day4_iv, day4_tv, day4_temp));
        TextView day5_tv = findViewById(R.id.daily_day5_tv);
        ImageView day5_iv = findViewById(R.id.daily_day5_iv);
        TextView day5_temp = findViewById(R.id.daily_day5_temp);
        mWeatherDailyBeans.add(new SidebarWeather$WeatherDailyBean(day5_iv, day5_tv, day5_temp));
        // Runs last because updateWeather loops over mWeatherDailyBeans; if it ran before the rows
        // were added, the loop would skip them.
        onUpdated(null);
    }

    public int getWeatherLayoutId() {
        return R.layout.sidebar_widget_layout;
    }

    /**
     * Ignores its argument and reloads the weather from preferences each time. Stored weather goes
     * through TaskExecutor.async; otherwise the placeholder state is set directly. Both calls pass
     * null data, so the rows take the repeated-range branch rather than the forecast loop.
     */
    @Override
    public final void onUpdated( DrawerColorChangeListener sUserSettings) {
        DrawerColorChangeListener weather = WidgetWeatherActivity.loadWeatherInfo(
                WidgetWeatherActivity.getWeatherPreferences(getContext()), null);
        if (weather != null) {
            TaskExecutor.async(() -> {
                updateWeather(null, weather);
            }, null);
        } else {
            updateWeather(null, null);
        }
    }

    /**
     * A null weather shows the placeholder state. With data, the rows come from the
     * forecast; without it, every row repeats the current range.
     */
    public final void updateWeather(WeatherData data, DrawerColorChangeListener weather) {
        if (weather != null) {
            Context context = getContext();
            mUnknownIv.setVisibility(View.GONE);
            mWeatherIcon.setVisibility(View.VISIBLE);
            String unit = "F";
            String tempUnit = "\u00b0F";
            // Only an exact "C" under key "unit" selects Celsius; a missing key yields the "F"
            // default, and any other value also counts as Fahrenheit.
            if (context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).getString("unit", unit)
                    .equals("C")) {
                mUseUnitC = true;
                tempUnit = "\u00b0C";

            } else {
                mUseUnitC = false;
            }
            tempUnit = replaceTemperance(tempUnit);
            mLocationTV.setText(weather.location);
            // Any exception from getIconResId falls back to the weather_unknow drawable for the
            // main icon.
            try {
                mWeatherIcon.setImageResource(weather.getIconResId());
            } catch (Exception ex) {
                mWeatherIcon.setImageResource(R.drawable.weather_unknow);
            }
            mTemperanceTV.setText(replaceTemperance(weather.temperature));
            String unitDivide = "/";
            // Built as high then low, e.g. "75F" and "60F" give "75/60".
            String highLow = replaceTemperance(weather.highTemperature) + unitDivide
                    + replaceTemperance(weather.lowTemperature);
            mTemperanceRangeTV.setText(highLow);
            // Null-checked because findViewById returns null when the inflated layout has no view
            // with that id.
            if (mWeatherStateTV != null) {
                mWeatherStateTV.setText(weather.condition);
            }
            if (data != null) {
                List forecasts = data.getForecastList();
                if (forecasts != null && !forecasts.isEmpty()) {
                    int[] days = WeatherData.getImageForForecast();
                    int index = 0;
                    // Stops at the shorter of the five rows and the forecast list. With three
                    // forecasts, rows 0 to 2 are filled and rows 3 and 4 keep what they showed
                    // before.
                    for (int N = mWeatherDailyBeans.size(); index < N && index < forecasts.size(); ++index) {
                        WeatherData.Forecast forecast = (WeatherData.Forecast) forecasts.get(index);
                        SidebarWeather$WeatherDailyBean dailyBean = (SidebarWeather$WeatherDailyBean) mWeatherDailyBeans
                                .get(index);
                        TextView dayTV = dailyBean.dayTV;
                        ImageView dayIV = dailyBean.logoIV;
                        dayTV.setText(forecast.day);
                        // forecast.high goes into low and forecast.low into hight, and the text
                        // puts hight first; a forecast with high 80 and low 62 reads "62°/80°".
                        String low = forecast.high;
                        String hight = forecast.low;
                        // In Celsius mode both values pass through
                        // WidgetWeatherActivity.toCelsius; otherwise the stored forecast strings
                        // are used as they are.
                        if (mUseUnitC) {
                            low = WidgetWeatherActivity.toCelsius(low);
                            hight = WidgetWeatherActivity.toCelsius(forecast.low);
                        }
                        String temperance = hight + tempUnit + unitDivide + low + tempUnit;
                        dailyBean.tempTV.setText(temperance);
                        try {
                            // forecast.code indexes the icon table from getImageForForecast; a
                            // negative, too large or non-numeric code uses the current weather
                            // icon instead.
                            int code = Integer.parseInt(forecast.code);
                            if (code < 0 || code >= days.length) {
                                dayIV.setImageResource(weather.getIconResId());
                            } else {
                                dayIV.setImageResource(days[code]);
                            }
                        } catch (Exception ex) {
                            dayIV.setImageResource(weather.getIconResId());
                        }
                    }
                }
            } else {
                // Without forecast data every row shows the same current range, low first (low 60
                // and high 75 give "60°/75°"), with the current icon and an empty day label.
                String hightTmp = replaceTemperance(weather.highTemperature);
                String lowTmp = replaceTemperance(weather.lowTemperature);
                Iterator rows = mWeatherDailyBeans.iterator();
                while (rows.hasNext()) {
                    SidebarWeather$WeatherDailyBean dailyBean = (SidebarWeather$WeatherDailyBean) rows.next();
                    dailyBean.tempTV.setText(lowTmp + tempUnit + unitDivide + hightTmp + tempUnit);
                    dailyBean.logoIV.setImageResource(weather.getIconResId());
                    dailyBean.dayTV.setText("");
                }
            }
        } else {
                // With no stored weather, the card shows the location prompt, clears every text
                // and row icon, and swaps the main icon for the unknown-weather image.
                String locationPrompt = getResources().getString(R.string.click_to_set_location);
                mLocationTV.setText(locationPrompt);
                    mTemperanceTV.setText("");
                     mTemperanceRangeTV.setText("");
                     if (mWeatherStateTV != null) {
                mWeatherStateTV.setText("");
            }

            mFellLikesTV.setText("");
            Iterator rows = mWeatherDailyBeans.iterator();
            while (rows.hasNext()) {
                SidebarWeather$WeatherDailyBean dailyBean = (SidebarWeather$WeatherDailyBean) rows.next();
                dailyBean.tempTV.setText("");
                dailyBean.logoIV.setImageDrawable(null);
                dailyBean.dayTV.setText("");
            }
mUnknownIv.setVisibility(View.VISIBLE);
            mWeatherIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every upper-case "C" and "F", e.g. "72F" becomes "72"; null or empty input is
     * returned unchanged.
     */
    private static String replaceTemperance(String temperanceUnit) {
        if (!TextUtils.isEmpty(temperanceUnit)) {
            temperanceUnit = temperanceUnit.replace("C", "");
            temperanceUnit = temperanceUnit.replace("F", "");
        }
        return temperanceUnit;
    }
}
