/*
 * Runs MemoryDumpActivity against a MemoryTracker service bound in-process and checks its visible
 * effects. It looks for a log line naming an .hprof file under the app cache folder, for the
 * activity finishing, and for one service connection released. The tracker's binder is registered
 * with the shadow application before the activity is built, so a bind the activity makes resolves
 * to it.
 */
package com.lanneto.launcher.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class J118_MemoryDumpTest {

    @Test
    public void openingMemoryDumpWritesHeapDumpAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the tracker service that the manifest declares.
        MemoryTracker tracker = Robolectric.setupService(MemoryTracker.class);
        ComponentName component = new ComponentName(app, MemoryTracker.class);
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                tracker.onBind(new Intent(app, MemoryTracker.class)));

        ActivityController<MemoryDumpActivity> controller =
                Robolectric.buildActivity(MemoryDumpActivity.class).setup();
        // Idling lets the bind callback and any posted dump work run before the log is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The heap dump goes to the cache folder; the host's VM writes no bytes for it.
        boolean dumped = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MemoryDumpActivity")) {
            // One matching line is enough; OR-ing keeps the flag true while unrelated lines are
            // scanned.
            dumped |= item.msg.startsWith("heap dump written to " + app.getCacheDir())
                    && item.msg.endsWith(".hprof");
        }
        assertTrue(dumped);
        assertTrue(controller.get().isFinishing());
        // Exactly one unbound connection shows that the activity released the tracker it bound.
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() == 1);
    }
}
