/*
 * One listener is made per tapped pack, holding its grid position and package. onClick always
 * dismisses the dialog first, then applies the pack or uninstalls its app. Any other which value
 * only dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.welrovan.theme.store.MineIconPackView;

/** The menu of a tapped icon pack: entry 0 applies it, entry 1 uninstalls its app. */
public final class IconPackMenuListener implements DialogInterface.OnClickListener {
    private final MineIconPackView mView;
    private final int mPosition;
    private final String mPackageName;

    public IconPackMenuListener(MineIconPackView view, int position, String packageName) {
        mView = view;
        mPosition = position;
        mPackageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Applying goes by position, while uninstalling goes by package name.
        if (which == 0) {
            mView.applyThemeAt(mPosition);
        } else if (which == 1) {
            RoundRectSettings.uninstallPackage(mView.context, mPackageName);
        }
    }
}
