/*
 * One listener class shared by several settings screens. The id fixed at construction picks a
 * handler, and owner is cast to that screen's type, so a mismatched id and owner fails with
 * ClassCastException on the first toggle. Most handlers copy the new state into the owner, persist
 * it where needed and refresh the matching view. The corner handler first checks overlay
 * permission and may reject the toggle, and the default handler defers to a SwitchPreference.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.ComponentName;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.SwitchPreference;

import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;
import com.tortadex.clock.OrdinaryClockSettingActivity;
import com.tortadex.rgbLight.GL.RGBLightGLSettingActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import rounded.corners.roundcorner.MainActivity;

/**
 * Handles switch changes for several settings screens; {@link #id} selects which one.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Ids 0 to 6 select the dedicated handlers in the switch order below; any other value selects
     * the SwitchPreference path.
     */
    public final int id;
    public final Object owner;

    public SwitchCheckListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (id) {
            case 0:
                onFreeStyleChecked(checked);
                return;
            case 1:
                onIconShapeChecked(checked);
                return;
            case 2:
                onCornerChecked(compoundButton, checked);
                return;
            case 3:
                onBadgeMasterChecked(checked);
                return;
            case 4:
                onClockChecked(checked);
                return;
            case 5:
                onRgbLightGlChecked(checked);
                return;
            case 6:
                onRgbLightChecked(checked);
                return;
            default:
                onSwitchPreferenceChecked(compoundButton, checked);
                return;
        }
    }

    /**
     * The flag is stored on the activity and the options panel before the preview is refreshed and
     * invalidated, so the redraw uses the new state.
     */
    private void onFreeStyleChecked(boolean checked) {
        FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) this.owner;
        freeStyleSettingActivity.freeStyleEnabled = checked;
        freeStyleSettingActivity.optionsPanel.setFreeStyleEnabled(checked);
        freeStyleSettingActivity.previewView.refresh();
        freeStyleSettingActivity.previewView.invalidate();
    }
    /**
     * The value is persisted under "use_icon_shape" in the store named by getPrefName.
     * shapeChanged is then set before updateViews refreshes the screen.
     */
    private void onIconShapeChecked(boolean checked) {
        IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.owner;
        PreferenceStore.getInstance(iconShapeSettingActivity)
            .putBoolean(PreferenceStore.getPrefName(iconShapeSettingActivity), "use_icon_shape", checked);
        iconShapeSettingActivity.shapeChanged = true;
        iconShapeSettingActivity.updateViews();
    }
    /**
     * The permission gate runs first. Only if it passes is the overlay shown or hidden and the
     * state saved.
     */
    private void onCornerChecked(CompoundButton compoundButton, boolean checked) {
        MainActivity activity = (MainActivity) this.owner;
        int sdkInt = Build.VERSION.SDK_INT;
        // In night mode the builder gets 0 instead of this style, which leaves the theme to the
        // builder's default.
        int dialogTheme = R.style.Lib_M3_DayNight_Dialog;
        // && binds tighter than ||. The gate trips when the SDK is at least 25 without overlay
        // permission, or when the brand matches and the vendor version is above 8 without popup
        // permission.
        if (sdkInt >= 25 && !Settings.canDrawOverlays(activity)
                || TextUtils.equals("Xiaomi", Build.BRAND) && ObjectUtils.getMiuiVersion() > 8
                        && !ObjectUtils.canShowMiuiPopup(activity)) {
            if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, BaseRenderer.isNightMode(activity) ? 0 : dialogTheme);
                alertDialogBuilder.setMessage(R.string.miui_request_popup_window);
                alertDialogBuilder.setPositiveButton(R.string.go_to_set, new OverlaySettingsClickListener(this, 0)).show();
            } else {
                MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(activity, BaseRenderer.isNightMode(activity) ? 0 : dialogTheme);
                alertDialogBuilder2.setMessage(R.string.request_draw_over_app);
                alertDialogBuilder2.setPositiveButton(R.string.go_to_set, new ClickActionDispatcher(3, this)).show();
            }
            // The switch is turned back off and the method returns early, so the preference below
            // is not written while the permission is missing.
            activity.cornerSwitch.setChecked(false);
            return;
        } else if (sdkInt < 25 && !Settings.canDrawOverlays(activity)) {
            MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder(activity, BaseRenderer.isNightMode(activity) ? 0 : dialogTheme);
            alertDialogBuilder3.setMessage(R.string.request_draw_over_app);
            alertDialogBuilder3.setPositiveButton(R.string.go_to_set, new OverlaySettingsClickListener(this, 1)).show();
            activity.cornerSwitch.setChecked(false);
            return;
        }
        OverlayController overlayController = activity.overlayController;
        // Enabling shows the overlay and, unless DebugFlags.enabled is set, also turns the
        // companion switch on.
        if (checked) {
            overlayController.show();
            if (!DebugFlags.enabled) {
                activity.companionSwitch.setChecked(true);
            }
        } else if (overlayController.showing) {
            if (overlayController.useHideMethod) {
                Method method = overlayController.hideMethod;
                if (method != null) {
                    try {
                        method.invoke(overlayController.hideTarget, (Object[]) null);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // showing is cleared even when the reflective call threw, because those
                    // exceptions are only printed. It stays set if hideMethod is null.
                    overlayController.showing = false;
                }
            } else if (overlayController.windowManager != null) {
                View view = overlayController.overlayView;
                if (view != null) {
                    // The view is removed only while it is attached. The reference is dropped
                    // afterwards, so the next show has to provide a new view.
                    if (view.getParent() != null) {
                        overlayController.showing = false;
                        try {
                            overlayController.windowManager.removeView(overlayController.overlayView);
                        } catch (Exception e) {
                            // the view may already be detached
                        }
                        overlayController.overlayView = null;
                    }
                }
            }
        }
        // commit() writes synchronously on this thread. The final switch state is stored under
        // "pref_enable_corner".
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
            .edit()
            .putBoolean("pref_enable_corner", checked)
            .commit();
    }
    private void onBadgeMasterChecked(boolean checked) {
        NotificationBadgeAdapter notificationBadgeAdapter = (NotificationBadgeAdapter) this.owner;
        ArrayList arrayList = notificationBadgeAdapter.items;
        notificationBadgeAdapter.masterSwitchOn = checked;
        NotificationBadgeActivity notificationBadgeActivity = notificationBadgeAdapter.activity;
        PreferenceStore.getInstance(notificationBadgeActivity)
            .putBoolean(PreferenceStore.getPrefName(notificationBadgeActivity), "pref_badge_switch_master_button_state", checked);
        // The first time the master switch is turned on, badges are enabled for every entry with a
        // component, except one hard-coded package. Recording masterButtonClicked, both in memory
        // and in preferences, keeps later toggles from repeating this. Turning the master switch
        // off leaves individual badges as they are.
        if (!notificationBadgeAdapter.masterButtonClicked && checked) {
            for (int index = 0; index < arrayList.size(); index++) {
                AppEntry appEntry = (AppEntry) arrayList.get(index);
                ComponentName componentName = appEntry.componentName;
                if (componentName != null && !componentName.getPackageName().equals("com.google.android.gm")) {
                    notificationBadgeAdapter.setBadgeEnabled(true, appEntry);
                }
            }
            notificationBadgeAdapter.masterButtonClicked = true;
            PreferenceStore.getInstance(notificationBadgeActivity)
                .putBoolean(PreferenceStore.getPrefName(notificationBadgeActivity), "pref_badge_switch_master_button_clicked", true);
        }
        // The list is refreshed on every toggle so rows reflect masterSwitchOn.
        notificationBadgeAdapter.notifyDataSetChanged();
    }
    private void onClockChecked(boolean checked) {
        OrdinaryClockSettingActivity ordinaryClockSettingActivity = (OrdinaryClockSettingActivity) this.owner;
        ordinaryClockSettingActivity.optionEnabled = checked;
        ordinaryClockSettingActivity.clockConfig.optionEnabled = checked;
        // applySettings runs after both the activity and clockConfig hold the new flag.
        ordinaryClockSettingActivity.applySettings();
        // A simple clock may be absent. When present, it is given the flag and redrawn.
        if (ordinaryClockSettingActivity.clockView.getSimpleOrdinaryClock() != null) {
            SimpleClock simpleOrdinaryClock = ordinaryClockSettingActivity.clockView.getSimpleOrdinaryClock();
            simpleOrdinaryClock.optionEnabled = ordinaryClockSettingActivity.optionEnabled;
            simpleOrdinaryClock.refresh();
        }
    }
    private void onRgbLightGlChecked(boolean checked) {
        RGBLightGLSettingActivity rgbLightGlSettingActivity = (RGBLightGLSettingActivity) this.owner;
        rgbLightGlSettingActivity.notchEnabled = checked;
        RgbLightGL rgbLightGl = rgbLightGlSettingActivity.liveEffectView.getRGBLightGL();
        // The notch flag and the dirty marker are changed under the RgbLightGL's own lock, so
        // other code holding that lock never sees one without the other. The object is marked
        // dirty only when the value actually changes.
        synchronized (rgbLightGl) {
            if (rgbLightGl.notchEnabled != checked) {
                rgbLightGl.notchEnabled = checked;
                rgbLightGl.dirty = true;
            }
        }
        RGBLightGLSettingActivity rgbLightGlSettingActivity2 = (RGBLightGLSettingActivity) this.owner;
        // 0 is View.VISIBLE and 8 is View.GONE, so the notch options are shown only while the
        // notch is enabled.
        rgbLightGlSettingActivity2.notchContainer.setVisibility(rgbLightGlSettingActivity2.notchEnabled ? 0 : 8);
    }
    private void onRgbLightChecked(boolean checked) {
        RGBLightSettingActivity rgbLightSettingActivity = (RGBLightSettingActivity) this.owner;
        rgbLightSettingActivity.notchEnabled = checked;
        RgbLight rgbLight = rgbLightSettingActivity.liveEffectView.getRGBLight();
        // Unlike the GL variant, no lock is taken here, and updateNotch is called directly on a
        // real change.
        if (rgbLight.notchEnabled != checked) {
            rgbLight.notchEnabled = checked;
            rgbLight.updateNotch();
        }
        RGBLightSettingActivity rgbLightSettingActivity2 = (RGBLightSettingActivity) this.owner;
        rgbLightSettingActivity2.notchContainer.setVisibility(rgbLightSettingActivity2.notchEnabled ? 0 : 8);
    }
    private void onSwitchPreferenceChecked(CompoundButton compoundButton, boolean checked) {
        SwitchPreference switchPreference = (SwitchPreference) this.owner;
        // The preference's change listener can veto the new value. Flipping the button back
        // re-enters this listener with the opposite value, which is again offered to
        // callChangeListener.
        if (!switchPreference.callChangeListener(Boolean.valueOf(checked))) {
            compoundButton.setChecked(!checked);
            return;
        }
        // TwoStatePreference.setChecked also persists the value.
        switchPreference.setChecked(checked);
    }
}
