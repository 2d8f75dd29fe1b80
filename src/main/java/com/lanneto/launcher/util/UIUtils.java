package com.lanneto.launcher.util;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.dynamicui.ExtractionUtils;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.ColorSwatch;
import unnamed.CornerRadiusHolder;
import unnamed.DebugFlags;
import unnamed.PaletteBuilder;
import unnamed.PermissionHelper;
import unnamed.ThemeAttrHelper;
import unnamed.WallpaperPalette;

/**
 * Static state shared across the process; lastUnlockTimes is -1 while locked, and
 * mWallpaperPalette stays null when no palette could be derived.
 */
public abstract class UIUtils {
    private static long lastUnlockTimes = -1;
    private static WallpaperPalette mWallpaperPalette;

    public static int dip2px(Context context, float dpValue) {
        float density =
                context.getResources().getDisplayMetrics().density;
        float scaledDensity =
                context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to nearest for non-negative input, e.g. 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28px.
        return (int) (dpValue * density + 0.5F);
    }

    public static boolean getDesktopUnLockDesktop() {
        if (lastUnlockTimes == -1L) return false;
        // The unlock stays valid for 300000 ms (five minutes) after setDesktopUnLockDesktop.
        if (System.currentTimeMillis() - lastUnlockTimes <= 300000L) return true;
        // Once expired, the sentinel is reset so later calls return at the first check.
        lastUnlockTimes = -1L;
        return false;
    }

    // 获取壁纸色取色对象
    public static WallpaperPalette getWallpaperPalette() {
        return mWallpaperPalette;
    }

    public static void setDesktopUnLockDesktop() {
        lastUnlockTimes = System.currentTimeMillis();
    }

    /**
     * 设置壁纸颜色版本
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void setWallpaperPalette(Context mContext) {
        String callingPackage = null;

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);

        if (Utilities.ATLEAST_OREO_MR1) {
            int callingPid = Binder.getCallingPid();
            if (callingPid == android.os.Process.myPid()) {
                callingPackage = mContext.getPackageName();
            }

            // Without READ_EXTERNAL_STORAGE, the palette is built from WallpaperColors instead of
            // the wallpaper bitmap.
            if (PermissionHelper.checkPermission(Binder.getCallingPid(), Binder.getCallingUid(), mContext, Manifest.permission.READ_EXTERNAL_STORAGE, callingPackage) != PackageManager.PERMISSION_GRANTED) {
                try {

                    // A live wallpaper, or null colors, falls through to the checks below.
                    if (wallpaperManager.getWallpaperInfo() == null) {
                        WallpaperColors primaryColor = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                        if (primaryColor != null) {

                            int i;

                            Color Primary = primaryColor.getPrimaryColor();

                            ArrayList<ColorSwatch> mSwatches = new ArrayList<>();

                            Color Secondary = primaryColor.getSecondaryColor();
                            if (Secondary != null) {
                                if (Primary.toArgb() == 0xFFC5F5FD && Secondary.toArgb() == 0xFF456E7C) {
                                    Primary = Color.valueOf(Color.BLACK);
                                }
                            }


                            try {
                                if (DebugFlags.useColorHints) {
                                    i = primaryColor.getColorHints();
                                } else {
                                    String color = primaryColor.toString();
                                    int index = color.lastIndexOf("h: ");
                                    String mColor_h;
                                    // Takes the text between "h: " and the final character. An
                                    // empty result passes isDigitsOnly, but parseInt then throws
                                    // and the catch yields -1.
                                    if (index > 0) {
                                        mColor_h = color.substring(index + 3, color.length() - 1);
                                        if (TextUtils.isDigitsOnly(mColor_h)) {
                                            i = Integer.parseInt(mColor_h);
                                        } else {
                                            i = -1;
                                        }
                                    } else {
                                        i = -1;
                                    }

                                }
                            } catch (Exception e) {
                                i = -1;
                            }


                            // -1 means no hint was found, so Primary is kept.
                            if (i != -1) {
                                if ((WallpaperColors.HINT_SUPPORTS_DARK_TEXT & i) != 0) {
                                    // A wallpaper that supports dark text is light, so it is
                                    // represented as white.
                                    Primary = Color.valueOf(Color.WHITE);
                                } else {
                                    Primary = Color.valueOf(Color.BLACK);
                                }
                            }

                            // The palette holds just this one swatch.
                            mSwatches.add(new ColorSwatch(Primary.toArgb(), 5));

                            mWallpaperPalette =
                                    new PaletteBuilder(mSwatches)
                                            .build();
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.e("getDrawable", "" + e);
                    // Falling through, the permission check below also leaves the palette null.
                    mWallpaperPalette = null;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int callingPid = Binder.getCallingPid();
            if (callingPid == android.os.Process.myPid()) {
                callingPackage = mContext.getPackageName();
            }

            // Reading the wallpaper bitmap needs this permission, so without it there is no
            // palette.
            if (PermissionHelper.checkPermission(Binder.getCallingPid(), Binder.getCallingUid(), mContext, Manifest.permission.READ_EXTERNAL_STORAGE, callingPackage) != PackageManager.PERMISSION_GRANTED) {
                mWallpaperPalette = null;
                return;
            }
        }
        Bitmap bitmap = null;
        try {
            // A non-bitmap drawable fails the cast with a RuntimeException, which is logged and
            // leaves bitmap null.
            if (wallpaperManager.getWallpaperInfo() == null && wallpaperManager.getDrawable() != null) {
                bitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
            }
        } catch (RuntimeException e) {
            Log.e("getDrawable", "" + e);
        }
        // A recycled bitmap's pixels can no longer be read.
        if (bitmap != null &&
                !bitmap.isRecycled()
        ) {
            PaletteBuilder paletteBuilder = new PaletteBuilder(bitmap);
            ((ArrayList) paletteBuilder.filters).clear();
            mWallpaperPalette = paletteBuilder.build();
        } else {
            mWallpaperPalette = null;
        }
    }

    /**
     * isAlreadyOpenLockDialog is a one-element array so the flag is shared with the caller; the
     * dismiss listener resets it.
     */
    public static void showDesktopLockDialog(Launcher launcher, boolean[] isAlreadyOpenLockDialog) {
        MaterialAlertDialogBuilder dialogBuilder;
        if (ThemeAttrHelper.resolveThemeBoolean(launcher.getTheme(), R.attr.materialAlertDialogTheme, true)) {
            // Theme 0 lets the builder take the dialog theme from the launcher's theme.
            dialogBuilder = new MaterialAlertDialogBuilder(launcher, 0);
        } else {
            dialogBuilder = new MaterialAlertDialogBuilder(launcher, R.style.LibTheme_MD_Dialog);
        }
        dialogBuilder.setTitle(R.string.pref_desktop_lock_dialog_title);
        LayoutInflater inflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") ViewGroup content = (ViewGroup) inflater.inflate(R.layout.dialog_desktop_lock, null);
        final ImageView padlock = content.findViewById(R.id.padlock);
        final AlertDialog.Builder builder = dialogBuilder
                .setNegativeButton(R.string.cancel, null)
                .setView(content);
        builder.params.onDismissListener = dialogInterface -> isAlreadyOpenLockDialog[0] = false;
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) dialogBuilder.getBackground();
        if (cornerRadiusHolder != null) {
            float roundCorner = launcher.getResources().getDimension(R.dimen.theme_card_round_corner);
            cornerRadiusHolder.setCornerSize(roundCorner);
        }
        AlertDialog dialog = dialogBuilder.create();
        // 长按屏幕锁
        padlock.setOnLongClickListener(view -> {
            UIUtils.setDesktopUnLockDesktop();
            dialog.dismiss();
            // Returning false leaves the long press unconsumed.
            return false;
        });
        // If a lock dialog is already open, this new one is not shown.
        if (!isAlreadyOpenLockDialog[0]) {
            dialog.show();
            isAlreadyOpenLockDialog[0] = true;
        }
        // 5秒后自动关闭
        new DesktopLockCountDownTimer(dialog).start();
    }

    /**
     * 自动判定是否选用黑字
     *
     * @param context 上下文
     * @return 是否选用黑字
     */
    public static boolean useDarkTextColor(Context context) {
        WallpaperPalette mWallpaperPalette = UIUtils.mWallpaperPalette;

        // 黑字
        String mColor = LauncherPrefsHelper.getString(context, R.string.pref_desktop_color_default, "pref_desktop_color");
        // "Auto" picks dark text only for a super-light static wallpaper; a null palette gives
        // light text.
        if (TextUtils.equals(mColor, "Auto")) {
            if (!LauncherPrefsHelper.isEnableWallpaper3D(context)) {
                if (mWallpaperPalette != null) {
                    if (ExtractionUtils.isSuperLight(mWallpaperPalette)) return true;
                }
            }
        } else if (TextUtils.equals(mColor, "Dark")) {
            return true;
        }
        // Any value other than "Auto" or "Dark" means light text.
        return false;
    }
}
