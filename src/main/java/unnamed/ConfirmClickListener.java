package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.lanneto.launcher.benchmark.AutoBenchmarkRunner;

/**
 * Positive button of the benchmark confirmation dialog. Mode 0 starts the automated run with its
 * cold restart.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final int mode;
    private final FragmentActivity activity;

    public ConfirmClickListener(int mode, FragmentActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                AutoBenchmarkRunner.startColdRestart(activity);
                break;
        }
    }
}
