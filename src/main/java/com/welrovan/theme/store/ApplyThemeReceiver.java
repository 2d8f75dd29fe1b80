/*
 * Keeps the theme list in step with two broadcasts that can arrive on one intent. An uninstall
 * broadcast hands its package, position and name extras to MineThemeView.onPackageChanged. An
 * apply broadcast, whose action is the app package name plus ".ACTION_APPLY_THEME", moves the
 * adapter's selection to the sent position. The receiver edits the adapter's items,
 * selectedPosition and selectedItem directly, so selectedItem must match selectedPosition whenever
 * that is not -1.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.ThemePreviewAdapter;
import unnamed.ThemeInfo;

public final class ApplyThemeReceiver extends BroadcastReceiver {

    public final MineThemeView themeView;

    public ApplyThemeReceiver(MineThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Each action is tested on its own rather than as an else branch, and a missing position
        // extra reads as 0.
        if (TextUtils.equals(action, "uninstall_theme")) {
            int position = intent.getIntExtra("uninstall_position", 0);
            MineThemeView.onPackageChanged(this.themeView, intent.getStringExtra("uninstall_pkg"), position, intent.getStringExtra("uninstall_name"));
        }
        if (TextUtils.equals(action, this.themeView.mContext.getPackageName() + ".ACTION_APPLY_THEME")) {
            ThemeInfo descriptor = (ThemeInfo) intent.getSerializableExtra("theme_data");
            int adapterPosition = intent.getIntExtra("position", 0);
            ThemePreviewAdapter mineThemeAdapter = this.themeView.mMineThemeAdapter;
            if (mineThemeAdapter == null) {
                return;
            }
            // Out-of-range positions and re-applying the selected row are ignored, so position 3
            // in a three-item list changes nothing.
            if (adapterPosition < 0 || adapterPosition >= mineThemeAdapter.items.size()) {
                return;
            }
            if (adapterPosition == mineThemeAdapter.selectedPosition) {
                return;
            }
            // Swaps in the broadcast's ThemeInfo first, so the new selectedItem below is that
            // object.
            if (descriptor != null && adapterPosition < mineThemeAdapter.items.size()) {
                mineThemeAdapter.items.set(adapterPosition, descriptor);
            }
            // The old row is cleared and redrawn before the new one is set, which keeps a single
            // applied row.
            int origSel = mineThemeAdapter.selectedPosition;
            if (origSel != -1) {
                ThemeInfo descriptor2 = mineThemeAdapter.selectedItem;
                descriptor2.applied = false;
                mineThemeAdapter.notifyItemChanged(origSel);
            }
            mineThemeAdapter.selectedPosition = adapterPosition;
            mineThemeAdapter.selectedItem = (ThemeInfo) mineThemeAdapter.items.get(adapterPosition);
            mineThemeAdapter.notifyItemChanged(adapterPosition);
        }
    }
}
