package com.weather.widget;

/**
 * Stands in for the forecast parser of the weather widget library (not served). The stand-in
 * fetches no feed, so there is never a cached feed to parse and the answer is always null.
 */
public final class WeatherParser {

    private WeatherParser() {
    }

    public static WeatherData parse(String feed, DrawerColorChangeListener current) {
        return null;
    }
}
