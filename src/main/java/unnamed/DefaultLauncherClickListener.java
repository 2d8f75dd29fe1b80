/*
 * Handles a button of the kid-zone default-launcher dialog and always dismisses that dialog first.
 * On OPPO devices that pass the ROM version test, it shows the dialog builder stored at
 * construction. Otherwise it resets the home setting from the kid zone and broadcasts an action to
 * the launcher package.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.lanneto.kidzone.KidZoneGuide;
import com.lanneto.launcher.setting.SettingsActivity;
import com.midelor.launcherguide.HomeReset;

import newer.galaxya.launcher.R;

public final class DefaultLauncherClickListener implements DialogInterface.OnClickListener {
    public final KidZoneGuide guide;
    public final Context context;
    public final MaterialAlertDialogBuilder dialogBuilder;

    public DefaultLauncherClickListener(KidZoneGuide kidZoneGuide, Context context, MaterialAlertDialogBuilder alertDialogBuilder) {
        this.guide = kidZoneGuide;
        this.context = context;
        this.dialogBuilder = alertDialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        KidZoneGuide kidZoneGuide = this.guide;
        if (Build.BRAND.equalsIgnoreCase("oppo") && CommonApps.getOppoRomVersion().toLowerCase().equals("")) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder;
            // If the guide's theme already defines materialAlertDialogTheme, theme id 0 lets the
            // builder use it; otherwise the library dialog style is applied explicitly.
            if (ThemeAttrUtils.hasThemeAttr(kidZoneGuide.getTheme(), R.attr.materialAlertDialogTheme, true)) {
                materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.context, 0);
            } else {
                materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.context, R.style.LibTheme_MD_Dialog);
            }
            materialAlertDialogBuilder.setTitle(R.string.oppo_set_default_launcher_title);
            materialAlertDialogBuilder.setMessage(R.string.oppo_set_default_launcher_content);
            materialAlertDialogBuilder.setPositiveButton(R.string.got_it, null);
            // The corner rounding and the show apply to the builder passed in at construction; a
            // null background only skips the rounding.
            MaterialShapeDrawable themeCardShape = (MaterialShapeDrawable) this.dialogBuilder.getBackground();
            if (themeCardShape != null) {
                themeCardShape.setCornerSize(this.context.getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            this.dialogBuilder.show();
            return;
        }
        try {
            // setPackage limits the broadcast to the launcher package. Any exception from the
            // reset or the broadcast is swallowed, so the click never crashes the guide.
            boolean sForceCheckIsDefaultLauncher = SettingsActivity.sForceCheckIsDefaultLauncher;
            HomeReset.resetFromKidZone(kidZoneGuide);
            Intent intent = new Intent("open_uide_wait_set_default_launcher_action");
            intent.setPackage("newer.galaxya.launcher");
            kidZoneGuide.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
