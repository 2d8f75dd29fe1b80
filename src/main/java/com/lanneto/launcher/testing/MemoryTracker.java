package com.lanneto.launcher.testing;

import android.app.Service;
import android.os.Binder;

public abstract class MemoryTracker extends Service {

    /**
     * Binder type that bound clients cast the returned IBinder to.
     */
    public static abstract class MemoryTrackerInterface extends Binder {
    }
}
