package newer.galaxya.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.theme.store.livewallpaper.CanvasSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The program's start: Robolectric plays the host. It creates the Application from the manifest,
 * gives the package manager a few sample apps, sends the HOME intent (or what the property
 * {@code start} names: an activity class, an intent action or a service class), brings the
 * activity to resumed, prints its view tree and writes a PNG of the screen to target/start.png.
 * The ".example" feeds are served from src/test/resources/feed by the local feed server unless
 * {@code feed.base} names another.
 *
 * <pre>mvn -B test -Dtest=Start [-Dstart=com.lanneto.launcher.setting.SettingsActivity]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final String[][] SAMPLE_APPS = {
            {"com.example.mail", "Mail"},
            {"com.example.camera", "Camera"},
            {"com.example.clock", "Clock"},
            {"com.example.music", "Music"},
            {"com.example.notes", "Notes"},
            {"com.example.maps", "Maps"},
    };

    /** Registers launchable sample apps with the package manager, as a device would have them. */
    public static void installSampleApps() {
        for (String[] sample : SAMPLE_APPS) {
            installApp(sample);
        }
    }

    /** Registers one launchable app, {package, label}, with the package manager. */
    public static void installApp(String... sample) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(sample[0], sample[0] + ".MainActivity");
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = sample[0];
        appInfo.name = sample[1];
        appInfo.nonLocalizedLabel = sample[1];
        appInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        appInfo.enabled = true;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = sample[0];
        packageInfo.applicationInfo = appInfo;
        packageInfo.firstInstallTime = System.currentTimeMillis();
        pm.installPackage(packageInfo);
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = sample[0];
        activityInfo.name = component.getClassName();
        activityInfo.nonLocalizedLabel = sample[1];
        activityInfo.applicationInfo = appInfo;
        activityInfo.exported = true;
        activityInfo.enabled = true;
        pm.addOrUpdateActivity(activityInfo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = activityInfo;
        resolve.nonLocalizedLabel = sample[1];
        pm.addResolveInfoForIntent(launch, resolve);
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("feed.base", "").isEmpty()) {
            // The program's network feeds are answered by the local feed server (stubs/feed).
            feed.LocalFeedServer.start(new File("src/test/resources/feed"));
        }
        installSampleApps();
        Application app = RuntimeEnvironment.getApplication();
        String what = System.getProperty("start", "");
        Class<?> target = null;
        Intent intent;
        if (what.isEmpty() || what.indexOf('.') < 0 || what.startsWith("android.")) {
            intent = new Intent(what.isEmpty() ? Intent.ACTION_MAIN : what);
            if (what.isEmpty()) {
                intent.addCategory(Intent.CATEGORY_HOME);
            }
            intent.setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity of the manifest answers " + intent);
            }
            target = Class.forName(info.activityInfo.name);
        } else {
            target = Class.forName(what);
            intent = new Intent(app, target);
        }
        if (Service.class.isAssignableFrom(target)) {
            Service service = Robolectric.buildService(target.asSubclass(Service.class), intent)
                    .create().startCommand(0, 1).get();
            System.out.println("START service " + service.getClass().getName() + " created");
            if (service instanceof WallpaperService) {
                runEngine(((WallpaperService) service).onCreateEngine());
            }
            return;
        }
        Activity activity = Robolectric.buildActivity(target.asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // -Dclick=<id name>,... taps those views in turn, as a user would (e.g. the welcome
        // guide's wallpaper_recommend_skip).
        for (String name : System.getProperty("click", "").split(",")) {
            View view = name.isEmpty() ? null : activity.findViewById(
                    app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (view != null) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        postNotifications(app, System.getProperty("notify", ""));
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // As before a frame: views such as labels place their content for the new size.
        root.getViewTreeObserver().dispatchOnPreDraw();
        System.out.println("START " + activity.getClass().getName() + " resumed");
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The window shows the wallpaper through; a plain dark fill stands for it here.
        canvas.drawColor(0xFF37474F);
        root.draw(canvas);
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screen written to " + png.getAbsolutePath());
    }

    /**
     * -Dnotify=<package>,...: the badge settings pick these apps, and each posts a notification
     * through the launcher's notification listener, as the system would.
     */
    private static void postNotifications(Application app, String packages) {
        if (packages.isEmpty()) {
            return;
        }
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_show_badge_app", packages.replace(',', ';')).commit();
        com.lanneto.launcher.notification.NotificationListener listener = Robolectric
                .buildService(com.lanneto.launcher.notification.NotificationListener.class).create().get();
        int id = 1;
        for (String packageName : packages.split(",")) {
            android.app.Notification notification = new android.app.Notification.Builder(app, "start")
                    .setContentTitle("Message").build();
            listener.onNotificationPosted(new android.service.notification.StatusBarNotification(
                    packageName, packageName, id++, null, 10001, 0, notification,
                    android.os.Process.myUserHandle(), null, System.currentTimeMillis()));
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0) {
            line.append(" #").append(view.getId());
        } else if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamedId) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.isShown() ? " shown" : " hidden");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Plays the wallpaper host: creates the engine on a 1080x1920 surface, shows it, moves the
     * pages once, lets it draw for a second and writes the last frame to target/start.png.
     */
    private static void runEngine(WallpaperService.Engine engine) throws Exception {
        CanvasSurfaceHolder holder = new CanvasSurfaceHolder(1080, 1920);
        // A step that needs what the host here lacks (Android's EGL for libGDX, the system's
        // wallpaper connection for isPreview) is reported and the host goes on.
        step("onCreate", () -> engine.onCreate(holder));
        step("onSurfaceCreated", () -> engine.onSurfaceCreated(holder));
        step("onSurfaceChanged", () -> engine.onSurfaceChanged(holder, 0, 1080, 1920));
        step("onVisibilityChanged(true)", () -> engine.onVisibilityChanged(true));
        step("onOffsetsChanged", () -> engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, 540, 0));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("START engine " + engine.getClass().getName() + " drew " + holder.posted
                + " frames");
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step("onVisibilityChanged(false)", () -> engine.onVisibilityChanged(false));
        step("onSurfaceDestroyed", () -> engine.onSurfaceDestroyed(holder));
        step("onDestroy", engine::onDestroy);
    }

    private static void step(String name, Runnable step) {
        try {
            step.run();
        } catch (Throwable e) {
            System.out.println("START engine " + name + " failed: " + e);
        }
    }
}
