/*
 * Completion handler for a RippleView button, shared by two guide pages and chosen by type. Type 0
 * treats host as a CommonAppRankView and confirms the common-apps step, asking for usage access
 * when it is missing. Any other type treats host as a ThemeShapeSelectView and dismisses it
 * according to its selected shape. A host of the wrong class for its type throws
 * ClassCastException on completion.
 */
package com.lanneto.launcher.welcomeguide;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.example.application.usetime.PermissionHelperActivity;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.views.RippleView$OnRippleCompleteListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;

import newer.galaxya.launcher.R;

final class CommonAppRankView$1 implements RippleView$OnRippleCompleteListener {
    final RelativeLayout host;
    public CommonAppRankView$1(RelativeLayout host, int type) {
        this.type = type;
        this.host = host;
    }

    /**
     * 0 selects the common-apps branch; every other value goes to the default branch.
     */
    public final int type;
    public final void onComplete() {
        switch (type){
            case 0: {
                      // Above Lollipop, common shortcuts are bound only once usage access is
                      // granted; on older levels the favourite shortcuts are bound and the page
                      // closes at once.
                      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        if (!PermissionHelperActivity.hasUsageAccess(((CommonAppRankView)host).mContext)) {
                            Context context = ((CommonAppRankView)host).mContext;
                            // Uses the context theme's own Material dialog theme when the theme
                            // defines materialAlertDialogTheme, and falls back to the
                            // LibTheme_MD_Dialog style otherwise.
                            MaterialAlertDialogBuilder builder = context.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, new TypedValue(), true)? new MaterialAlertDialogBuilder(context) : new MaterialAlertDialogBuilder(context, R.style.LibTheme_MD_Dialog);
                            // While the dialog is showing, the page stays open;
                            // CommonAppRankView.onResume can close it later, once access has been
                            // granted.
                            builder.setMessage(R.string.use_time_request_permission_toast)
                                    .setCancelable(true)
                                    .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                                        public final void onClick(DialogInterface dialog, int which) {
                                            CommonAppRankView.openUsageAccessSettings(((CommonAppRankView)host));
                                        }
                                    });
                            // The corner size is applied only when the builder's background is a
                            // MaterialShapeDrawable.
                            Drawable drawable = builder.getBackground();
                            if (drawable instanceof MaterialShapeDrawable) {
                                ((MaterialShapeDrawable) drawable).setCornerSize(((CommonAppRankView)host).getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
                            }
                            builder.show();
                        } else {
                            // Shortcuts are bound only while the launcher is still referenced, but
                            // the page closes either way; mLauncher must have been set through
                            // setLauncher.
                            Launcher launcher = ((CommonAppRankView)host).mLauncher.get();
                            if (launcher != null)
                                OsUtil.bindCommonShortcut(launcher);
                            ((CommonAppRankView)host).makeViewInvisible();
                        }
                        // Set on this branch whether the dialog was shown or the shortcuts were
                        // bound.
                        CommonAppRankView.isSelectCommonShortcut = true;
                    } else {
                            Launcher launcher = ((CommonAppRankView)host).mLauncher.get();
                            if (launcher != null)
                                OsUtil.bindFavoriteShortcut(launcher);
                            ((CommonAppRankView)host).makeViewInvisible();
                    }
                    break;
            }
            default: {
                // Selected values other than standard and unbounded leave the page open.
                if (TextUtils.equals(ThemeShapeSelectView.getCheckedWhich((ThemeShapeSelectView)host), "standard")) {
                    ThemeShapeSelectView.dismiss(((ThemeShapeSelectView)host), true);
                } else if (TextUtils.equals(ThemeShapeSelectView.getCheckedWhich((ThemeShapeSelectView)host), "unbounded")) {
                    ThemeShapeSelectView.dismiss(((ThemeShapeSelectView)host), false);
                }
                break;
            }
        }
    }
}
