/*
 * Dialog with two buttons from its layout, each of which forwards its click to a listener set
 * through a setter. The listener fields are read at click time, so the setters may be called
 * before or after the dialog is shown, and a null listener makes the tap do nothing. Neither
 * button closes the dialog itself.
 */
package com.lanneto.launcher.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import newer.galaxya.launcher.R;

public final class LikeRateDialog extends Dialog {
    private TextView goButton;
    private TextView mFeedbackButton;
    private LikeRateDialog$OnGoButtonOnclickListener onGoButtonOnclickListener;
    private LikeRateDialog$OnFeedbackButtonOnclickListener onFeedbackButtonOnclickListener;

    public LikeRateDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.like_rate_emoji_dialog);

        // Both ids must exist in the layout, or the setOnClickListener calls below throw on null.
        goButton = findViewById(R.id.like_go_to_rate);
        mFeedbackButton = findViewById(R.id.feedback);

        goButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onGoButtonOnclickListener != null) {
                            onGoButtonOnclickListener.onGoButtonClick();
                        }
                    }
                });

        mFeedbackButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onFeedbackButtonOnclickListener != null) {
                            onFeedbackButtonOnclickListener.onFeedbackButtonClick();
                        }
                    }
                });
    }

    public void setGoButtonOnclickListener(LikeRateDialog$OnGoButtonOnclickListener onClickListener) {
        onGoButtonOnclickListener = onClickListener;
    }

    public void setFeedbackButtonOnclickListener(LikeRateDialog$OnFeedbackButtonOnclickListener onClickListener) {
        onFeedbackButtonOnclickListener = onClickListener;
    }
}
