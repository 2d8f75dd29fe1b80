package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.weather.widget.WeatherData of the weather widget library, which is not
 * served and whose weather service cannot be reached. The stand-in source is the preference file
 * "widget_weather_preference" (keys "location", "temperature", "condition", "unit"), which the
 * start or a test fills; no weather is fetched.
 */
public class WeatherData {
    public static final String PREFERENCES = "widget_weather_preference";

    /** One day of the forecast. */
    public static class Forecast {
        public String day;
        public String high;
        public String low;
        public String code;
    }

    public String location;
    public String temperature;
    public String condition;
    public String unit;
    private final ArrayList<Forecast> mForecastList = new ArrayList<>();

    /** The stored weather, or null when no location has been set. */
    public static WeatherData load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.contains("location")) {
            return null;
        }
        WeatherData data = new WeatherData();
        data.location = preferences.getString("location", "");
        data.temperature = preferences.getString("temperature", "");
        data.condition = preferences.getString("condition", "");
        data.unit = preferences.getString("unit", "F");
        return data;
    }

    public List<Forecast> getForecastList() {
        return mForecastList;
    }

    /** Icons of the forecast codes; the stand-in has none, so every day takes today's icon. */
    public static int[] getImageForForecast() {
        return new int[0];
    }
}
