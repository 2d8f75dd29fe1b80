package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import unnamed.WeatherUpdateListener;

/**
 * Stands in for the weather screen of the weather widget library, which is not served and whose
 * weather service cannot be reached. Weather comes only from the stored preference file
 * WeatherData.PREFERENCES (keys "location", "temperature", "high", "low", "condition"); launching
 * the screen does nothing.
 */
public final class WidgetWeatherActivity {
    private static final ArrayList<WeatherUpdateListener> sListeners = new ArrayList<>();

    private WidgetWeatherActivity() {
    }

    public static void addUpdateListener(WeatherUpdateListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    /** The weather screen cannot be shown by the stand-in. */
    public static void launch(Context context) {
    }

    public static SharedPreferences getWeatherPreferences(Context context) {
        return context.getSharedPreferences(WeatherData.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored current weather, or null when no location is stored. extra is not used. */
    public static DrawerColorChangeListener loadWeatherInfo(SharedPreferences preferences, Object extra) {
        if (!preferences.contains("location")) {
            return null;
        }
        DrawerColorChangeListener weather = new DrawerColorChangeListener();
        weather.location = preferences.getString("location", "");
        weather.temperature = preferences.getString("temperature", "");
        weather.highTemperature = preferences.getString("high", "");
        weather.lowTemperature = preferences.getString("low", "");
        weather.condition = preferences.getString("condition", "");
        return weather;
    }

    /** Converts a Fahrenheit value to whole degrees Celsius; a value that is not a number is kept. */
    public static String toCelsius(String fahrenheit) {
        try {
            return String.valueOf(Math.round((Float.parseFloat(fahrenheit) - 32f) * 5f / 9f));
        } catch (NumberFormatException e) {
            return fahrenheit;
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        return getWeatherPreferences(context);
    }

    /** The last fetched forecast feed; the stand-in fetches none, so there is none. */
    public static String getCachedWeather(SharedPreferences preferences) {
        return null;
    }
}
