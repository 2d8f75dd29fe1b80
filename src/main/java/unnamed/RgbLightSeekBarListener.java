/*
 * Feeds one SeekBar's progress into the settings activity and into the RGBLightGL of its light
 * view, with mode choosing the target. Modes 0 to 2 set the first three params, mode 3 sets the
 * paired params, and any other mode sets the fifth param above a lower bound. Every accepted value
 * is also stored on the activity, which keeps the last progress of each slider. Touch start and
 * stop events do nothing beyond reading the mode.
 */
package unnamed;

import android.widget.SeekBar;

import com.tortadex.rgbLight.GL.RGBLightGLSettingActivity;

public final class RgbLightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final RGBLightGLSettingActivity activity;

    public RgbLightSeekBarListener(RGBLightGLSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void updateFirst(SeekBar seekBar, int progress, boolean fromUser) {
        RGBLightGLSettingActivity self = activity;
        self.firstProgress = progress;
        // The RGBLightGL is fetched from the light view on each call rather than cached. Writes
        // therefore go to whatever instance the view returns at that moment.
        RGBLightGL gl = self.lightView.getRGBLightGL();
        // Locks the RGBLightGL object while writing, so code synchronizing on the same object sees
        // the param and the paramsChanged flag change together. The flag is set only when the
        // value really differs, so repeating the same progress marks nothing as changed.
        synchronized (gl) {
            if (gl.firstParam != progress) {
                gl.firstParam = progress;
                gl.paramsChanged = true;
            }
        }
    }

    private final void updateSecond(SeekBar seekBar, int progress, boolean fromUser) {
        RGBLightGLSettingActivity self = activity;
        self.secondProgress = progress;
        RGBLightGL gl = self.lightView.getRGBLightGL();
        synchronized (gl) {
            if (gl.secondParam != progress) {
                gl.secondParam = progress;
                gl.paramsChanged = true;
            }
        }
    }

    private final void updateThird(SeekBar seekBar, int progress, boolean fromUser) {
        RGBLightGLSettingActivity self = activity;
        self.thirdProgress = progress;
        RGBLightGL gl = self.lightView.getRGBLightGL();
        synchronized (gl) {
            if (gl.thirdParam != progress) {
                gl.thirdParam = progress;
                gl.paramsChanged = true;
            }
        }
    }

    private final void onStartTrackingFirst(SeekBar seekBar) {
    }

    private final void onStartTrackingSecond(SeekBar seekBar) {
    }

    private final void onStartTrackingThird(SeekBar seekBar) {
    }

    private final void onStartTrackingFourth(SeekBar seekBar) {
    }

    private final void onStartTrackingFifth(SeekBar seekBar) {
    }

    private final void onStopTrackingFirst(SeekBar seekBar) {
    }

    private final void onStopTrackingSecond(SeekBar seekBar) {
    }

    private final void onStopTrackingThird(SeekBar seekBar) {
    }

    private final void onStopTrackingFourth(SeekBar seekBar) {
    }

    private final void onStopTrackingFifth(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                updateFirst(seekBar, progress, fromUser);
                return;
            case 1:
                updateSecond(seekBar, progress, fromUser);
                return;
            case 2:
                updateThird(seekBar, progress, fromUser);
                return;
            case 3: {
                RGBLightGLSettingActivity self = activity;
                // Values of 5 or less are ignored, so the effective floor is 6. Progress 5 leaves
                // fourthProgress as it was; progress 6 stores it and passes it, with the
                // activity's pairedProgress, to setPairedParams.
                if (progress > 5) {
                    self.fourthProgress = progress;
                    self.lightView.getRGBLightGL().setPairedParams(self.fourthProgress, self.pairedProgress);
                }
                return;
            }
            default: {
                // Any mode other than 0 to 3 lands here. Progress of 10 or less is dropped; above
                // that, fifthParam gets the same lock-and-compare write as the first three params.
                if (progress > 10) {
                    RGBLightGLSettingActivity self = activity;
                    self.fifthProgress = progress;
                    RGBLightGL gl = self.lightView.getRGBLightGL();
                    synchronized (gl) {
                        if (gl.fifthParam != progress) {
                            gl.fifthParam = progress;
                            gl.paramsChanged = true;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }
}
