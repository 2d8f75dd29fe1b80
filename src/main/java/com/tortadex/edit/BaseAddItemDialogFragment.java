/*
 * Bottom sheet of add choices that starts a picker for whichever button was tapped and then
 * dismisses itself. Image, video, extra video and folder taps start activities for result on the
 * host activity with request codes 31011, 31010, 31030 and 31027, so the results arrive in the
 * host's onActivityResult, not here. The item and GIF buttons act only when the host is
 * EditActivity; the GIF path uses the system photo picker launcher stored per activity in
 * MediaPickers.
 */
package com.tortadex.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import newer.galaxya.launcher.R;

import unnamed.AddItemBottomLayoutBinding;
import unnamed.EditActions;
import unnamed.EditActivityTask;
import unnamed.MediaPickedCallback;
import unnamed.MediaPickerState;
import unnamed.MediaPickers;
import unnamed.SdkVersions;

public class BaseAddItemDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public AddItemBottomLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AddItemBottomLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.base_add_item_bottom_layout,
                container, false, DataBindingUtil.getDefaultComponent());
        // All six buttons share this fragment as listener; onClick tells them apart by identity
        // against the binding's views.
        binding.itemButton.setOnClickListener(this);
        binding.gifButton.setOnClickListener(this);
        binding.imageButton.setOnClickListener(this);
        binding.videoButton.setOnClickListener(this);
        binding.folderButton.setOnClickListener(this);
        binding.extraVideoButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public final void onClick(View v) {
        if (binding.itemButton == v) {
            if (getActivity() instanceof EditActivity) {
                EditActivity activity = (EditActivity) getActivity();
                EditActions.start(activity, new EditActivityTask(activity, 7));
            }
        } else if (binding.gifButton == v) {
            if (getActivity() instanceof EditActivity) {
                EditActivity activity = (EditActivity) getActivity();
                MediaPickedCallback callback = new MediaPickedCallback(activity, 6);
                MediaPickerState pickerState = (MediaPickerState) MediaPickers.byActivity.get(activity);
                // Without the photo picker or a registered launcher for this activity, the GIF tap
                // launches nothing and only dismisses the sheet.
                if (SdkVersions.photoPickerAvailable && pickerState != null && pickerState.launcher != null) {
                    ActivityResultContracts.PickVisualMedia.SingleMimeType type =
                            new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/gif");
                    pickerState.launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(type).build());
                    // The picked GIF comes back after the picker closes, so storing the callback
                    // right after launch still precedes its use.
                    pickerState.callback = callback;
                }
            }
        } else if (binding.imageButton == v) {
            ComponentActivity activity = getActivity();
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            // Multi-select of up to 100 images, with select-all shown and cropping off.
            intent.putExtra("max_select_count", 100);
            intent.putExtra("extra_fixed_number", false);
            intent.putExtra("extra_show_select_all", true);
            intent.putExtra("extra_enable_crop", false);
            activity.startActivityForResult(intent, 31011);
        } else if (binding.videoButton == v) {
            ComponentActivity activity = getActivity();
            Intent intent = new Intent(activity, VideoSelectorActivity.class);
            intent.putExtra("max_select_count", 1);
            // The video and extra video buttons open the same single-video picker; only the
            // request code, 31010 versus 31030, lets the host tell them apart.
            activity.startActivityForResult(intent, 31010);
        } else if (binding.extraVideoButton == v) {
            ComponentActivity activity = getActivity();
            Intent intent = new Intent(activity, VideoSelectorActivity.class);
            intent.putExtra("max_select_count", 1);
            activity.startActivityForResult(intent, 31030);
        } else if (binding.folderButton == v) {
            ((Activity) getContext()).startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 31027);
        }
        // Runs after every branch, including those that launched nothing.
        dismiss();
    }
}
