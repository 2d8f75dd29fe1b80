/*
 * A bottom-anchored dialog, as wide as the screen, with a ripple animation and one button that
 * forwards taps to an optional listener. onCreate inflates the layout, rounds the header image's
 * top corners, clears both window backgrounds and sets gravity and width. show starts the ripple
 * and dismiss destroys it, so dismiss is only valid after the first show. The constructor's
 * context must be an Activity, because onCreate casts it to read the display.
 */
package com.lanneto.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanneto.launcher.guidepage.RippleAnimView;
import com.welrovan.theme.store.util.RoundRectImageView;

import java.util.Objects;

import newer.galaxya.launcher.R;

public final class TryAgainSetDefaultDesktopDialog extends Dialog {
    private final Context mContext;
    /**
     * Null until set; the button then does nothing.
     */
    private OnButtonClickListener onButtonClickListener = null;
    private RippleAnimView rippleAnimView;

    public TryAgainSetDefaultDesktopDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        this.mContext = context;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.rippleAnimView.destroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.try_again_set_default_dektop_dialog);
        ((TextView) findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The button does not dismiss the dialog itself; closing it is up to the listener.
                if (TryAgainSetDefaultDesktopDialog.this.onButtonClickListener != null) {
                    TryAgainSetDefaultDesktopDialog.this.onButtonClickListener.onButtonClick();
                }
            }
        });
        this.rippleAnimView = (RippleAnimView) findViewById(R.id.ripple_anim_view);
        RoundRectImageView topBg = (RoundRectImageView) findViewById(R.id.top_bg);
        if (topBg != null) {
            topBg.radiusTopRight = topBg.radiusTopLeft =
                    (int) this.mContext.getResources().getDimension(R.dimen.theme_card_round_corner);
            topBg.radiusBottomRight = 0;
            topBg.radiusBottomLeft = 0;
            topBg.invalidate();
        }
        Window window = getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Clearing the decor view background as well removes any theme padding or frame, so only
        // the layout content is visible.
        getWindow().getDecorView().setBackground(null);
        // Gravity.BOTTOM pins the dialog to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Display display = ((Activity) this.mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The full display width in pixels, e.g. 1080 on a 1080-wide screen, so the dialog spans
        // edge to edge.
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }

    public final void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public final void show() {
        super.show();
        // super.show() runs onCreate on the first show, so rippleAnimView is already set here.
        this.rippleAnimView.startAnim();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
