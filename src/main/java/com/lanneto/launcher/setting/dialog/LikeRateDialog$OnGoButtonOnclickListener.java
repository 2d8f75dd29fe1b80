/*
 * Callback fired when the rating dialog's go-to-rate button is tapped.
 */
package com.lanneto.launcher.setting.dialog;

public interface LikeRateDialog$OnGoButtonOnclickListener {
    void onGoButtonClick();
}
