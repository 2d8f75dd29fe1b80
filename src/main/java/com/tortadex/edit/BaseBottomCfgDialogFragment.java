/*
 * Bottom sheet that edits one BaseConfigItem: alpha, rotation, parallax on/off and X/Y/Z strength,
 * GIF timing fields for GIF items, and the item's place in a horizontal layer list with up and
 * down buttons. onCreateView inflates the layout, fills every control from configItem through
 * setupConfigViews and wires the layer list, so configItem must be assigned before the view is
 * created. Edits flow back through listener objects, each given this fragment or the item plus a
 * mode number. The dialog leaves the background undimmed, and onStart stretches the sheet to full
 * height and posts a task against the created view.
 */
package com.tortadex.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortadex.BaseConfigItem;
import com.tortadex.gif.GifItem;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.CheckedChangeHandler;
import unnamed.GifTimesWatcher;
import unnamed.LayerHandler;
import unnamed.LayerListAdapter;
import unnamed.LayerMoveClickListener;
import unnamed.PostedTask;
import unnamed.SeekBarValueListener;
import unnamed.SheetStateCallback;

public class BaseBottomCfgDialogFragment extends BottomSheetDialogFragment {
    /**
     * Dereferenced for alpha and rotation before the later null check, so a null item fails in
     * setupConfigViews.
     */
    public BaseConfigItem configItem;
    public LayerHandler layerAdapter;
    public View rootView;

    public ArrayList layerItems;
    public ArrayList pendingItems;
    public ArrayList selectedItems;
    public ArrayList removedItems;

    public BottomSheetBehavior behavior;

    public final SheetStateCallback stateCallback = new SheetStateCallback(this, 0);

    public final void setupConfigViews() {
        AppCompatSeekBar alphaSeekbar
                = rootView.findViewById(R.id.alpha_seekbar);
        // The listener is detached while max and progress are seeded, so the initial values don't
        // reach SeekBarValueListener.
        alphaSeekbar.setOnSeekBarChangeListener(null);
        alphaSeekbar.setMax(100);
        final TextView alphaTv = rootView.findViewById(R.id.alpha_tv);
        // Alpha in 0..1 maps to 0..100, truncated: 0.75 gives 75, 0.295 gives 29.
        alphaSeekbar.setProgress((int) ((configItem.alpha) * 100));
        alphaTv.setText(alphaSeekbar.getProgress() + "");
        alphaSeekbar.setOnSeekBarChangeListener(new SeekBarValueListener(this, alphaTv, 0));
        AppCompatSeekBar rotateSeekbar
                = rootView.findViewById(R.id.rotate_seekbar);
        rotateSeekbar.setMax(360);
        rotateSeekbar.setOnSeekBarChangeListener(null);
        // Rotation is shown in whole degrees on the 0..360 bar; 45.9 shows 45.
        rotateSeekbar.setProgress((int) configItem.rotation);
        final TextView rotateTv = rootView.findViewById(R.id.rotate_tv);
        rotateTv.setText((int) configItem.rotation + "");
        rotateSeekbar.setOnSeekBarChangeListener(new SeekBarValueListener(this, rotateTv, 1));
        SwitchCompat userParallax = rootView.findViewById(R.id.user_parallax);
        AppCompatSeekBar xSeekbar = rootView.findViewById(R.id.x_seekbar);
        AppCompatSeekBar ySeekbar = rootView.findViewById(R.id.y_seekbar);
        AppCompatSeekBar zSeekbar = rootView.findViewById(R.id.z_seekbar);
        xSeekbar.setOnSeekBarChangeListener(null);
        ySeekbar.setOnSeekBarChangeListener(null);
        zSeekbar.setOnSeekBarChangeListener(null);
        final TextView xTv = rootView.findViewById(R.id.x_tv);
        final TextView yTv = rootView.findViewById(R.id.y_tv);
        final TextView zTv = rootView.findViewById(R.id.z_tv);
        // Attached before setChecked, so the handler runs when the saved parallax setting differs
        // from the switch's initial state.
        userParallax.setOnCheckedChangeListener(new CheckedChangeHandler(this,
                xSeekbar, ySeekbar, zSeekbar));
        if (null != configItem) {
            userParallax.setChecked(configItem.useParallax);
        }
        // Unlike alpha and rotation, these listeners are attached before the progress is set, so
        // the seeded values pass through them.
        xSeekbar.setOnSeekBarChangeListener(new SeekBarValueListener(this, xTv, 2));
        ySeekbar.setOnSeekBarChangeListener(new SeekBarValueListener(this, yTv, 3));
        zSeekbar.setOnSeekBarChangeListener(new SeekBarValueListener(this, zTv, 4));
        // Parallax -1..1 maps to progress 0..20: -1 gives 0, 0 gives 10, 0.55 gives 15 after
        // truncation.
        xSeekbar.setProgress((int) ((configItem.parallaxX) * 10 + 10));
        ySeekbar.setProgress((int) ((configItem.parallaxY) * 10 + 10));
        zSeekbar.setProgress((int) ((configItem.parallaxZ) * 10 + 10));

        ViewGroup configParentView = rootView.findViewById(R.id.config_parent);

        // GIF items get the timing controls inflated into config_parent; other items have
        // gif_cfg_container removed when it is present.
        if (configItem instanceof GifItem) {
            GifItem gifItem = (GifItem) configItem;
            LayoutInflater.from(getContext()).inflate(R.layout.base_botoom_gif_cfg_layout, configParentView, true);
            final SwitchCompat playWhenClickSwitch = configParentView.findViewById(R.id.play_when_click);
            EditText frameTimesEdit = configParentView.findViewById(R.id.frame_times);
            EditText beginTimesEdit = configParentView.findViewById(R.id.begin_times);
            EditText intervalTimesEdit = configParentView.findViewById(R.id.interval_times);
            // Each GifTimesWatcher gets a mode, 0, 1 or 2, for the frame, begin or interval field.
            frameTimesEdit.addTextChangedListener(new GifTimesWatcher(gifItem, 0));
            // Items with fixed frame times get the frame field and its parent disabled.
            if (gifItem.fixedFrameTimes) {
                frameTimesEdit.setEnabled(false);
                ((ViewGroup) frameTimesEdit.getParent()).setEnabled(false);
            }
            playWhenClickSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(gifItem, frameTimesEdit, beginTimesEdit, intervalTimesEdit));
            GifTimesWatcher beginTimesChangeListener = new GifTimesWatcher(gifItem, 1);
            GifTimesWatcher intervalTimesChangeListener = new GifTimesWatcher(gifItem, 2);
            beginTimesEdit.addTextChangedListener(beginTimesChangeListener);
            intervalTimesEdit.addTextChangedListener(intervalTimesChangeListener);
        } else {
            View gfxCfgContainer = rootView.findViewById(R.id.gif_cfg_container);
            if (null != gfxCfgContainer) {
                ViewGroup parent = (ViewGroup) gfxCfgContainer.getParent();
                parent.removeView(gfxCfgContainer);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Zero dim keeps the content behind the sheet at full brightness while editing.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_bottom_cfg_layout, container, false);
        // setupConfigViews finds its views under rootView, so it must run after the inflate.
        setupConfigViews();
        View root = rootView;
        LayerListAdapter adapter = new LayerListAdapter(this);
        RecyclerView layerRv = root.findViewById(R.id.layer_rv);
        layerRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        layerRv.setAdapter(adapter);
        ImageView layerUp = root.findViewById(R.id.layer_up);
        ImageView layerDown = root.findViewById(R.id.layer_down);
        // Both buttons share one adapter; mode 0 is up, 1 is down.
        layerUp.setOnClickListener(new LayerMoveClickListener(this, adapter, 0));
        layerDown.setOnClickListener(new LayerMoveClickListener(this, adapter, 1));

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the Material sheet container; MATCH_PARENT lets the sheet
            // fill the screen height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.q(false);
        }
        View view = getView();
        if (view != null) {
            // Posting runs the task on a later pass of the main thread, not inside onStart.
            view.post(new PostedTask(4, this, view));
        }
    }
}
