/*
 * Runs one deferred action chosen by opcode, out of twenty-two numbered cases plus a default. Each
 * action casts the three stored objects to the types it needs. The generic constructor stores the
 * objects and opcode as given. The SearchFragment constructor fixes opcode 9 and stores the string
 * second and the preference fragment third, which matches how case 9 casts them. Most cases
 * forward to one static method elsewhere, while cases 2, 4, 5, 6, 10 and 11 do their own work.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.lanneto.launcher.setting.fragment.SearchFragment;
import com.lanneto.launcher.slidingmenu.custom.SidebarWeather;
import com.lanneto.launcher.slidingmenu.lib.SidebarLayoutCustom;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.w6$a;
import com.ironsource.wm$a;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.weather.widget.DrawerColorChangeListener;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherParser;
import com.weather.widget.WidgetWeatherActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable2 implements Runnable
{

    /**
     * Opcodes 0 to 21 select named cases. Any other value, including a negative one, reaches the
     * default branch.
     */
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The field order must match the casts in the chosen case. A mismatch surfaces only as a
     * ClassCastException when run executes.
     */
    public TaskRunnable2(Object first, Object second, Object third, int opcode)
    {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaskRunnable2(SearchFragment fragment, PreferenceFragmentCompat compat, String str)
    {
        this(fragment, str, compat, 9);
    }

    @Override
    public final void run()
    {
        switch (opcode)
        {
        // Cases 0, 1, 3, 7, 8, 9 and 12 pass the three fields straight to a single static method
        // each, in the order that method declares its parameters.
        case 0:
        {
            CancelWorkRunnable.b((WorkDatabase) first, (String) second, (WorkManagerImpl) third);
            return;
        }
        case 1:
        {
            ChangeIconSelectActivity.onIconChosen((ChangeIconSelectActivity) first, (String) second, (Resources) third);
            return;
        }
        case 2:
        {
            RecyclerView recyclerView = (RecyclerView) first;
            ArrayList items = (ArrayList) second;
            GridLayoutManager layoutManager = (GridLayoutManager) third;
            // A new decoration is added each time this runs, so running the same task twice leaves
            // two decorations on the recycler view.
            recyclerView.addItemDecoration(new GridItemDecoration(items, layoutManager));
            return;
        }
        case 3:
        {
            ComposeWidgetView.showBitmap((ComposeWidgetView) first, (ImageView) second, (Bitmap) third);
            return;
        }
        case 4:
        {
            EmojiFontLoader fontLoader = (EmojiFontLoader) first;
            LoadCallback callback = (LoadCallback) second;
            ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
            try
            {
                // A null config throws here, and the catch below turns that into callback.onFailed
                // and an executor shutdown, just like any other failure in this block.
                FontConfig config = FontConfigs.create(fontLoader.request);
                if (config == null)
                {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                MetadataLoader metadataLoader = (MetadataLoader) config.loader;
                // Writing executor while holding metadataLoader.lock means any code that reads it
                // under the same lock sees the new executor.
                synchronized (metadataLoader.lock)
                {
                    metadataLoader.executor = executor;
                }
                // On success the executor is left running, and the wrapper carries both the
                // callback and the executor into the loader.
                config.loader.load(new LoaderCallbackWrapper(callback, executor));
            }
            catch (Throwable th)
            {
                callback.onFailed(th);
                executor.shutdown();
            }
            return;
        }
        case 5:
        {
            UploadSink upload = (UploadSink) first;
            String message = (String) second;
            IoRunnable ioRunnable = (IoRunnable) third;
            // The trace section is ended on both the normal path and the throwing path. On the
            // throwing path, a failure from endSection is added as suppressed so that the original
            // exception is the one rethrown.
            TraceSections.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + message + " running callback");
            try
            {
                ReadState readState = ((RequestUploadSink) upload).request;
                try
                {
                    // Exceptions from the upload callback do not propagate. They are wrapped and
                    // reported through failWithException on the request's ReadState.
                    ioRunnable.run();
                }
                catch (Throwable th)
                {
                    readState.failWithException(new ExceptionWrapper("Exception received from UploadDataProvider", th));
                }
            }
            catch (Throwable th)
            {
                try
                {
                    Trace.endSection();
                }
                catch (Throwable suppressed)
                {
                    th.addSuppressed(suppressed);
                }
                throw th;
            }
            Trace.endSection();
            return;
        }
        case 6:
        {
            // Resolve the new location against the current URL and record it in the chain
            ReadState readState = (ReadState) first;
            String newURL = (String) second;
            ResponseInfo urlResponseInfo = (ResponseInfo) third;
            // URI.resolve treats a relative newURL as relative to currentUrl, and an absolute one
            // replaces currentUrl. URI.create throws IllegalArgumentException if currentUrl cannot
            // be parsed.
            String location = readState.pendingLocation = URI.create(readState.currentUrl).resolve(newURL).toString();
            readState.urlChain.add(location);
            // pendingLocation and urlChain are updated before transitionState receives the queued
            // TaggedRunnable carrying the response info.
            readState.transitionState(2, 3, new TaggedRunnable(23, readState, urlResponseInfo));
            return;
        }
        case 7:
        {
            LiuDigtalClock.showWeather((WeatherData[]) first, (String) second, (DrawerColorChangeListener) third);
            return;
        }
        case 8:
        {
            Processor.c((Processor) first, (WorkToken) second, (WorkerWrapper) third);
            return;
        }
        case 9:
        {
            SearchFragment.openPreference((SearchFragment) first, (PreferenceFragmentCompat) third, (String) second);
            return;
        }
        case 10:
        {
            View sidebar = (SidebarLayoutCustom) first;
            DrawerColorChangeListener colorChangeListener = (DrawerColorChangeListener) second;
            SidebarWeather sidebarWeather = (SidebarWeather) third;
            int state = SidebarLayoutCustom.sidebarState;
            // TextUtils.isEmpty is true for both null and "", so a missing cached string ends this
            // case without parsing.
            String cachedWeather = WidgetWeatherActivity.getCachedWeather(WidgetWeatherActivity.getPrefs(sidebar.getContext()));
            if (!TextUtils.isEmpty(cachedWeather))
            {
                WeatherData weatherData = WeatherParser.parse(cachedWeather, colorChangeListener);
                if (weatherData != null)
                {
                    // Nothing is posted when parsing returns null. Posting goes through the
                    // sidebar view, so the update runs on that view's UI thread.
                    sidebar.post(new TaggedTask(sidebarWeather, weatherData, colorChangeListener, 5));
                }
            }
            return;
        }
        case 11:
        {
            SidebarWeather sidebar = (SidebarWeather) first;
            WeatherData weatherData = (WeatherData) second;
            DrawerColorChangeListener listener = (DrawerColorChangeListener) third;
            try
            {
                // Any Exception from updateWeather is swallowed here and never leaves run,
                // although Errors still propagate.
                sidebar.updateWeather(weatherData, listener);
            }
            catch (Exception ignored)
            {
            }
            return;
        }
        case 12:
        {
            WorkLauncherImpl.a((WorkLauncherImpl) first, (StartStopToken) second, (StartExtras) third);
            return;
        }
        // Cases 13 to 21 and the default forward their three fields to static helpers in other
        // packages, cast to the parameter types those helpers declare.
        case 13:
        {
            com.ironsource.mediationsdk.c.c((AbstractAdapter) first, (String) second, (List) third);
            return;
        }
        case 14:
        {
            com.ironsource.mediationsdk.c.e((AdapterBaseInterface) first, (String) second, (List) third);
            return;
        }
        case 15:
        {
            com.ironsource.c7.b((com.ironsource.c7) first, (com.ironsource.zj) second, (com.ironsource.dh) third);
            return;
        }
        case 16:
        {
            com.ironsource.ck.d((InitRequest) first, (Context) second, (InitListener) third);
            return;
        }
        case 17:
        {
            com.ironsource.ct.e((Context) first, (com.ironsource.vs) second, (com.ironsource.ts) third);
            return;
        }
        case 18:
        {
            com.ironsource.go.Q((com.ironsource.go) first, (AdapterNativeAdData) second, (AdapterNativeAdViewBinder) third);
            return;
        }
        case 19:
        {
            com.ironsource.ml.m((LevelPlayAdInfo) first, (LevelPlayAdError) second, (com.ironsource.ml) third);
            return;
        }
        case 20:
        {
            w6$a.b((com.ironsource.w6) first, (View) second, (View) third);
            return;
        }
        case 21:
        {
            wm$a.c((LevelPlayInitListener) first, (com.ironsource.ib) second, (com.ironsource.ps) third);
            return;
        }
        default:
        {
            com.ironsource.x5.I((com.ironsource.x5) first, (View) second, (FrameLayout.LayoutParams) third);
            return;
        }
        }
    }

}
