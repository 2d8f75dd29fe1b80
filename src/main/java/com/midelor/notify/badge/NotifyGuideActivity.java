/*
 * Extends the set-default guide screen's tip: after the parent sets it up, the first tap hint is
 * hidden and the second is rewritten to name the launcher in bold.
 */
package com.midelor.notify.badge;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultView;

import newer.galaxya.launcher.R;

public class NotifyGuideActivity extends GuideSetDefaultActivity {

    @Override
    public final void applyDefaultTip() {
        super.applyDefaultTip();
        // Either view may be absent from the layout, and each is touched only when found.
        TextView tip1 = findViewById(R.id.default_launcher_tap_2);
        TextView tap1 = findViewById(R.id.default_launcher_tap_1);
        if (tap1 != null) {
            tap1.setVisibility(View.GONE);
        }
        if (tip1 != null) {
            GuideSetDefaultView defaultView =
                    findViewById(R.id.guide_set_default_view);
            String pn = defaultView.launcherName;
            if (TextUtils.isEmpty(pn)) {
                // A null or empty name falls back to "Launcher", so the formatted tip still names
                // something.
                pn = "Launcher";
            }
            String text = getResources().getString(R.string.guide_set_default_desktop_tip2, pn);
            SpannableString spanText = new SpannableString(text);
            // lastIndexOf targets the final occurrence, so if the tip contains the name twice only
            // the last one is bolded.
            int start = text.lastIndexOf(pn);
            int end = start + pn.length();
            // Bold is applied whenever the name is found in the text. It is skipped only when
            // the name is missing (start -1).
            if (start >= 0 && end <= text.length()) {
                spanText.setSpan(new StyleSpan(Typeface.BOLD),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tip1.setText(spanText);
        }
    }
}
