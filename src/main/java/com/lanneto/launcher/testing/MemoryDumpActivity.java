/*
 * Activity with no UI that writes one heap dump each time it starts. onStart binds to the
 * MemoryTracker service; once connected, it asks the service for a dump, logs the file, unbinds
 * and finishes.
 */
package com.lanneto.launcher.testing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

public class MemoryDumpActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Runnable andThen = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v("MemoryDumpActivity", "service connected, dumping...");
                // The cast relies on the binder being MemoryTracker's own MemoryTrackerInterface,
                // which its onBind returns.
                MemoryTracker.MemoryTrackerInterface mt = (MemoryTracker.MemoryTrackerInterface) service;
                File dump = mt.getService().dumpHeap();
                // dumpHeap returns null when the dump fails, so the log then reads "written to
                // null".
                Log.v("MemoryDumpActivity", "heap dump written to " + dump);
                // Unbinding before finish drops the binding this start took with BIND_AUTO_CREATE.
                unbindService(this);
                andThen.run();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Log.v("MemoryDumpActivity", "attempting to bind to memory tracker");
        Intent intent = new Intent(this, MemoryTracker.class);
        bindService(intent, conn, BIND_AUTO_CREATE);
    }
}
