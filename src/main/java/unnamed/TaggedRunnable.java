/*
 * Runs one of many small deferred actions chosen by type, casting arg1 and arg2 to whatever that
 * case expects. Cases 0 to 28 are explicit, and any other type runs the default clock-loading
 * case. Cases 0 to 8 update an AdController's status string and ad slots after load results or
 * failures. Later cases refresh launcher views, run HTTP request callbacks, finish fragment
 * transitions and record component launches in a favorites table, and the last ones move clock
 * data. Arguments of the wrong type for a case fail with ClassCastException when run.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.example.application.usetime.View.AnnularView;
import com.lanneto.launcher.IconCache;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AlphabeticalAppsList;
import com.lanneto.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.weather.widget.LiuDigtalClock;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

import org.chromium.net.UrlResponseInfo;

public final class TaggedRunnable implements java.lang.Runnable {
    /**
     * Selects the case that run executes; the fields are final, so each runnable performs one
     * fixed action.
     */
    public final int type;
    public final java.lang.Object arg1;
    public final java.lang.Object arg2;

    public TaggedRunnable(int type, java.lang.Object arg1, java.lang.Object arg2) {
        super();
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int _type = this.type;
        java.lang.Object arg1 = this.arg1;
        java.lang.Object arg2 = this.arg2;
        switch (_type) {
            case 0: {
                // Failure for the current ad: the slot is cleared, status becomes fail and a
                // no-fill analytics event is logged. getClass on arg2 throws NullPointerException
                // when it is null.
                AdSuccessHolder holder = (AdSuccessHolder) arg1;
                ((AdRequest) arg2).getClass();
                AdController controller = (AdController) holder.owner;
                controller.currentAd = null;
                controller.status = "fail";
                Objects.toString(controller);
                Analytics.logEvent(Analytics.instance, "daily_req_ad_no_filled");
                break;
            }
            case 1: {
                // Resets status to none. If a current ad exists, its event callback is detached
                // before it is dropped, so the old ad no longer reports into the controller.
                CurrentAdListener controller = (CurrentAdListener) arg1;
                Objects.toString((LoadEvent) arg2);
                int level = TraceFlags.level;
                AdController inner = controller.controller;
                inner.status = "none";
                ads_mobile_sdk.ns2 inner2 = inner.currentAd;
                if (inner2 != null) {
                    inner2.setAdEventCallback(null);
                    inner.currentAd = null;
                }
                break;
            }
            case 2: {
                // A loaded ad becomes the current one with status suc. Its callback is attached
                // before onAdReady runs, so the ad already reports to the controller when
                // readiness is handled.
                AdFailHolder holder = (AdFailHolder) arg1;
                ads_mobile_sdk.ns2 ad = (ads_mobile_sdk.ns2) arg2;
                AdController controller = holder.controller;
                controller.currentAd = ad;
                controller.status = "suc";
                ad.setAdEventCallback(controller.currentAdCallback);
                controller.onAdReady();
                break;
            }
            case 3: {
                // Same as the success case, but it fills the preloaded slot and leaves status
                // unchanged.
                AdFailHolder holder = (AdFailHolder) arg1;
                ads_mobile_sdk.cf1 ad = (ads_mobile_sdk.cf1) arg2;
                AdController controller = holder.controller;
                controller.preloadedAd = ad;
                ad.setAdEventCallback(controller.preloadedAdCallback);
                controller.onAdReady();
                break;
            }
            case 4: {
                // Marks the request failed and logs no-fill, but unlike case 0 it leaves currentAd
                // in place.
                BackendContext qf = (BackendContext) arg1;
                AdRequest ad = (AdRequest) arg2;
                AdController controller = (AdController) qf.value;
                controller.status = "fail";
                ad.getClass();
                Objects.toString(ad.getDetails());
                controller.toString();
                int level = TraceFlags.level;
                Analytics.logEvent(Analytics.instance, "daily_req_ad_no_filled");
                break;
            }
            case 5: {
                // Like case 1, but for the cached ad slot.
                CachedAdListener controller = (CachedAdListener) arg1;
                LoadEvent event = (LoadEvent) arg2;
                AdController inner = controller.controller;
                Objects.toString(event);
                int level = TraceFlags.level;
                inner.status = "none";
                if (inner.cachedAd != null) {
                    inner.cachedAd.setAdEventCallback(null);
                    inner.cachedAd = null;
                }
                break;
            }
            case 6: {
                // Like case 1, but for the backup ad slot.
                BackupAdListener controller = (BackupAdListener) arg1;
                Objects.toString((LoadEvent) arg2);
                int level = TraceFlags.level;
                AdController inner = controller.controller;
                inner.status = "none";
                if (inner.backupAd != null) {
                    inner.backupAd.setAdEventCallback(null);
                    inner.backupAd = null;
                }
                break;
            }
            case 7: {
                RewardHolder holder = (RewardHolder) arg1;
                AdRequest ad = (AdRequest) arg2;
                AdController controller = (AdController) holder.owner;
                controller.status = "fail";
                ad.getClass();
                Objects.toString(ad.getDetails());
                int level = TraceFlags.level;
                Analytics.logEvent(Analytics.instance, "daily_req_ad_no_filled");
                // The -1 result is reported once per pending request: only when a request time was
                // recorded and the flag is still set. Clearing the flag stops later failures from
                // repeating it.
                if (controller.requestTime > 0 && controller.reportPending) {
                    Logger2.report("-1");
                    controller.reportPending = false;
                }
                break;
            }
            case 8: {
                AdFailHolder holder = (AdFailHolder) arg1;
                AdRequest ad = (AdRequest) arg2;
                AdController controller = holder.controller;
                controller.secondaryStatus = "fail";
                ad.getClass();
                Objects.toString(ad.getDetails());
                int level = TraceFlags.level;
                Analytics.logEvent(Analytics.instance, "daily_req_ad_no_filled");
                // Same one-shot report as case 7, using the secondary request time and flag.
                if (controller.secondaryRequestTime > 0 && controller.secondaryReportPending) {
                    Logger2.report("-1");
                    controller.secondaryReportPending = false;
                }
                break;
            }
            case 9: {
                ((ActionTarget) arg1).handle((ActionPayload) arg2);
                break;
            }
            case 10: {
                AllAppsContainerView view = (AllAppsContainerView) arg1;
                ArrayList pinned = (ArrayList) arg2;
                AlphabeticalAppsList apps = view.mApps;
                // The pinned list is stored first so getPinApps below reflects it; without a paged
                // view only the list is updated.
                apps.setPinAppsComponents(pinned);
                AppsCustomizePagedView pagedView = view.mAppsCustomizePagedView;
                if (pagedView == null) {
                    break;
                }
                pagedView.onUpdatePin(apps.getPinApps());
                break;
            }
            case 11: {
                AllAppsContainerView view = (AllAppsContainerView) arg1;
                Set badges = (Set) arg2;
                boolean sort = AllAppsContainerView.allAppsAppNameSort;
                view.updateIconBadges(badges);
                break;
            }
            case 12: {
                RequestFinishedObserver callback = (RequestFinishedObserver) arg1;
                FinishedRequestInfo request = (FinishedRequestInfo) arg2;
                // Observer exceptions are logged and swallowed, so they do not escape this
                // runnable.
                try {
                    callback.onRequestFinished(request);
                } catch (java.lang.Exception e) {
                    java.lang.String str = "HttpEngineWrapper";
                    Log.e(str, "Exception thrown from observation task", e);
                }
                break;
            }
            case 13: {
                AnnularView view = (AnnularView) arg1;
                HashMap labels = (HashMap) arg2;
                // New labels overwrite existing keys, and the view redraws even when no animation
                // follows.
                view.labelMap.putAll(labels);
                view.invalidate();
                if (!view.running) {
                    return;
                }
                // Any running animator is cancelled before a new one replaces it, so only one
                // animation drives the view at a time.
                ValueAnimator animator = view.animator;
                if (animator != null) {
                    ValueAnimator running;
                    java.lang.Object e = null;
                    boolean isRunning = animator.isRunning();
                    if (isRunning) {
                        running = animator;
                        e = running;
                    }
                    if (e != null) {
                        animator.cancel();
                    }
                }
                // Animates integers from 1 up to scaleDivisor over one second with a deceleration
                // factor of 1.5; for example, a divisor of 4 runs from 1 to 4.
                ValueAnimator newAnimator = ValueAnimator.ofInt(1, view.scaleDivisor);
                newAnimator.setDuration(1000L);
                newAnimator.addUpdateListener(new TaggedUpdateListener(0, view));
                newAnimator.addListener(new TaggedAnimatorListener(0, view));
                DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);
                newAnimator.setInterpolator(interpolator);
                newAnimator.start();
                // Kept on the view so the next label update can cancel it.
                view.animator = newAnimator;
                break;
            }
            case 14: {
                ((Launcher) arg1).bindItems((ArrayList) arg2, false);
                break;
            }
            case 15: {
                Context context = (Context) arg1;
                Bitmap bitmap = (Bitmap) arg2;
                FileOutputStream stream = null;
                try {
                    // Writes the bitmap as JPEG at quality 80 to the file "blur" in the
                    // app-private "image" directory, replacing any earlier file.
                    File dir = new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE);
                    File file = new File(dir, "blur");
                    FileOutputStream out = new FileOutputStream(file);
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    Bitmap.CompressFormat fmt = format;
                    try {
                        bitmap.compress(fmt, 80, out);
                        out.close();
                    } catch (java.lang.Throwable e) {
                        stream = out;
                    }
                } catch (java.lang.Throwable e) {
                }
                FileOutputStream out = stream;
                if (out != null) {
                    try {
                        out.close();
                    } catch (java.lang.Exception exception) {
                    }
                }
                break;
            }
            case 16: {
                WorkDatabase database = (WorkDatabase) arg1;
                WorkManagerImpl manager = (WorkManagerImpl) arg2;
                CancelWorkRunnable.f(database, manager);
                break;
            }
            case 17: {
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) arg1, (BackDispatcher) arg2);
                break;
            }
            case 18: {
                androidx.fragment.app.g0 op = (androidx.fragment.app.g0) arg1;
                androidx.fragment.app.h signal = (androidx.fragment.app.h) arg2;
                // Logs completion only when the level-2 check passes, then hands the transition
                // signal to the operation.
                if (androidx.fragment.app.z.N(2)) {
                    java.lang.String str = "FragmentManager";
                    Log.v(str, "Transition for operation " + op + " has completed");
                }
                op.c(signal);
                break;
            }
            case 19: {
                androidx.fragment.app.h transition = (androidx.fragment.app.h) arg1;
                ViewGroup container = (ViewGroup) arg2;
                container.getClass();
                // For each entry, applies the operation's state to its fragment view within
                // container, skipping fragments with no view. getClass on container throws when it
                // is null.
                Iterator changeIterator = transition.c.iterator();
                while (changeIterator.hasNext()) {
                    OperationInfo change = (OperationInfo) changeIterator.next();
                    androidx.fragment.app.g0 operation = change.operation;
                    View fragmentView = operation.c.getView();
                    if (fragmentView == null) continue;
                    RandomFloats.applyState(operation.a, fragmentView, container);
                }
                break;
            }
            case 20: {
                EventStore store = (EventStore) arg1;
                ComponentName component = (ComponentName) arg2;
                SQLiteOpenHelper dbHelper = (FavoritesDbHelper) store.dbHelper;
                try {
                    // Records one launch of the component both in the favorite table and in
                    // store.events.
                    Event existing = store.find(component);
                    ContentValues values = new ContentValues();
                    // A first launch inserts a row with installed 1, count 1 and the current time,
                    // and mirrors it as a new Event whose id is the returned row id cast to int.
                    if (existing == null) {
                        long now = System.currentTimeMillis();
                        values.put("componentname", component.flattenToString());
                        values.put("package", component.getPackageName());
                        values.put("installed", Integer.valueOf(1));
                        values.put("count", Integer.valueOf(1));
                        values.put("lastAccess", Long.valueOf(now));
                        android.database.sqlite.SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
                        long rowId = sqliteDatabase.insert("favorite", null, values);
                        Event event = new Event(component);
                        event.id = (int) rowId;
                        event.packageName = component.getPackageName();
                        event.count = 1;
                        event.installed = 1L;
                        event.lastAccess = now;
                        ArrayList eventList = (ArrayList) store.events;
                        eventList.add(event);
                    } else {
                        // A repeat launch increments the count in memory, for example from 4 to 5.
                        // It then writes installed, the new count and the current time to the row
                        // matched by _id.
                        existing.installed = 1L;
                        int eventCount = existing.count + 1;
                        existing.count = eventCount;
                        values.put("installed", Integer.valueOf(1));
                        values.put("count", Integer.valueOf(eventCount));
                        values.put("lastAccess", Long.valueOf(System.currentTimeMillis()));
                        android.database.sqlite.SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
                        String table = "favorite";
                        java.lang.String[] whereArgs = new java.lang.String[1];
                        java.lang.StringBuilder builder = new java.lang.StringBuilder();
                        whereArgs[0] = builder.append("").append(existing.id).toString();
                        sqliteDatabase.update(table, values, "_id=?", whereArgs);
                    }
                } catch (java.lang.Exception exception) {
                    exception.printStackTrace();
                }
                SuspendBuilder.runAsync(new DispatchRunnable3(0x13, store), null);
                break;
            }
            case 21: {
                CancellableContinuation continuation = (CancellableContinuation) arg1;
                HandlerContext handler = (HandlerContext) arg2;
                HandlerContext.F(continuation, handler);
                break;
            }
            case 22: {
                IconCache cache = (IconCache) arg1;
                Context context = (Context) arg2;
                IconCache.reload(context, cache);
                break;
            }
            case 23: {
                HttpTask request = (HttpTask) arg1;
                RedirectInfo info = (RedirectInfo) arg2;
                ResponseCallbackTask callbackTask = request.callbacks;
                // The request's current URL is read when this runs and passed with the redirect
                // info. The callback then runs through callbackTask.execute under the name
                // onRedirectReceived.
                java.lang.String url = request.currentUrl;
                callbackTask.getClass();
                QueryCallback callback = new QueryCallback(callbackTask, info, url, 2);
                java.lang.String event = "onRedirectReceived";
                callbackTask.execute(callback, event);
                break;
            }
            case 24: {
                ResponseCallbackTask callbackTask = (ResponseCallbackTask) arg1;
                UrlResponseInfo response = (UrlResponseInfo) arg2;
                HttpTask request = callbackTask.request;
                // A throwing onCanceled is reported through reportCallbackError instead of
                // propagating. Termination and the decrement of the engine's active request count
                // therefore run either way.
                try {
                    callbackTask.callback.onCanceled(request, response);
                } catch (java.lang.Exception e) {
                    java.lang.String event = "onCanceled";
                    HttpTask.reportCallbackError(request, event, e);
                }
                callbackTask.onTerminated();
                request.engine.activeRequestCount.decrementAndGet();
                break;
            }
            case 25: {
                java.lang.String url = (java.lang.String) arg1;
                java.lang.Runnable runnable = (java.lang.Runnable) arg2;
                // Wraps the callback in a trace section. If it throws, the section is still ended,
                // any error from ending it is attached as suppressed, and the original error is
                // rethrown.
                java.lang.String log = "Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnUserExecutor " + url + " running callback";
                CronetLogger.beginSection(log);
                try {
                    runnable.run();
                } catch (java.lang.Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (java.lang.Throwable th) {
                        e.addSuppressed(th);
                    }
                    throw e;
                }
                Trace.endSection();
                break;
            }
            case 26: {
                LevelPlayNativeAd.d((LevelPlayNativeAd) arg1, (AdInfo) arg2);
                break;
            }
            case 27: {
                LevelPlayNativeAd.e((LevelPlayNativeAd) arg1, (IronSourceError) arg2);
                break;
            }
            case 28: {
                LiuDigtalClock clock = (LiuDigtalClock) arg1;
                ClockData[] result = (ClockData[]) arg2;
                LiuDigtalClock.applyData(clock, result);
                break;
            }
            default: {
                ClockUpdateTask task = (ClockUpdateTask) arg1;
                ClockData[] result = (ClockData[]) arg2;
                // Loads clock data into slot 0 of the given array, which acts as an output
                // parameter for whoever holds the same array.
                result[0] = ClockDataProvider.getInstance().load(LiuDigtalClock.prepareSource(task.source));
                break;
            }
        }
    }
}
