/*
 * A centred notice dialog whose two text views are filled from string templates carrying a user
 * name; its OK button only dismisses it. The constructor inflates the layout and wires the button,
 * and onCreate sizes the window when it is first shown. Use show(String) rather than the plain
 * show(), because only that method fills in the text.
 */
package com.lanneto.launcher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;

import newer.galaxya.launcher.R;

import unnamed.PathUtils;

public final class ParallelSpaceAttentionDialog extends Dialog {
    private final TextView mInfomation;
    private final TextView mStep3;

    public ParallelSpaceAttentionDialog(Launcher context) {
        super(context, R.style.quick_option_dialog);
        setContentView(R.layout.parallel_space_attention_dialog);
        mInfomation = (TextView) findViewById(R.id.attention_infomation);
        mStep3 = (TextView) findViewById(R.id.attention_step3);
        View okButton = findViewById(R.id.ok);
        View.OnClickListener showParallelSpaceSetUp = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ParallelSpaceAttentionDialog.this.dismiss();
            }
        };
        okButton.setOnClickListener(showParallelSpaceSetUp);
    }

    /**
     * Each template's format specifier receives userName; a null name is formatted as the text
     * "null".
     */
    public final void show(String userName) {
        String textTemplate = getContext().getResources().getString(R.string.attention_infomation);
        textTemplate = String.format(textTemplate, new Object[]{userName});
        mInfomation.setText(textTemplate);
        String title = getContext().getResources().getString(R.string.step3);
        textTemplate = getContext().getResources().getString(R.string.attention_step3);
        textTemplate = String.format(textTemplate, new Object[]{userName});
        // The joined string is parsed by Html.fromHtml, so the tags around the step title render
        // it in bold ahead of the formatted step text.
        title = PathUtils.join("<b>", title, "</b> ", textTemplate);
        mStep3.setText(Html.fromHtml(title));
        show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int smallerWidth = dm.widthPixels;
        // Picks the shorter screen side, so the width is the same in portrait and landscape.
        if (smallerWidth >= dm.heightPixels) {
            smallerWidth = dm.heightPixels;
        }
        // Multiplies before dividing, keeping integer precision. Example: a 1080x2340 screen gives
        // 1080 * 7 / 8 = 945px.
        layoutParams.width = (smallerWidth * 7) / 8;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
    }
}
