package unnamed;

import com.weather.widget.DrawerColorChangeListener;

/**
 * Told when the weather library has new weather.
 */
public interface WeatherUpdateListener {
    void onUpdated(DrawerColorChangeListener weather);
}
