/*
 * Callback fired when the rating dialog's feedback button is tapped.
 */
package com.lanneto.launcher.setting.dialog;

public interface LikeRateDialog$OnFeedbackButtonOnclickListener {
    void onFeedbackButtonClick();
}
