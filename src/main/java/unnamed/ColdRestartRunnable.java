package unnamed;

import android.app.Activity;

import com.lanneto.launcher.benchmark.AutoBenchmarkRunner;

/**
 * Posted by AutoBenchmarkRunner.startColdRestart once the run state is stored. Mode 2 relaunches
 * the launcher and kills this process, so the next start of the run is a cold one.
 */
public final class ColdRestartRunnable implements Runnable {
    private final Activity activity;
    private final int mode;

    public ColdRestartRunnable(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                AutoBenchmarkRunner.scheduleRestart(activity);
                break;
        }
    }
}
