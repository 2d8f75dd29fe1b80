package com.lanneto.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import newer.galaxya.launcher.R;

/**
 * The grid of the desktop, independent of orientation: rows and columns of a page, icons in the
 * dock, icon size. It makes the DeviceProfile of each orientation.
 */
public class InvariantDeviceProfile {
    public int numRows;
    public int numColumns;
    public int numHotseatIcons;
    /** Columns of the drawer in portrait. */
    public int verticalDrawerColumns;
    /** Icon size in dp. */
    public float iconSize;
    public float iconTextSize;
    /** Size in pixels of the icon bitmaps the icon cache makes. */
    public int iconBitmapSize;
    public Point defaultWallpaperSize;

    DeviceProfile landscapeProfile;
    DeviceProfile portraitProfile;

    public InvariantDeviceProfile(Context context) {
        numRows = context.getResources().getInteger(R.integer.config_workspace_rows);
        numColumns = context.getResources().getInteger(R.integer.config_workspace_columns);
        // The grid picked in the desktop settings, saved as "rows x columns".
        String grid = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("ui_desktop_grid_layout", null);
        if (grid != null) {
            Matcher numbers = Pattern.compile("\\d+").matcher(grid);
            if (numbers.find()) {
                int rows = Integer.parseInt(numbers.group());
                if (numbers.find() && rows > 0) {
                    int columns = Integer.parseInt(numbers.group());
                    if (columns > 0) {
                        numRows = rows;
                        numColumns = columns;
                    }
                }
            }
        }
        numHotseatIcons = context.getResources().getInteger(R.integer.config_hotseat_icons);
        verticalDrawerColumns = numColumns;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        iconSize = context.getResources().getDimension(R.dimen.app_icon_size) / metrics.density;
        iconTextSize = context.getResources().getDimension(R.dimen.workspace_icon_text_size)
                / metrics.scaledDensity;
        iconBitmapSize = Utilities.pxFromDp(iconSize, metrics);
        Utilities.sIconTextureWidth = Utilities.sIconTextureHeight = iconBitmapSize;

        int smallSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int largeSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        // The wallpaper spans two screen widths so it can scroll with the pages.
        defaultWallpaperSize = new Point(Math.max(smallSide * 2, largeSide), largeSide);

        landscapeProfile = new DeviceProfile(context, this, largeSide, smallSide, true);
        portraitProfile = new DeviceProfile(context, this, smallSide, largeSide, false);
    }

    public DeviceProfile getDeviceProfile(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? landscapeProfile : portraitProfile;
    }
}
