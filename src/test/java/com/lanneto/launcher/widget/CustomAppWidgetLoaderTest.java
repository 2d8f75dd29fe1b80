/*
 * Checks that CustomAppWidgetLoader.load builds a widget only for a launcher widget class in this
 * app's own package. A foreign package naming a real widget class gives null, and so does an
 * own-package class that is no widget. PhotoFrameWidget comes back spanning four columns. The
 * second test places a row whose provider is Launcher and expects no content view.
 */
package com.lanneto.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.WidgetTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomAppWidgetLoaderTest {

    @Test
    public void onlyThisPackagesWidgetClassesAreMade() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(CustomAppWidgetLoader.load(context,
                new ComponentName("com.example.clock", SearchWidget.class.getName())));
        assertNull(CustomAppWidgetLoader.load(context, new ComponentName(context, Launcher.class)));
        assertEquals(4, CustomAppWidgetLoader.load(context,
                new ComponentName(context, PhotoFrameWidget.class)).getSpanX());
    }

    @Test
    public void rowWhoseProviderIsNoLauncherWidgetIsSkipped() throws Exception {
        Launcher launcher = WidgetTestSupport.startWithWidget(Launcher.class, 4, 1);
        assertNull(WidgetTestSupport.widgetContent(launcher));
    }
}
