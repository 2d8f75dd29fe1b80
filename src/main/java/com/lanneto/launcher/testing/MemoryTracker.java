package com.lanneto.launcher.testing;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Debug;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Debug service that reports the memory of the launcher process and writes heap dumps. Clients
 * bind to it and reach it through the returned MemoryTrackerInterface.
 */
public class MemoryTracker extends Service {

    /**
     * Binder type that bound clients cast the returned IBinder to.
     */
    public static abstract class MemoryTrackerInterface extends Binder {
        public abstract MemoryTracker getService();
    }

    private final MemoryTrackerInterface mBinder = new MemoryTrackerInterface() {
        @Override
        public MemoryTracker getService() {
            return MemoryTracker.this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Total PSS of this process in kilobytes, as the activity manager reports it.
     */
    public int getTotalPss() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[] {Process.myPid()});
        return (infos != null && infos.length > 0 && infos[0] != null) ? infos[0].getTotalPss() : 0;
    }

    /**
     * Writes a heap dump of this process to the cache folder as launcher-<time>.hprof and
     * returns the file, or null when the dump fails.
     */
    public File dumpHeap() {
        File file = new File(getCacheDir(), "launcher-" + System.currentTimeMillis() + ".hprof");
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            return file;
        } catch (IOException e) {
            Log.e("MemoryTracker", "heap dump failed", e);
            return null;
        }
    }
}
