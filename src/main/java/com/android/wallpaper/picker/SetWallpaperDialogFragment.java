/*
 * Builds an alert dialog with a custom title and a body of three buttons, for home, lock and both;
 * each click goes to a listener object that receives this fragment. The instance is retained
 * across activity recreation. The visibility of the home and lock buttons follows two flags that
 * are fixed at true, so both buttons are always made visible.
 */
package com.android.wallpaper.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import newer.galaxya.launcher.R;

import unnamed.ClickActionListener;
import unnamed.ThemedContext;
import unnamed.WallpaperDialogClickListener;

public class SetWallpaperDialogFragment extends DialogFragment {
    public final boolean showHomeButton = true;
    public final boolean showLockButton = true;
    public Button lockWallpaperButton;
    public Button homeWallpaperButton;

    public SetWallpaperDialogFragment() {
        // setRetainInstance(true) keeps this instance and its button fields when the activity is
        // recreated, instead of making a new one.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog from super is discarded; a new AlertDialog is built and returned instead.
        super.onCreateDialog(savedInstanceState);
        Context applicationContext = getContext();
        // The body inflates through ThemedContext with LightDialogTheme, while the title below
        // uses the plain fragment context.
        View inflate = View.inflate(new ThemedContext(getActivity(), R.style.LightDialogTheme), R.layout.dialog_set_wallpaper, null);
        // Clipping to the outline makes the options container's children follow the shape of its
        // outline.
        inflate.findViewById(R.id.dialog_set_wallpaper_options).setClipToOutline(true);
        View inflate2 = View.inflate(applicationContext, R.layout.dialog_set_wallpaper_title, null);
        TextView textView = inflate2.findViewById(R.id.dialog_set_wallpaper_title);
        textView.setText(R.string.set_to_wallpaper);
        Dialog create = new AlertDialog.Builder(applicationContext, R.style.LightDialogTheme).setCustomTitle(inflate2).setView(inflate).create();
        homeWallpaperButton = inflate.findViewById(R.id.set_home_wallpaper_button);
        // Home and both share WallpaperDialogClickListener, told apart by 0 and 1; lock uses
        // ClickActionListener with the code 18.
        homeWallpaperButton.setOnClickListener(new WallpaperDialogClickListener(this, 0));
        this.lockWallpaperButton = inflate.findViewById(R.id.set_lock_wallpaper_button);
        this.lockWallpaperButton.setOnClickListener(new ClickActionListener(18, this));
        inflate.findViewById(R.id.set_both_wallpaper_button).setOnClickListener(new WallpaperDialogClickListener(this, 1));
        View view = this.homeWallpaperButton;
        // The null checks guard against a layout that lacks either button id.
        if (view != null) {
            view.setVisibility(this.showHomeButton ? View.VISIBLE : View.GONE);
        }
        View view2 = this.lockWallpaperButton;
        if (view2 != null) {
            view2.setVisibility(this.showLockButton ? View.VISIBLE : View.GONE);
        }
        return create;
    }
}
