/*
 * A dialog with a ripple animation and a go button that forwards taps to an optional listener.
 * onCreate inflates the layout, rounds the header image's top corners, makes the window background
 * transparent and wires the button. show starts the ripple once the base show has created the
 * views, and dismiss destroys it. Because rippleAnimView is assigned only in onCreate, dismiss
 * must not be called before the dialog has been shown once.
 */
package com.lanneto.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanneto.launcher.guidepage.RippleAnimView;
import com.welrovan.theme.store.util.RoundRectImageView;

import java.util.Objects;

import newer.galaxya.launcher.R;

public final class SetDefaultLauncherDialog extends Dialog {
    private TextView goButton;
    /**
     * Null until setGoButtonOnclickListener is called; a tap is then ignored.
     */
    private OnGoButtonOnclickListener onGoButtonOnclickListener;
    private RippleAnimView rippleAnimView;

    /** Called when the user taps the dialog's go button. */
    public interface OnGoButtonOnclickListener {
        void onGoButtonClick();
    }

    public SetDefaultLauncherDialog(Context context) {
        super(context);
    }

    public SetDefaultLauncherDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Reads the listener when the tap happens, so it can be set before or after the dialog is
     * shown; with none set, the tap does nothing.
     */
    public static void performGoButtonClick(SetDefaultLauncherDialog dialog) {
        OnGoButtonOnclickListener onGoButtonOnclickListener = dialog.onGoButtonOnclickListener;
        if (onGoButtonOnclickListener != null) {
            onGoButtonOnclickListener.onGoButtonClick();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Stops the ripple after the window is dismissed; this throws if onCreate never ran.
        this.rippleAnimView.destroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_default_launcher_dialog);
        this.goButton = (TextView) findViewById(R.id.ok_button);
        this.rippleAnimView = (RippleAnimView) findViewById(R.id.ripple_anim_view);
        RoundRectImageView topBg = (RoundRectImageView) findViewById(R.id.top_bg);
        if (topBg != null) {
            // Only the top corners get the card corner radius; the bottom corners stay square.
            // invalidate redraws the image with the new radii.
            topBg.radiusTopRight = topBg.radiusTopLeft =
                    (int) getContext().getResources().getDimension(R.dimen.theme_card_round_corner);
            topBg.radiusBottomRight = 0;
            topBg.radiusBottomLeft = 0;
            topBg.invalidate();
        }
        Window window = getWindow();
        // Fails fast with an exception if the dialog has no window.
        Objects.requireNonNull(window);
        // A fully transparent background, so only the layout's own rounded card shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        this.goButton.setOnClickListener(v -> performGoButtonClick(this));
    }

    public final void setGoButtonOnclickListener(OnGoButtonOnclickListener onClickListener) {
        this.onGoButtonOnclickListener = onClickListener;
    }

    @Override
    public final void show() {
        super.show();
        // super.show() runs onCreate on the first show, so rippleAnimView is set by the time the
        // animation starts.
        this.rippleAnimView.startAnim();
    }
}
