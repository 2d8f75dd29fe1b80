package com.lanneto.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import com.lanneto.launcher.Utilities;

/**
 * Builds the bitmaps the launcher shows as icons.
 */
public class LauncherIcons {

    /**
     * Draws icon at the launcher's icon size. For a user other than the current one the system's
     * work badge is added, as on the icons of that user's apps. iconAppTargetSdk is the target SDK
     * of the app the icon belongs to.
     */
    public static Bitmap createBadgedIconBitmap(Drawable icon, UserHandle user, Context context,
            int iconAppTargetSdk) {
        Bitmap bitmap = Utilities.createIconBitmap(icon, context);
        if (user == null || Process.myUserHandle().equals(user)) {
            return bitmap;
        }
        Drawable badged = context.getPackageManager().getUserBadgedIcon(
                new BitmapDrawable(context.getResources(), bitmap), user);
        if (badged instanceof BitmapDrawable) {
            return ((BitmapDrawable) badged).getBitmap();
        }
        return Utilities.createIconBitmap(badged, context);
    }
}
