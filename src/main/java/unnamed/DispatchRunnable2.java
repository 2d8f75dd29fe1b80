/*
 * Holds a task code and two untyped arguments, and when run casts the arguments to the types that
 * code expects and performs one small deferred action. The actions cover ad-load results that
 * update an ad controller's state and callbacks, launcher view updates, app-label lookup and
 * favorites removal, a wallpaper file write, network callback wrappers that end a trace section or
 * report errors, and several one-line calls to static helpers. Nothing is shared between
 * instances: all state lives in the two argument objects. A mismatch between the code and the
 * argument types only fails at run time with a ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.example.application.usetime.View.AnnularView;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.midelor.manager.ThemeWidgetEvent;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import newer.galaxya.launcher.R;

import org.chromium.net.UrlResponseInfo;

/** Runs one of several deferred tasks, selected by {@code kind}, on its two arguments. */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 28 falls through to the default branch.
     */
    public final int kind;
    /**
     * Untyped first argument whose required type depends on kind, for example AdHolder for 0 or a
     * Context for 12.
     */
    public final Object first;
    /**
     * Untyped second argument, cast in run according to kind, so the constructor caller must pair
     * it with the right code.
     */
    public final Object second;

    /**
     * Generic constructor; the caller is responsible for passing arguments whose types match the
     * branch chosen by i.
     */
    public DispatchRunnable2(int i, Object a, Object b) {
        this.kind = i;
        this.first = a;
        this.second = b;
    }

    /**
     * Fixes kind 18 so that run applies the rect to the view through ViewBoundsHelper.applyBounds;
     * the helper argument itself is not stored.
     */
    public DispatchRunnable2(ViewBoundsHelper viewBoundsHelper, View view, Rect rect) {
        this.kind = 18;
        this.first = view;
        this.second = rect;
    }

    @Override
    public final void run() {
        // Each branch returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                AdHolder adHolder = (AdHolder) this.first;
                LoadEvent loadEvent = (LoadEvent) this.second;
                AdController controller = adHolder.controller;
                Objects.toString(loadEvent);
                int i = TraceFlags.value;
                // A load event resets the controller to state "none", and any existing banner has
                // its callback detached and its reference dropped so it receives no further
                // events.
                controller.state = "none";
                ads_mobile_sdk.cf1 bannerAd = controller.bannerAd;
                if (bannerAd != null) {
                    bannerAd.setAdEventCallback(null);
                    controller.bannerAd = null;
                    return;
                }
                return;
            case 1:
                AdSuccessHolder adSuccessHolder = (AdSuccessHolder) this.first;
                ads_mobile_sdk.ns2 interstitialAd = (ads_mobile_sdk.ns2) this.second;
                AdController controller2 = (AdController) adSuccessHolder.controller;
                // A successful interstitial load stores the ad, marks the state "suc", attaches
                // the controller's interstitial callback and then notifies observers, so observers
                // see the ad already wired up.
                controller2.interstitialAd = interstitialAd;
                controller2.state = "suc";
                interstitialAd.setAdEventCallback(controller2.interstitialCallback);
                controller2.notifyChanged();
                return;
            case 2:
                AdFailHolder adFailHolder = (AdFailHolder) this.first;
                AdRequest adRequest = (AdRequest) this.second;
                adRequest.getClass();
                AdController controller3 = adFailHolder.target;
                // On a failed interstitial load the previous ad is cleared before the state
                // becomes "fail", and a no-fill analytics event is logged.
                controller3.interstitialAd = null;
                controller3.state = "fail";
                Objects.toString(controller3);
                Analytics.log(Analytics.category, "daily_req_ad_no_filled");
                return;
            case 3:
                AdFailHolder adFailHolder2 = (AdFailHolder) this.first;
                AdRequest adRequest2 = (AdRequest) this.second;
                BannerHolder bannerHolder = adFailHolder2.target;
                // Only the banner holder's state changes here; the same no-fill event as kind 2 is
                // logged.
                bannerHolder.state = "fail";
                adRequest2.getClass();
                Objects.toString(adRequest2.getInfo());
                Objects.toString(bannerHolder);
                int i2 = TraceFlags.value;
                Analytics.log(Analytics.category, "daily_req_ad_no_filled");
                return;
            case 4:
                MultiPurposeHandler multiPurposeHandler = (MultiPurposeHandler) this.first;
                ads_mobile_sdk.ft2 nativeAdLoaded = (ads_mobile_sdk.ft2) this.second;
                AdController controller4 = (AdController) multiPurposeHandler.target;
                // The native ad is stored and given the controller's native callback before
                // observers are notified.
                controller4.nativeAd = nativeAdLoaded;
                nativeAdLoaded.setAdEventCallback(controller4.nativeCallback);
                controller4.notifyChanged();
                return;
            case 5:
                AnimationParams animationParams = (AnimationParams) this.first;
                ads_mobile_sdk.ug rewardedAd = (ads_mobile_sdk.ug) this.second;
                AdController controller5 = (AdController) animationParams.controller;
                controller5.rewardedAd = rewardedAd;
                long currentTimeMillis = System.currentTimeMillis();
                long shownAt = controller5.rewardedShownAt;
                // Reports elapsed time only when a show was requested earlier (shownAt positive)
                // and is still pending; for example 2500 ms gives 2 whole seconds plus 1 for the
                // remainder, so "3" is logged, while exactly 2000 ms logs "2".
                if (shownAt > 0 && controller5.rewardedPending) {
                    long elapsed = currentTimeMillis - shownAt;
                    // elapsed seconds, rounded up
                    Constraints.info("" + (((int) (elapsed / 1000)) + (elapsed % 1000 > 0 ? 1 : 0)));
                    // Resetting the timestamp to -1 and the pending flag makes the delay get
                    // reported once per request.
                    controller5.rewardedShownAt = -1L;
                    controller5.rewardedPending = false;
                }
                controller5.notifyChanged();
                return;
            case 6:
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.first;
                LoadEvent loadEvent2 = (LoadEvent) this.second;
                Objects.toString(loadEvent2);
                int i3 = TraceFlags.value;
                AdController controller6 = bannerAdHolder.controller;
                // Mirrors kind 0 for the fallback rewarded ad: state goes to "none" and any
                // existing ad loses its callback and reference.
                controller6.fallbackState = "none";
                ads_mobile_sdk.ug rewardedAd2 = controller6.fallbackRewardedAd;
                if (rewardedAd2 != null) {
                    rewardedAd2.setAdEventCallback(null);
                    controller6.fallbackRewardedAd = null;
                    return;
                }
                return;
            case 7:
                AdFailHolder adFailHolder3 = (AdFailHolder) this.first;
                ads_mobile_sdk.ug rewardedAd3 = (ads_mobile_sdk.ug) this.second;
                AdController controller7 = adFailHolder3.target;
                controller7.fallbackRewardedAd = rewardedAd3;
                controller7.fallbackState = "suc";
                // Records the load time and logs a filled event before checking for a pending
                // show.
                controller7.fallbackTime = System.currentTimeMillis();
                int i4 = TraceFlags.value;
                Analytics.log(Analytics.category, "daily_req_ad_filled");
                long currentTimeMillis2 = System.currentTimeMillis();
                long shownAt2 = controller7.fallbackShownAt;
                // Same rounded-up seconds calculation as kind 5, using the fallback timestamp and
                // pending flag, which are then reset so the delay is logged only once.
                if (shownAt2 > 0 && controller7.fallbackPending) {
                    long elapsed2 = currentTimeMillis2 - shownAt2;
                    // elapsed seconds, rounded up
                    Constraints.info("" + ((int) ((elapsed2 % 1000 > 0 ? 1 : 0) + (elapsed2 / 1000))));
                    controller7.fallbackShownAt = -1L;
                    controller7.fallbackPending = false;
                }
                controller7.notifyChanged();
                return;
            case 8:
                AllAppsContainerView allAppsContainerView = (AllAppsContainerView) this.first;
                Rect rect = (Rect) this.second;
                boolean appNameSort = AllAppsContainerView.allAppsAppNameSort;
                // Applies the given insets to the all-apps container.
                allAppsContainerView.setInsets(rect);
                return;
            case 9:
                CacheUpdater.update((SparseCacheEntry) this.first, (LongSparseArray) this.second);
                return;
            case 10:
                AnnularView annularView = (AnnularView) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                // Builds a package-name-to-label map for the given list of package names.
                PackageManager packageManager = annularView.context.getPackageManager();
                HashMap hashMap = new HashMap();
                Iterator it = arrayList.iterator();
                it.getClass();
                while (it.hasNext()) {
                    Object next = it.next();
                    next.getClass();
                    String str = (String) next;
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, PackageManager.GET_META_DATA);
                        applicationInfo.getClass();
                        hashMap.put(str, packageManager.getApplicationLabel(applicationInfo).toString());
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // A package that is not installed keeps its package name as its label, so
                        // every entry of the list gets a map entry.
                        hashMap.put(str, str);
                    }
                }
                UiTask uiTask = new UiTask(13, annularView, hashMap);
                // The resulting UiTask with code 13 touches the view, so it is posted to the view
                // when this runs off the main looper and executed directly otherwise.
                if (!ObjectUtils.equal(Looper.myLooper(), Looper.getMainLooper())) {
                    annularView.post(uiTask);
                    return;
                } else {
                    uiTask.run();
                    return;
                }
            case 11:
                ThreadGuard threadGuard = (ThreadGuard) this.first;
                Runnable runnable = (Runnable) this.second;
                // The guard is released in the finally block even when the wrapped runnable
                // throws, and the exception still propagates to the caller.
                try {
                    runnable.run();
                    return;
                } finally {
                    threadGuard.release();
                }
            case 12:
                Context context = (Context) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                FileOutputStream fileOutputStream = null;
                try {
                    // Writes the bitmap as a JPEG at quality 80 to wallpaperCache.jpg inside the
                    // app-private "image" directory, overwriting any earlier file.
                    File file = new File(new ContextWrapper(context).getDir("image", 0), "wallpaperCache.jpg");
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.close();
                } catch (Throwable ignored) {
                }
                // A second close is attempted whenever the stream was opened; its exception is
                // ignored as well.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 13:
                // Kinds 13 to 15 only cast their arguments and forward them to a static helper;
                // note that kind 15 passes the list first and the tracker second.
                CancelWorkRunnable.d((WorkManagerImpl) this.first, (UUID) this.second);
                return;
            case 14:
                ComposeWidgetView.applyThemeWidgetEvent((ComposeWidgetView) this.first, (ThemeWidgetEvent) this.second);
                return;
            case 15:
                ConstraintTracker.a((List) this.first, (ConstraintTracker) this.second);
                return;
            case 16:
                // Shows a date-format error on the text field with three lines: the generic
                // invalid-format message, the expected pattern from str2, and today's date
                // formatted with the watcher's DateFormat as an example.
                com.google.android.material.datepicker.g dateWatcher = (com.google.android.material.datepicker.g) this.first;
                String str2 = (String) this.second;
                TextInputLayout textInputLayout = dateWatcher.a;
                DateFormat dateFormat = dateWatcher.c;
                Context context2 = textInputLayout.getContext();
                // Spaces in the pattern and the example are replaced with non-breaking spaces so
                // neither is split across lines when the error text wraps.
                textInputLayout.setError(context2.getString(R.string.mtrl_picker_invalid_format) + "\n" + String.format(context2.getString(R.string.mtrl_picker_invalid_format_use), str2.replace(' ', (char) 160)) + "\n" + String.format(context2.getString(R.string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(CalendarProvider.today().getTimeInMillis())).replace(' ', (char) 160)));
                dateWatcher.a();
                return;
            case 17:
                // Logs the completed transition only when the guard below returns true, then
                // passes the transition info to the operation in every case.
                androidx.fragment.app.g0 operation = (androidx.fragment.app.g0) this.first;
                androidx.fragment.app.h transitionInfo = (androidx.fragment.app.h) this.second;
                if (androidx.fragment.app.z.N(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(transitionInfo);
                return;
            case 18:
                // Used by the dedicated constructor, which always sets this kind.
                ViewBoundsHelper.applyBounds((View) this.first, (Rect) this.second);
                return;
            case 19:
                ListConfig listConfig = (ListConfig) this.first;
                String str3 = (String) this.second;
                // Removes the package from the favorite table first; database errors are ignored
                // so the in-memory list is still updated.
                try {
                    ((FavoritesDbHelper) listConfig.db).getWritableDatabase().delete("favorite", "package=?", new String[]{str3});
                } catch (Exception ignored) {
                }
                // The list is locked while it is modified; it walks from the last index down and
                // removes every item whose package name equals str3, so duplicates are all
                // removed.
                synchronized (((ArrayList) listConfig.items)) {
                    for (int size = ((ArrayList) listConfig.items).size() - 1; size >= 0; size--) {
                        FavoriteItem favoriteItem = (FavoriteItem) ((ArrayList) listConfig.items).get(size);
                        if (TextUtils.equals(str3, favoriteItem.packageName)) {
                            ((ArrayList) listConfig.items).remove(favoriteItem);
                        }
                    }
                }
                // Listeners are notified outside the lock and each must be an
                // AllAppsContainerView, otherwise the cast throws; each gets both a recent-change
                // and an install-change refresh.
                Iterator it2 = ((ArrayList) listConfig.listeners).iterator();
                while (it2.hasNext()) {
                    AllAppsContainerView allAppsContainerView2 = (AllAppsContainerView) ((RecentChangeListener) it2.next());
                    allAppsContainerView2.onRecentChange();
                    allAppsContainerView2.onAppInstallChange();
                }
                return;
            case 20:
                ParticleView particleView = (ParticleView) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                Random random = particleView.random;
                ArrayList arrayList3 = particleView.particles;
                // Does nothing until the view has a config; the given bitmap list must be
                // non-empty when count is positive, since nextInt would throw on a zero bound.
                if (particleView.config != null) {
                    // Old particle bitmaps are recycled before the list is cleared, skipping any
                    // already recycled to avoid recycling twice.
                    Iterator it3 = arrayList3.iterator();
                    while (it3.hasNext()) {
                        Particle particle = (Particle) it3.next();
                        if (!particle.bitmap.isRecycled()) {
                            particle.bitmap.recycle();
                        }
                    }
                    arrayList3.clear();
                    int i5 = particleView.config.count;
                    for (int i6 = 0; i6 < i5; i6++) {
                        // Each new particle picks a random bitmap, uses half its width as radius,
                        // and is placed near the start point with random offsets from
                        // MathUtils.jitter, starting with zero velocity and rotation.
                        Bitmap bitmap2 = (Bitmap) arrayList2.get(random.nextInt(arrayList2.size()));
                        float width = bitmap2.getWidth() / 2.0f;
                        float nextFloat = random.nextFloat();
                        float f = particleView.startX;
                        float f2 = width * 2.0f;
                        float jitter = MathUtils.jitter(f, f2, nextFloat, width);
                        float nextFloat2 = random.nextFloat();
                        float jitter2 = MathUtils.jitter(particleView.startY, f2, nextFloat2, width);
                        Particle particle2 = new Particle();
                        particle2.vx = 0.0f;
                        particle2.vy = 0.0f;
                        particle2.rotation = 0.0f;
                        particle2.bitmap = bitmap2;
                        particle2.x = jitter;
                        particle2.y = jitter2;
                        particle2.radius = width;
                        arrayList3.add(particle2);
                    }
                    // Marks the view ready and resets its scale only after all config.count
                    // particles exist.
                    particleView.ready = true;
                    particleView.baseScale = 1.0f;
                    return;
                }
                return;
            case 21:
                WidgetPhotoView widgetPhotoView = (WidgetPhotoView) this.first;
                Bitmap bitmap3 = (Bitmap) this.second;
                Resources resources = widgetPhotoView.getResources();
                resources.getClass();
                // Wraps the bitmap in a drawable bound to the view's resources and uses it as the
                // photo background.
                widgetPhotoView.setPhotoBackground(new BitmapDrawable(resources, bitmap3));
                return;
            case 22:
                IronSourceThreadManager.b((Runnable) this.first, (CountDownLatch) this.second);
                return;
            case 23:
                String str4 = (String) this.first;
                HeadersTask headersTask = (HeadersTask) this.second;
                // Logs, runs the headers task, and ends the current trace section on both the
                // normal and the exception path.
                CronetLogger.log("JavaUploadDataSinkBase#executeOnExecutor " + str4 + " running callback");
                try {
                    headersTask.run();
                } catch (Throwable error) {
                    // If ending the section fails while an error is already propagating, that
                    // failure is attached as suppressed so the original error is the one rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
                Trace.endSection();
                return;
            case 24:
                ReadState readState = (ReadState) this.first;
                IoRunnable ioRunnable = (IoRunnable) this.second;
                // An exception from the runnable is not rethrown; instead an error-state task is
                // posted and the read state is failed with the wrapped cause.
                try {
                    ioRunnable.run();
                    return;
                } catch (Throwable error2) {
                    readState.post(new ErrorStateTask(readState, 1), "enterUserErrorState");
                    readState.fail(new ExceptionWrapper("Exception received from UrlRequest.Callback", error2));
                    return;
                }
            case 25:
                ReadState readState2 = (ReadState) this.first;
                WallpaperUrlCallback wallpaperUrlCallback = (WallpaperUrlCallback) this.second;
                // Does no work on this thread: it posts a HeadersTask for the callback under the
                // name "read".
                readState2.post(new HeadersTask(readState2, wallpaperUrlCallback, 1), "read");
                return;
            case 26:
                String str5 = (String) this.first;
                Runnable runnable2 = (Runnable) this.second;
                // Same log, run and end-trace pattern as kind 23, with suppressed trace failures
                // attached to the original error.
                CronetLogger.log("Cronet JavaUrlRequest#executeOnExecutor " + str5 + " running callback");
                try {
                    runnable2.run();
                } catch (Throwable error3) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed2) {
                        error3.addSuppressed(suppressed2);
                    }
                    throw error3;
                }
                Trace.endSection();
                return;
            case 27:
                ReadCallbackHolder readCallbackHolder = (ReadCallbackHolder) this.first;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.second;
                ReadState readState3 = readCallbackHolder.state;
                // A listener exception is logged rather than propagated, so finish and the
                // active-count decrement below always run after success.
                try {
                    readCallbackHolder.listener.onSucceeded(readState3, urlResponseInfo);
                } catch (Exception e) {
                    ReadState.logError(readState3, "onSucceded", e);
                }
                readCallbackHolder.finish();
                readState3.session.activeCount.decrementAndGet();
                return;
            case 28:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i7 = JobInfoSchedulerService.a;
                // Signals that the job is done and passes false so the system does not reschedule
                // it.
                jobService.jobFinished(jobParameters, false);
                return;
            default:
                // Reached for kind 29 and any other unlisted value; both arguments are cast and
                // forwarded to the native-ad helper.
                LevelPlayNativeAd.f((LevelPlayNativeAd) this.first, (AdInfo) this.second);
                return;
        }
    }
}
