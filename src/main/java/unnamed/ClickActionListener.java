/*
 * Multiplexes many unrelated click actions through one View.OnClickListener. The constructor
 * stores a kind code and a target object. onClick switches on the code, casts the target to the
 * type that branch expects and runs the action, such as showing a fragment sheet, starting an
 * activity, toggling a widget or resetting a seek bar. Each code must be paired with a target of
 * the matching type, or the cast fails with ClassCastException at click time. Codes 0 to 24 have
 * their own branches, and any other value falls to the default branch.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.android.customization.picker.dialog.DownloadDialogFragment;
import com.android.wallpaper.widget.BottomActionBar;
import com.lanneto.kidzone.KidZoneGuide;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.assistant.AssistantInformationActivity;
import com.lanneto.launcher.assistant.AssistantSettingActivity;
import com.lanneto.launcher.databinding.PrefDialogSubSwitchBindingImpl;
import com.lanneto.launcher.prime.PrimeActivity;
import com.lanneto.launcher.setting.DrawerCategorySettingActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.welcomeguide.LauncherLoadingTermsView;
import com.lanneto.launcher.widget.ParallaxWallpaperDisplayWidgetView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.bean.ColorInfo;
import com.galnerel.edit.studio.fragment.ColorEditBottomSheetFragment;
import com.galnerel.edit.studio.fragment.ColorSelectFragment;
import com.galnerel.edit.studio.fragment.IconPackSelectFragment;
import com.galnerel.edit.studio.fragment.LogoDisplayBottomSheetFragment;
import com.galnerel.edit.studio.fragment.ShadowBottomSheetFragment;
import com.galnerel.edit.studio.fragment.StrokeBottomSheetFragment;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.live2dndk.store.AssistantActivityMain;
import com.midelor.ToolbarActivity;
import com.gallerio.compat.ParallaxWallpaperActivity;

import java.util.ArrayList;
import java.util.Objects;

import newer.galaxya.launcher.R;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Branch selector read on every click. It is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its runtime type must match the cast in that branch.
     */
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        int index = -1;
        // Stays 1 and is used only by the date-picker branch, as the value D takes when it is not
        // already 1.
        int message_id = 1;
        Object obj = target;
        switch (i) {
            case 0:
                AllAppsContainerView.handleClick((AllAppsContainerView) obj);
                return;
            case 1:
                // Cases 1 and 2 differ only in the activity type they expect; each hands its
                // activity to AssistantActivityMain.start.
                AssistantInformationActivity infoActivity = (AssistantInformationActivity) obj;
                int num = AssistantInformationActivity.DEFAULT_VALUE;

                AssistantActivityMain.start(infoActivity);
                return;
            case 2:
                AssistantSettingActivity settingActivity = (AssistantSettingActivity) obj;
                int num2 = AssistantSettingActivity.DEFAULT_VALUE;

                AssistantActivityMain.start(settingActivity);
                return;
            case 3:
                Activity activity = (Activity) obj;
                int num3 = BottomActionBar.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            case 4:
                SearchBar2 searchBar = (SearchBar2) obj;
                // If the search field is absent, nothing happens, and onSearchCleared is not
                // called either. Otherwise the text is emptied first (when non-null) and
                // onSearchCleared runs afterwards, so it sees an empty field.
                EditText editText = searchBar.searchEdit;
                if (editText != null) {
                    Editable text = editText.getText();

                    if (text != null) {
                        text.clear();
                    }

                    searchBar.onSearchCleared();
                    return;
                }
                return;
            case 5:
                ColorEditBottomSheetFragment colorEditFragment = (ColorEditBottomSheetFragment) obj;
                // The picker is shown through the parent fragment manager, unlike the shadow and
                // stroke branches, which use the child manager.
                androidx.fragment.app.FragmentManager fragmentManager = colorEditFragment.getParentFragmentManager();

                ColorInfo colorInfo = colorEditFragment.getColorInfo();
                int action = 0;
                // A DeferredTask built with action 0 and this sheet becomes the picker's callback.
                // Mode 0 and the sheet's current ColorInfo are set on the picker before it is
                // shown.
                DeferredTask colorCallback = new DeferredTask(action, colorEditFragment);

                ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
                colorSelectFragment.mode = 0;

                colorSelectFragment.colorInfo = colorInfo;
                colorSelectFragment.callback = colorCallback;

                colorSelectFragment.show(fragmentManager, "ColorSelectFragment");
                return;
            case 6:
                DownloadDialogFragment downloadFragment = (DownloadDialogFragment) obj;
                DownloadViewModel downloadViewModel = downloadFragment.viewModel;
                DownloadState downloadStatus = (DownloadState) downloadViewModel.state.d();
                // A null state is mapped to -1 instead of reading ordinal(), which would throw on
                // null.
                if ((downloadStatus == null ? -1 : CarouselPqSort.$SwitchMap$unnamed$DownloadState[downloadStatus.ordinal()]) == 1) {
                    downloadFragment.j(false, false);
                    return;
                } else {
                    downloadFragment.j(false, false);
                    return;
                }
            case 7:
                DrawerCategorySettingActivity.dismissIconPopup((DrawerCategorySettingActivity) obj);
                return;
            case 8:
                HomeActivity homeActivity = (HomeActivity) obj;
                String[] packNames = HomeActivity.packNames;
                // setPackage limits the apply_icon_pack broadcast to this app's own package name.
                Intent intent = new Intent("apply_icon_pack");

                intent.setPackage(homeActivity.getApplication().getPackageName());
                homeActivity.sendBroadcast(intent);
                return;
            case 9:
                KidZoneGuide guide = (KidZoneGuide) obj;
                int num4 = KidZoneGuide.defaultState;
                // The dialog appears only when this app is not the default launcher. Otherwise the
                // first guide step just gets the guide_btn_no background.
                if (!SettingsActivity.isDefaultLauncher(LauncherApplication.getContext())) {
                    MaterialAlertDialogBuilder builder;
                    Resources.Theme theme = guide.getTheme();

                    int attr = R.attr.materialAlertDialogTheme;

                    // When the dialog theme attribute resolves true, theme id 0 is passed.
                    // Otherwise the LibTheme_MD_Dialog style is given explicitly.
                    if (ThemeAttributeUtils.resolveBooleanAttr(theme, attr, true)) {
                        builder = new MaterialAlertDialogBuilder(guide, 0);
                    } else {
                        builder = new MaterialAlertDialogBuilder(guide, R.style.LibTheme_MD_Dialog);
                    }

                    builder.setTitle(R.string.pref_set_default_launcher_title);
                    String brand = Build.BRAND;

                    // Build.BRAND is matched exactly and case-sensitively. For example, "HONOR"
                    // sets index 1 and picks the Honor message, while "honor" or any unlisted
                    // brand leaves index at -1 and gets the default message.
                    switch (brand) {
                        case "Meizu":
                            index = 2;
                            break;
                        case "HONOR":
                            index = 1;
                            break;
                        case "Xiaomi":
                            index = 0;

                            break;
                    }

                    switch (index) {
                        case 0:
                            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_kid);
                            break;
                        case 1:
                            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg_kid);
                            break;
                        case 2:
                            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg_kid);
                            break;
                        default:
                            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_msg_kid);
                            break;
                    }

                    // The positive button gets a DefaultLauncherClickListener built from the guide
                    // and this builder. The cancel listener is written straight into the dialog
                    // params.
                    AlertDialog.Builder alertBuilder = builder.setPositiveButton(R.string.pref_set_default_launcher_title_kid, new DefaultLauncherClickListener(guide, guide, builder));
                    DialogCancelListener listener = new DialogCancelListener();
                    alertBuilder.params.onCancelListener = listener;

                    // The card corner radius is applied only when the builder has a background
                    // drawable.
                    CornerShapeDrawable cornerShapeDrawable = builder.background;
                    if (cornerShapeDrawable != null) {
                        cornerShapeDrawable.setCornerRadius(guide.getResources().getDimension(R.dimen.theme_card_round_corner));
                    }
                    builder.show();
                } else {
                    guide.step1Layout.setBackground(guide.getDrawable(R.drawable.guide_btn_no));
                }

                return;
            case 10:
                Launcher launcher = (Launcher) obj;
                boolean needRestart = Launcher.mNeedRestart;

                PrimeActivity.start(launcher);
                return;
            case 11:
                LauncherLoadingTermsView.handleClick((LauncherLoadingTermsView) obj);
                return;
            case 12:
                LogoDisplayBottomSheetFragment logoFragment = (LogoDisplayBottomSheetFragment) obj;
                androidx.fragment.app.FragmentManager parentFragmentManager = logoFragment.getParentFragmentManager();

                // A SwitchFunction with code 9 wrapping this sheet becomes the icon pack picker's
                // callback.
                SwitchFunction packCallback = new SwitchFunction(9, logoFragment);

                IconPackSelectFragment iconPackSelectFragment = new IconPackSelectFragment();
                iconPackSelectFragment.callback = packCallback;

                iconPackSelectFragment.show(parentFragmentManager, "IconPackSelectFragment");

                return;
            case 13:
                MaterialDatePicker picker = (MaterialDatePicker) obj;
                // Q is enabled according to n().H(), then O is toggled and D is flipped. A D of 1
                // becomes 0, and 0 or any other value becomes 1 through message_id. r(O) and q()
                // then run with the new D.
                picker.Q.setEnabled(picker.n().H());
                picker.O.toggle();

                picker.D = picker.D == 1 ? 0 : message_id;

                picker.r(picker.O);
                picker.q();
                return;
            case 14:
                ParallaxWallpaperDisplayWidgetView widgetView = (ParallaxWallpaperDisplayWidgetView) obj;
                int index2 = ParallaxWallpaperDisplayWidgetView.DEFAULT_INDEX;
                Context context = widgetView.getContext();
                ArrayList wallpaperItems = ParallaxWallpaperActivity.wallpaperItems;
                Intent launchIntent = new Intent();
                launchIntent.setComponent(new ComponentName(context, ParallaxWallpaperActivity.class));
                launchIntent.setFlags(268435456);

                // Any exception from startActivity is swallowed, so a failed launch leaves the
                // click with no effect instead of crashing.
                try {
                    context.startActivity(launchIntent);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 15:
                OverflowAnimator overflowAnimator = (OverflowAnimator) obj;
                // Pending hide callbacks are reset before either animation starts. A click on a
                // view with neither overflow id only performs this reset.
                overflowAnimator.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    overflowAnimator.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    overflowAnimator.overflowHideAnimator.start();
                }

                return;
            // The click is forwarded by toggling the binding's checkbox.
            case 16:
                ((PrefDialogSubSwitchBindingImpl) obj).checkbox.toggle();
                return;
            case 17:
                SeekbarContainerView seekbarView = (SeekbarContainerView) obj;
                String key = seekbarView.key;
                SeekBarBinding seekBarBinding = seekbarView.binding;

                // Restores the built-in default for the seek bar's key; for example, "opacity"
                // goes to 255 and "angle" to 180, and an unknown key leaves progress unchanged.
                // key must be non-null, because a string switch on null throws
                // NullPointerException.
                switch (key) {
                    case "angle":
                        seekBarBinding.seekbar.setProgress(180);
                        break;
                    case "horizon_dist":
                        seekBarBinding.seekbar.setProgress(0);
                        break;
                    case "move_x":
                        seekBarBinding.seekbar.setProgress(50);
                        break;
                    case "move_y":
                        seekBarBinding.seekbar.setProgress(50);
                        break;
                    case "opacity":
                        seekBarBinding.seekbar.setProgress(255);
                        break;
                    case "position_1":
                        seekBarBinding.seekbar.setProgress(50);
                        break;
                    case "position_2":
                        seekBarBinding.seekbar.setProgress(50);
                        break;
                    case "radius":
                        seekBarBinding.seekbar.setProgress(50);
                        break;
                    case "scale":
                        seekBarBinding.seekbar.setProgress(100);
                        break;
                    case "vertical_dist":
                        seekBarBinding.seekbar.setProgress(2);
                        break;
                    case "width":
                        seekBarBinding.seekbar.setProgress(18);
                        break;
                }

                // Any defaultProgress other than -1 overrides the per-key value. For example, key
                // "scale" with defaultProgress 40 ends at 40, not 100.
                int customProgress = seekbarView.defaultProgress;
                if (customProgress != -1) {
                    seekBarBinding.seekbar.setProgress(customProgress);
                }

                return;
            case 18:
                throw null;
            case 19:
                ShadowBottomSheetFragment shadowFragment = (ShadowBottomSheetFragment) obj;
                androidx.fragment.app.FragmentManager childFragmentManager = shadowFragment.getChildFragmentManager();

                // requireNonNull throws before any sheet is shown if the shadow has no colour. The
                // editor is shown through this sheet's child fragment manager.
                ColorInfo info = shadowFragment.getShadow().getColor();
                Objects.requireNonNull(info);
                ColorEditBottomSheetFragment colorEditBottomSheetFragment = new ColorEditBottomSheetFragment();
                colorEditBottomSheetFragment.colorInfo = info;
                colorEditBottomSheetFragment.show(childFragmentManager, "ColorEditBottomSheetFragment");

                return;
            case 20:
                StrokeBottomSheetFragment strokeFragment = (StrokeBottomSheetFragment) obj;
                androidx.fragment.app.FragmentManager childFragmentManager2 = strokeFragment.getChildFragmentManager();

                // Same flow as the shadow branch, but it edits the stroke's fill colour.
                ColorInfo info2 = strokeFragment.getStorke().getFill();
                Objects.requireNonNull(info2);

                ColorEditBottomSheetFragment colorEditBottomSheetFragment2 = new ColorEditBottomSheetFragment();
                colorEditBottomSheetFragment2.colorInfo = info2;
                colorEditBottomSheetFragment2.show(childFragmentManager2, "ColorEditBottomSheetFragment");

                return;
            case 21:
                ToolbarActivity toolbarActivity = (ToolbarActivity) obj;
                int num5 = ToolbarActivity.DEFAULT_VALUE;

                // Back is routed through the OnBackPressedDispatcher rather than through
                // onBackPressed, as case 3 does.
                toolbarActivity.getOnBackPressedDispatcher().d();
                return;
            case 22:
                // Cases 22 to 24 and the default pass the target together with the clicked view to
                // static handlers. The default also receives any kind without its own case,
                // including negative values.
                ads_mobile_sdk.ds0.a((ads_mobile_sdk.ds0) obj, view);
                return;
            case 23:
                ads_mobile_sdk.gu.b((ads_mobile_sdk.gu) obj, view);
                return;
            case 24:
                ads_mobile_sdk.r00.a((ads_mobile_sdk.lv2) obj, view);
                return;
            default:
                ads_mobile_sdk.xo1.a((ads_mobile_sdk.xo1) obj, view);
                return;
        }
    }
}
