package com.galnerel.edit.studio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import newer.galaxya.launcher.R;

import unnamed.SeekBarBinding;
import unnamed.SettingChangeListener;

/**
 * A titled seekbar for one setting of the icon editor, named by key (e.g. "angle", "opacity").
 * Moving it reports (key, progress) to the listener and shows the value; the reset button puts
 * back the setting's default.
 */
public class SeekbarContainerView extends LinearLayout {
    public final String key;

    /** Progress the reset button restores; -1 uses the default of the key. */
    public final int defaultProgress;

    public final SeekBarBinding binding;

    public SeekbarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_seekbar_container, this, true);
        binding = new SeekBarBinding(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekbarContainerView);
        String attrKey = a.getString(R.styleable.SeekbarContainerView_seekbarKey);
        key = attrKey != null ? attrKey : "";
        binding.title.setText(a.getString(R.styleable.SeekbarContainerView_seekbarTitle));
        binding.seekbar.setMax(a.getInt(R.styleable.SeekbarContainerView_seekbarMax, 100));
        defaultProgress = a.getInt(R.styleable.SeekbarContainerView_defaultProgress, -1);
        a.recycle();
        binding.reset.setOnClickListener(v -> {
            // Each key has its reset value; an unknown key leaves the progress as it was.
            switch (key) {
                case "angle":
                    binding.seekbar.setProgress(180);
                    break;
                case "horizon_dist":
                    binding.seekbar.setProgress(0);
                    break;
                case "move_x":
                case "move_y":
                case "position_1":
                case "position_2":
                case "radius":
                    binding.seekbar.setProgress(50);
                    break;
                case "opacity":
                    binding.seekbar.setProgress(255);
                    break;
                case "scale":
                    binding.seekbar.setProgress(100);
                    break;
                case "vertical_dist":
                    binding.seekbar.setProgress(2);
                    break;
                case "width":
                    binding.seekbar.setProgress(18);
                    break;
            }
            // A defaultProgress other than -1 overrides the per-key value just set.
            if (defaultProgress != -1) {
                binding.seekbar.setProgress(defaultProgress);
            }
        });
    }

    public void setOnSeekbarChangeListener(final SettingChangeListener listener) {
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.value.setText(String.valueOf(progress));
                listener.onSettingChanged(key, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
