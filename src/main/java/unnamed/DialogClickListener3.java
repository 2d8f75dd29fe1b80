/*
 * Runs a dialog button press through the branch picked by the action code given at construction,
 * and casts the stored target to the screen type that branch expects: 0 badge settings, 1
 * saved-wallpaper viewer, 2 image selector, 3 a SwitchCheckListener whose owner is the main
 * activity, 4 video selector, and any other code the wallpaper cropper. A code paired with the
 * wrong target fails with ClassCastException only when the button is pressed. Each branch writes
 * its result into public fields of that screen, starts an activity or starts a task, and returns
 * nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.renmeria.RenmeRiaActivity;
import com.renmeria.RenmeRiaSaveActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.midelor.notify.badge.setting.BadgeSettingActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import rounded.corners.roundcorner.MainActivity;

/**
 * Handles dialog button clicks for several screens, chosen by the action code.
 */
public final class DialogClickListener3 implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick; every value outside 0 to 4 reaches the cropper branch.
     */
    public final int action;
    /**
     * Cast in each branch to the type that branch needs, so it must match action.
     */
    public final Object target;

    public DialogClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                BadgeSettingActivity badgeActivity = (BadgeSettingActivity) target;
                // which indexes both the size label array and badgeDrawables, so both need at
                // least which + 1 entries.
                String[] sizes = badgeActivity.getResources().getStringArray(
                        R.array.badge_size_array);
                badgeActivity.sizeText.setText(sizes[which]);
                badgeActivity.badgeSize = which;
                int[] ids = badgeActivity.badgeDrawables;

                Context context = badgeActivity.getApplicationContext();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Position is read again from the default preferences on every click, with 1 (top
                // right) when none is stored.
                badgeActivity.position = prefs.getInt("pref_badge_position", 1);

                // A stored position outside 0 to 3 changes no badge image, but the size is still
                // saved below.
                switch (badgeActivity.position) {
                    case 0:
                        badgeActivity.topLeftBadge.setImageResource(ids[badgeActivity.badgeSize]);
                        break;
                    case 1:
                        badgeActivity.topRightBadge.setImageResource(ids[badgeActivity.badgeSize]);
                        break;
                    case 2:
                        badgeActivity.bottomLeftBadge.setImageResource(ids[badgeActivity.badgeSize]);
                        break;
                    case 3:
                        badgeActivity.bottomRightBadge.setImageResource(ids[badgeActivity.badgeSize]);
                        break;
                }

                // Saves the chosen size index under "pref_badge_size" in the prefs file named by
                // PreferenceStore.
                PreferenceStore.getInstance(context).putInt(which, PreferenceStore.getPrefsName(context), "pref_badge_size");
                dialog.dismiss();
                break;
            case 1: {
                // Delete the current wallpaper, then show the previous one, or the one now at the same index.
                RenmeRiaSaveActivity saveActivity = (RenmeRiaSaveActivity) target;
                // The path to delete is read with currentIndex from the list held before the
                // reload on the next line.
                RenmeRiaFiles.deleteFile((String) saveActivity.wallpaperPaths.get(saveActivity.currentIndex));
                ArrayList wallpaperPaths = saveActivity.wallpaperPaths = RenmeRiaFiles.listFiles();
                int index = saveActivity.currentIndex;
                // The test both checks and decrements: index 3 and a new list of 5 gives
                // currentIndex 2 and shows entry 2; index 3 and a list of 2 leaves currentIndex at
                // 2, the next test fails too, and the list screen opens; index 0 stays 0 and shows
                // entry 0 if any file is left.
                if (index > 0 && (saveActivity.currentIndex = index - 1) < wallpaperPaths.size()) {
                    saveActivity.showWallpaper((String) saveActivity.wallpaperPaths.get(saveActivity.currentIndex));
                } else if (saveActivity.wallpaperPaths.size() > saveActivity.currentIndex) {
                    saveActivity.showWallpaper((String) saveActivity.wallpaperPaths.get(saveActivity.currentIndex));
                } else {
                    // Reached when no file remains at the chosen index.
                    saveActivity.startActivity(new Intent(saveActivity, RenmeRiaActivity.class));
                }
                break;
            }
            case 2: {
                dialog.cancel();
                ImageSelectorActivity imageActivity = (ImageSelectorActivity) target;
                ArrayList permissions = ImageSelectorActivity.permissions;
                // The "package:" URI opens this app's details page in system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + imageActivity.getPackageName()));
                imageActivity.startActivity(intent);
                // Records on the activity that it sent the user to the settings screen.
                imageActivity.openedSettings = true;
                break;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) ((SwitchCheckListener) target).owner;
                Intent intent;
                // The brand test ignores case; on that brand the settings app's installed-app
                // details activity is addressed by component name instead of the overlay
                // permission action.
                if (Build.BRAND.equalsIgnoreCase("meizu")) {
                    intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.applications.InstalledAppDetailsTop"));
                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                } else {
                    intent = new Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + mainActivity.getPackageName()));
                }
                // A failing start, such as no activity matching the intent, is only printed, and
                // the dialog is still dismissed.
                try {
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            }
            case 4: {
                dialog.cancel();
                VideoSelectorActivity videoActivity = (VideoSelectorActivity) target;
                ArrayList videos = VideoSelectorActivity.videos;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + videoActivity.getPackageName()));
                videoActivity.startActivity(intent);
                videoActivity.openedSettings = true;
                break;
            }
            default:
                int option;
                // Maps which to an option: 0 gives 1, 1 gives 2, anything else gives 3, including
                // negative button codes such as BUTTON_POSITIVE (-1).
                if (which == 0) option = 1;
                else if (which == 1) option = 2;
                else option = 3;
                CropperDialogOwner wallpaperIntent = (CropperDialogOwner) target;
                WallpaperCropperActivity cropperActivity;
                // The cropper activity is passed twice; THREAD_POOL_EXECUTOR lets several such
                // tasks run in parallel rather than one after another.
                new WallpaperApplyTask(cropperActivity = wallpaperIntent.activity,
                        cropperActivity, option).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                break;
        }
    }
}
