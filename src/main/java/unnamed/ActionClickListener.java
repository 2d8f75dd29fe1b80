/*
 * Routes a view click to one action picked by the integer kind given at construction. The target
 * field holds the object to act on, and each branch casts it to the type its kind expects before
 * calling into it. Many branches start another activity or show a dialog or bottom sheet. Others
 * change view visibility or state on the target. Both fields are final, so one instance always
 * runs the same action on the same object.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerControlView;

import com.android.customization.picker.dialog.DownloadDialogFragment;
import com.example.feedback_client.FeedbackFAQActivity;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.KidZoneGuide;
import com.lanneto.launcher.assistant.AssistantInformationActivity;
import com.lanneto.launcher.assistant.AssistantSettingActivity;
import com.lanneto.launcher.dialog.SetDefaultLauncherDialog;
import com.lanneto.launcher.iconshape.IconThemeApplyTips;
import com.lanneto.launcher.setting.dialog.AccentColorDialog;
import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.ColorInfo;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.fragment.ColorEditBottomSheetFragment;
import com.galnerel.edit.studio.fragment.ColorSelectFragment;
import com.midelor.notify.badge.setting.GmailSettingActivity;
import com.midelor.photoframe.CropPhotoActivity;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import newer.galaxya.launcher.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 0 through 18 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. It must be of the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((AccentColorDialog) target).onClick(v);
                break;
            case 1:
                AssistantInformationActivity ctx = (AssistantInformationActivity) target;
                int informationValue = AssistantInformationActivity.DEFAULT_VALUE;
                int settingValue = AssistantSettingActivity.DEFAULT_VALUE;
                ctx.startActivity(new Intent(ctx, AssistantSettingActivity.class));
                break;
            case 2:
                final ColorEditBottomSheetFragment editFragment = (ColorEditBottomSheetFragment) target;
                final FragmentManager fragmentManager = editFragment.getParentFragmentManager();
                // getClass() is called only so that a null parent manager fails here with
                // NullPointerException instead of later inside show.
                fragmentManager.getClass();
                final ColorInfo info = editFragment.getColorInfo();
                // The picker opens in mode 1 with the fragment's current color, and it is given an
                // ActionCallback of kind 2 bound to this same fragment.
                final ActionCallback callback = new ActionCallback(2, editFragment);
                final ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
                colorSelectFragment.mode = 1;
                colorSelectFragment.colorInfo = info;
                colorSelectFragment.callback = callback;
                colorSelectFragment.show(fragmentManager, "ColorSelectFragment");
                break;
            case 3:
                final DownloadDialogFragment dialogFragment = (DownloadDialogFragment) target;
                final DownloadViewModel viewModel = dialogFragment.viewModel;
                // If viewModel was never assigned, the helper raises an error naming the property,
                // and the throw null after it keeps execution from going on with a null viewModel.
                if (viewModel == null) {
                    ObjectUtils.throwUninitializedProperty("viewModel");
                    throw null;
                }
                final DownloadState state = (DownloadState) viewModel.statusExposed.d();
                // While the exposed status is DOWNLOADING, the click writes DOWNLOADING back to
                // status and true to dismissed, because the comparison on the next lines is then
                // true. For any other status, including null, the fragment's j is called with
                // false, false instead.
                if (state != null && state == DownloadState.DOWNLOADING) {
                    final DownloadViewModel viewModel2 = dialogFragment.viewModel;
                    if (viewModel2 == null) {
                        ObjectUtils.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    final DownloadState newState = DownloadState.DOWNLOADING;
                    viewModel2.status.k(newState);
                    viewModel2.dismissed.k(newState == DownloadState.DOWNLOADING);
                } else {
                    dialogFragment.j(false, false);
                }
                break;
            case 4:
                ((ClickHandler) target).handleClick();
                break;
            case 5:
                WidgetPhotoView voids = (WidgetPhotoView) target;
                // Nothing happens unless the view sits in a context that implements PhotoCropHost.
                if (voids.getContext() instanceof PhotoCropHost) {
                    try {
                        // The photo view first goes to its widget view's focus method, then is
                        // wrapped in a TypedHolder of kind 2 and sent to the hosting crop
                        // activity. Exceptions from either step are caught and dropped.
                        voids.widgetView.onPhotoViewFocusedCompat(voids);
                        ((CropPhotoActivity) (PhotoCropHost) voids.getContext()).sendRequest(new TypedHolder(2, voids));
                    } catch (Exception ignored) {}
                }
                break;
            case 6:
                HomeActivity homeActivity = (HomeActivity) target;
                String[] entries = HomeActivity.packNames;
                final IconConfig data = new IconConfig("");
                // Starts the editor MainActivity and passes the title of a newly built IconConfig
                // as the "config" extra.
                final Intent intent = new Intent(homeActivity, MainActivity.class);
                intent.putExtra("config", data.getTitle());
                homeActivity.startActivity(intent);
                break;
            case 7:
                IconThemeApplyTips.hideTips((IconThemeApplyTips) target);
                break;
            case 8:
                final KidZoneActivity activity = (KidZoneActivity) target;
                // When the zone is locked, the click only opens the password dialog, passing it a
                // MultiPurposeHandler of kind 22. No views change in that case.
                if (activity.locked) {
                    final MultiPurposeHandler multiPurposeHandler = new MultiPurposeHandler(22, activity);
                    activity.showPasswordDialog(multiPurposeHandler);
                } else {
                    // Passing null removes every pending callback and message on the handler. The
                    // static timerRunning flag is cleared to match.
                    activity.handler.removeCallbacksAndMessages(null);
                    KidZoneActivity.timerRunning = false;
                    // 8 and 0 are View.GONE and View.VISIBLE. The background view and image are
                    // shown again only if the view was gone, while the control button is hidden in
                    // every case.
                    if (activity.backgroundView.getVisibility() == 8) {
                        activity.backgroundView.setVisibility(0);
                        activity.backgroundImage.setVisibility(0);
                    }
                    activity.controlButton.setVisibility(8);
                }
                break;
            case 9:
                final KidZoneGuide intent2 = ((KidZoneGuide) target);
                // If a pattern is already set, the step-two layout only switches to the
                // guide_btn_no drawable. Otherwise a dialog with the
                // kidzone_app_pattern_password_guide message is shown.
                if (!intent2.unlockPattern.isEmpty() && !intent2.unlockPattern.equals("")) {
                    intent2.step2Layout.setBackground(intent2.getDrawable(R.drawable.guide_btn_no));
                    break;
                } else {
                    final MaterialAlertDialogBuilder materialDialogBuilder2;
                    // When resolveBoolean returns true for materialAlertDialogTheme, style 0 is
                    // passed so the builder takes the dialog theme from the context's theme.
                    // Otherwise LibTheme_MD_Dialog is applied explicitly.
                    if (DrawImage.resolveBoolean(intent2.getTheme(), R.attr.materialAlertDialogTheme, true)) {
                        materialDialogBuilder2 = new MaterialAlertDialogBuilder(intent2, 0);
                    } else {
                        materialDialogBuilder2 = new MaterialAlertDialogBuilder(intent2, R.style.LibTheme_MD_Dialog);
                    }
                    materialDialogBuilder2.setMessage(R.string.kidzone_app_pattern_password_guide);
                    materialDialogBuilder2.setPositiveButton(R.string.pref_set_default_launcher_title_kid, new DialogClickListener(2));
                    final ShapeBackground background = materialDialogBuilder2.background;
                    // The dialog background is rounded with the theme_card_round_corner dimension,
                    // but only when the builder has a background.
                    if (background != null) {
                        background.setCornerSize(intent2.getResources().getDimension(R.dimen.theme_card_round_corner));
                    }
                    materialDialogBuilder2.show();
                    break;
                }
            case 10:
                final LiuDigtalClock ldc = (LiuDigtalClock) target;
                LiuDigtalClock.onClockClick(ldc, v);
                break;
            case 11:
                final com.example.feedback_client.MainActivity intent1 = (com.example.feedback_client.MainActivity) target;
                String tag = com.example.feedback_client.MainActivity.TAG;
                final Intent intent3 = new Intent(intent1, FeedbackFAQActivity.class);
                intent1.startActivity(intent3);
                break;
            case 12:
                // The target is a holder, and only its activity field goes to the static launcher.
                GmailSettingActivity.launchFrom(((ActivityHolder) target).activity);
                break;
            case 13:
                PasswordToggleDelegate ptd = (PasswordToggleDelegate) target;
                if (ptd.editText != null) {
                    // The cursor end is read before the transformation changes and restored after
                    // it. A negative value is not restored.
                    int selection = ptd.editText.getSelectionEnd();
                    // A password transformation is removed so the text shows. Any other state,
                    // including no transformation, switches the text to hidden.
                    if (ptd.editText != null && ptd.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        ptd.editText.setTransformationMethod(null);
                    } else {
                        ptd.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        ptd.editText.setSelection(selection);
                    }
                    // The toggle state is updated after the switch, so it reflects the new
                    // transformation.
                    ptd.updateToggleState();
                }
                break;
            case 14:
                PlayerControlView pcv = (PlayerControlView) target;
                pcv.j(!pcv.Q);
                break;
            case 15:
                TrackViewHolder vh = (TrackViewHolder) target;
                PlayerControlView pcv2 = vh.controlView;
                // Positions 0 and 1 each pass a different field of the control view to d, with the
                // same anchor w. Any other position, including RecyclerView's NO_POSITION of -1,
                // calls dismiss on j.
                int pos = vh.getBindingAdapterPosition();
                View anchor = pcv2.w;
                if (pos == 0) {
                    pcv2.d(pcv2.g, anchor);
                } else if (pos == 1) {
                    pcv2.d(pcv2.i, anchor);
                } else {
                    pcv2.j.dismiss();
                }
                break;
            case 16:
                // Kind 16 does nothing on click.
                break;
            case 17:
                SetDefaultLauncherDialog.triggerGoButtonClick((SetDefaultLauncherDialog) target);
                break;
            case 18:
                // Opens the weather widget screen using the host context reached through the
                // holder.
                WidgetWeatherActivity.launch(((HostContextHolder) target).host.getHostContext());
                break;
            default:
                // Every kind not listed above, including negative values, ends up here.
                ads_mobile_sdk.gu.a((ads_mobile_sdk.gu) target, v);
                break;
        }
    }
}
