/*
 * Checks that the manifest registers SwitchLockReceiver and that its onReceive returns without
 * throwing, both for a lock-switch intent and for a null intent. Nothing is asserted after the
 * calls, so passing means only that neither call throws.
 */
package com.lanneto.kidzone;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J04_SwitchLockReceiverTest {

    @Test
    public void registeredReceiverTakesAnyIntentAndNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(context, SwitchLockReceiver.class);
        assertEquals(SwitchLockReceiver.class.getName(),
                context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA).name);

        SwitchLockReceiver receiver = new SwitchLockReceiver();
        receiver.onReceive(context, new Intent("com.lanneto.kidzone.SWITCH_LOCK"));
        // A null intent is passed on purpose; the receiver has to tolerate it.
        receiver.onReceive(context, null);
    }
}
