package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * J108: while the corner service runs, each screen corner has its overlay window; stopping the
 * service takes them away.
 */
@RunWith(RobolectricTestRunner.class)
public class J108_RoundCornerServiceTest {

    @Test
    public void cornersShowWhileTheServiceRuns() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(windowManager);
        ServiceController<RoundCornerService> controller = Robolectric.buildService(RoundCornerService.class);

        controller.create().startCommand(0, 1);
        assertEquals(4, windows.getViews().size());
        // A second start keeps the same four corners.
        controller.startCommand(0, 2);
        assertEquals(4, windows.getViews().size());

        controller.destroy();
        assertEquals(0, windows.getViews().size());
    }
}
