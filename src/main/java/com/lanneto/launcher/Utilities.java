package com.lanneto.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.preference.TwoStatePreference;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers of the launcher: build flavour flags, platform levels, unit conversion, icon
 * bitmaps and view geometry.
 */
public final class Utilities {
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= 18;
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= 19;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= 23;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= 26;
    public static final boolean ATLEAST_OREO_MR1 = Build.VERSION.SDK_INT >= 27;
    public static final boolean ATLEAST_P = Build.VERSION.SDK_INT >= 28;

    /**
     * Flavour flags. The flavour follows the application id; this build is the Galaxy-style
     * launcher, so only IS_GALAXY_NOTE is set.
     */
    public static final boolean IS_GALAXY_NOTE = true;
    public static final boolean IS_LANNETO = false;
    public static final boolean IS_ANIME_LAUNCHER = false;
    public static final boolean IS_NOTE_LAUNCHER = false;
    public static final boolean IS_PIE_LAUNCHER = false;
    public static final boolean IS_MI_LAUNCHER = false;
    public static final boolean IS_3D_LAUNCHER = false;
    public static final boolean IS_4D_LAUNCHER = false;
    public static final boolean IS_3D_CN = false;

    /** Time stamp one week back, set by the usage statistics screen. */
    public static long LAST_WEEK_TIME;

    /** Size of icon bitmaps made by createIconBitmap; set from the device profile's icon size. */
    public static int sIconTextureWidth = -1;
    public static int sIconTextureHeight = -1;

    /** Background executor for short jobs: 1 to 4 threads, idle threads end after a second. */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 4, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static float boundToRange(float value, float lowerBound, float upperBound) {
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    public static int boundToRange(int value, int lowerBound, int upperBound) {
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Trims white space, including non-breaking spaces, from both ends; null stays null. */
    public static String trim(CharSequence s) {
        if (s == null) {
            return null;
        }
        return s.toString().replaceAll("^[\\s\\p{javaSpaceChar}]*", "")
                .replaceAll("[\\s\\p{javaSpaceChar}]*$", "");
    }

    /** Whether the point, in the view's own coordinates, lies inside it grown by slop. */
    public static boolean pointInView(View v, float localX, float localY, float slop) {
        return localX >= -slop && localY >= -slop && localX < (v.getWidth() + slop)
                && localY < (v.getHeight() + slop);
    }

    /**
     * Maps coord, given in the descendant's coordinates, into the ancestor's coordinates and
     * returns the total scale between the two.
     */
    public static float getDescendantCoordRelativeToAncestor(View descendant, View ancestor,
            int[] coord, boolean includeRootScroll) {
        float[] point = {coord[0], coord[1]};
        float scale = 1.0f;
        View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRootScroll) {
                point[0] -= v.getScrollX();
                point[1] -= v.getScrollY();
            }
            v.getMatrix().mapPoints(point);
            point[0] += v.getLeft();
            point[1] += v.getTop();
            scale *= v.getScaleX();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        coord[0] = Math.round(point[0]);
        coord[1] = Math.round(point[1]);
        return scale;
    }

    /**
     * Draws the drawable into a square bitmap of the icon size (the profile's icon size when set,
     * else the launcher's app_icon_size). A bitmap drawable already of that size is returned as
     * it is.
     */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = sIconTextureWidth > 0 ? sIconTextureWidth
                : context.getResources().getDimensionPixelSize(newer.galaxya.launcher.R.dimen.app_icon_size);
        if (icon instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            if (bitmap != null && bitmap.getWidth() == size && bitmap.getHeight() == size) {
                return bitmap;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect oldBounds = new Rect(icon.getBounds());
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        icon.setBounds(oldBounds);
        canvas.setBitmap(null);
        return bitmap;
    }

    /** Announces text to accessibility services as an event of the given type from the view. */
    public static void sendCustomAccessibilityEvent(View target, int type, String text) {
        AccessibilityManager accessibilityManager = (AccessibilityManager)
                target.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(type);
            target.onInitializeAccessibilityEvent(event);
            event.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /** Colours the status bar of the activity's window. */
    public static void setStatusColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Whether the screen's diagonal is six inches or more. */
    public static boolean isSixInChPhone(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double widthInches = metrics.widthPixels / (double) metrics.xdpi;
        double heightInches = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(widthInches * widthInches + heightInches * heightInches) >= 6.0;
    }

    public static void setCheckBoxPreferenceCheck(TwoStatePreference preference, boolean checked) {
        if (preference != null) {
            preference.setChecked(checked);
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavBarHeight(Resources res) {
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the device draws an on-screen navigation bar. */
    public static boolean hasNavBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Reads an icon against Huawei's icon rule: an opaque plate (a rounded square or circle)
     * filling its own bounds. Only pixels at least half opaque count, so a soft shadow around a
     * plate does not widen it. The four values are those of isIOSRuleAndScaleIcon.
     */
    public static float[] isHUAWEIRuleAndScaleIcon(Bitmap icon) {
        return isIOSRuleAndScaleIcon(icon, 127);
    }

    /**
     * Reads an icon against the iOS icon rule: an opaque plate filling its own bounds. Pixels
     * with alpha above alphaThreshold count as the icon. Returns four values:
     * [0] 1 when the icon is such a plate (every pixel of both centre lines of its bounds
     *     counts), else 0;
     * [1] the scale that makes the icon's bounds fill the bitmap along their longer side
     *     (0 for an empty icon);
     * [2] 1 when the plate is a plain rectangle (the four corners of its bounds count too),
     *     else 0;
     * [3] the colour to put behind the icon, as an ARGB int: the plate's own colour at the
     *     middle of its top edge for a plate, white otherwise.
     */
    public static float[] isIOSRuleAndScaleIcon(Bitmap icon, int alphaThreshold) {
        float[] result = new float[]{0, 0, 0, Color.WHITE};
        int width = icon.getWidth();
        int height = icon.getHeight();
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            icon.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (Color.alpha(row[x]) > alphaThreshold) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return result;
        }
        result[1] = Math.min(width, height) * 1.0f / Math.max(right - left + 1, bottom - top + 1);

        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        boolean plate = true;
        for (int x = left; x <= right && plate; x++) {
            plate = Color.alpha(icon.getPixel(x, centerY)) > alphaThreshold;
        }
        for (int y = top; y <= bottom && plate; y++) {
            plate = Color.alpha(icon.getPixel(centerX, y)) > alphaThreshold;
        }
        if (plate) {
            result[0] = 1;
            result[3] = icon.getPixel(centerX, top) | 0xFF000000;
            if (Color.alpha(icon.getPixel(left, top)) > alphaThreshold
                    && Color.alpha(icon.getPixel(right, top)) > alphaThreshold
                    && Color.alpha(icon.getPixel(left, bottom)) > alphaThreshold
                    && Color.alpha(icon.getPixel(right, bottom)) > alphaThreshold) {
                result[2] = 1;
            }
        }
        return result;
    }
}
