/*
 * Packs many small deferred actions into one Runnable. The constructor stores a case number and a
 * target object, and run() switches on that number, casts the target and performs one action. The
 * actions include ad close cleanup, banner state updates, view updates, reloading favorites from a
 * database, draining a serial task queue and rotating widget images. The kind of work is fixed at
 * construction, so the caller must pair each number with a target of the type its case casts to; a
 * mismatch fails with ClassCastException only when run() executes. Numbers with no case of their
 * own fall to the default branch, which treats the target as a LevelPlayNativeAd.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.LegacyPlayerControlView;

import com.lanneto.launcher.BaseContainerView;
import com.lanneto.launcher.IconCache;
import com.lanneto.launcher.LauncherAppWidgetHost;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.allapps.AllAppsTransitionController;
import com.lanneto.launcher.guidepage.GuideEnableNotificationAccessActivity;
import com.lanneto.launcher.util.AppUtil$showPremiumDialog$1$run$1;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.midelor.launcherguide.BringToFrontActivity;

import java.util.Objects;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Picks the branch in run(); 0 to 28 have their own cases and any other value takes the
     * default branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; its required type depends on type, for example a
     * SerialExecutor for 25 or an EventStore for 19.
     */
    public final Object target;

    public DispatchRunnable3(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    // Runs queued tasks one after another; on failure, hands the rest back to the executor.
    private final void drainQueue() {
        // Used by case 25, so the target must be a SerialExecutor; its tasks deque doubles as the
        // lock that guards the running flag.
        SerialExecutor serialExecutor = (SerialExecutor) this.target;
        Runnable poll;
        synchronized (serialExecutor.tasks) {
            // Another drain already owns the queue, so returning here keeps queued tasks running
            // strictly one at a time.
            if (serialExecutor.running) {
                return;
            }
            poll = (Runnable) serialExecutor.tasks.pollFirst();
            // The poll and the running update happen in one locked step, so a concurrent drain
            // sees running before this task starts; an empty queue leaves running false and the
            // loop below never runs.
            serialExecutor.running = poll != null;
        }
        while (poll != null) {
            try {
                poll.run();
            } catch (Throwable th) {
                // When a task throws, running is cleared and drainTask is resubmitted so later
                // queued tasks still get run; a rejected resubmission is ignored, and the original
                // error is then rethrown to this thread.
                synchronized (serialExecutor.tasks) {
                    serialExecutor.running = false;
                    try {
                        serialExecutor.executor.execute(serialExecutor.drainTask);
                    } catch (RejectedExecutionException unused) {
                    }
                }
                throw th;
            }
            ArrayDeque tasks;
            tasks = serialExecutor.tasks;
            // Each next task is taken under the lock; once the deque is empty running drops to
            // false and the loop ends, so a later drain can pass the running check.
            synchronized (tasks) {
                poll = (Runnable) serialExecutor.tasks.pollFirst();
                serialExecutor.running = poll != null;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Marks a filled banner: records the fill event, sets state to "suc" and stamps
                // loadedTime with the current wall clock time in milliseconds.
                BannerHolder filledHolder = (BannerHolder) this.target;
                Analytics.track(Analytics.COMPANION, "daily_req_ad_filled");
                filledHolder.state = "suc";
                filledHolder.toString();
                int logLevel = LogConfig.level;
                filledHolder.loadedTime = System.currentTimeMillis();
                if (TextUtils.equals(filledHolder.scene, "setting") || TextUtils.equals(filledHolder.scene, "edit_mode")) {
                    System.currentTimeMillis();
                    return;
                }
                return;
            case 1:
                AdController registeredController = (AdController) this.target;
                // Registers the controller with the shared registry held by
                // LifecycleObserverState.INSTANCE.
                LifecycleObserverState.INSTANCE.registry.register(registeredController);
                return;
            case 2:
                AdCloseCallback closeCallback = (AdCloseCallback) this.target;
                // Close handling for the primary ad. It clears the ad's event callback and drops
                // the reference, calls and then clears the close listener, and resets the
                // interstitial flag for interstitial ads.
                AdController adController = closeCallback.controller;
                Objects.toString(adController.closeListener);
                ads_mobile_sdk.cf1 primaryAd = adController.primaryAd;
                if (primaryAd != null) {
                    primaryAd.setAdEventCallback(null);
                    adController.primaryAd = null;
                }
                AppUtil$showPremiumDialog$1$run$1 closeListener = adController.closeListener;
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
                if (TextUtils.equals("interstitial", adController.adType)) {
                    // interstitialShowing is static, so clearing it here affects every
                    // AdController, not only this one.
                    AdController.interstitialShowing = false;
                }
                // Clearing the listener after calling it means a later close run on this
                // controller finds null and does not call it again.
                adController.closeListener = null;
                // Only app_open and reward_interstitial ads post a DelayedAdRunnable (kind 1) 2000
                // ms later; every other adType finishes here.
                if (TextUtils.equals(adController.adType, "app_open") || TextUtils.equals(adController.adType, "reward_interstitial")) {
                    Analytics.instance(Analytics.COMPANION).getClass();
                    Analytics.HANDLER.postDelayed(new DelayedAdRunnable(1, closeCallback), 2000L);
                    return;
                }
                return;
            case 3:
                // After a banner is shown it goes back to state "none" with requestTime -1, and
                // the show event is recorded.
                BannerHolder shownHolder = ((AdShowCallback) this.target).holder;
                Objects.toString(shownHolder.callback);
                shownHolder.state = "none";
                shownHolder.requestTime = -1;
                Analytics.track(Analytics.COMPANION, "daily_show_ad");
                return;
            case 4:
                NativeAdLoaded loadedCallback = (NativeAdLoaded) this.target;
                // Same close sequence as case 2, but it works on the controller's secondaryAd and
                // posts DelayedAdRunnable kind 2 for the delayed follow up.
                AdController adController2 = loadedCallback.controller;
                Objects.toString(adController2.closeListener);
                ads_mobile_sdk.ft2 secondaryAd = adController2.secondaryAd;
                if (secondaryAd != null) {
                    secondaryAd.setAdEventCallback(null);
                    adController2.secondaryAd = null;
                }
                AppUtil$showPremiumDialog$1$run$1 closeListener2 = adController2.closeListener;
                if (closeListener2 != null) {
                    closeListener2.onAdClosed();
                }
                if (TextUtils.equals("interstitial", adController2.adType)) {
                    AdController.interstitialShowing = false;
                }
                adController2.closeListener = null;
                if (TextUtils.equals(adController2.adType, "app_open") || TextUtils.equals(adController2.adType, "reward_interstitial")) {
                    Analytics.instance(Analytics.COMPANION).getClass();
                    Analytics.HANDLER.postDelayed(new DelayedAdRunnable(2, loadedCallback), 2000L);
                    return;
                }
                return;
            case 5:
                RewardedAd rewardCallback = (RewardedAd) this.target;
                // Rewarded close clears rewardAd and the listener. Unlike cases 2 and 4, it leaves
                // the interstitial flag untouched and always posts the 2000 ms follow up (kind 3),
                // whatever adType is.
                AdController adController3 = rewardCallback.controller;
                Objects.toString(adController3.closeListener);
                ads_mobile_sdk.ug rewardAd = adController3.rewardAd;
                if (rewardAd != null) {
                    rewardAd.setAdEventCallback(null);
                    adController3.rewardAd = null;
                }
                AppUtil$showPremiumDialog$1$run$1 closeListener3 = adController3.closeListener;
                if (closeListener3 != null) {
                    closeListener3.onAdClosed();
                }
                adController3.closeListener = null;
                Analytics.instance(Analytics.COMPANION).getClass();
                Analytics.HANDLER.postDelayed(new DelayedAdRunnable(3, rewardCallback), 2000L);
                return;
            case 6:
                Objects.toString((AdRecord) this.target);
                int logLevel2 = LogConfig.level;
                return;
            case 7:
                AllAppsTransitionController.bindSearchHandlers((AllAppsTransitionController) this.target);
                return;
            case 8:
                // Delivers a held hover event. The pending flag is cleared first, then
                // lastHoverEvent is dispatched only if its masked action is 10
                // (ACTION_HOVER_EXIT); any other action reports an illegal state instead.
                ComposeHostView hostView = (ComposeHostView) this.target;
                hostView.hoverExitPending = false;
                MotionEvent event = hostView.lastHoverEvent;
                // getClass() throws NullPointerException here if no hover event was stored, before
                // the action check.
                event.getClass();
                if (event.getActionMasked() == 10) {
                    hostView.dispatchHoverEvent(event);
                    return;
                } else {
                    Assertions.illegalState("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            case 9:
                BaseContainerView.applyPendingLayout((BaseContainerView) this.target);
                return;
            case 10:
                ((BringToFrontActivity) this.target).finish();
                return;
            case 11:
                ((SearchBar2) this.target).setExpanded(true);
                return;
            case 12:
                // Runs a one-shot action and then clears it; if the action throws, the field keeps
                // its value.
                PendingAction pendingAction = (PendingAction) this.target;
                Runnable runnable = pendingAction.action;
                if (runnable != null) {
                    runnable.run();
                    pendingAction.action = null;
                    return;
                }
                return;
            case 13:
                // Runs the activity's back handling but swallows two failures, matched by their
                // exact messages: acting after onSaveInstanceState, and a null fragment host
                // handler. Any other exception of either type is rethrown.
                ComponentActivity activity = (ComponentActivity) this.target;
                try {
                    ComponentActivity.access$onBackPressed$s1027565324(activity);
                    return;
                } catch (IllegalStateException e) {
                    if (ObjectUtils.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    if (ObjectUtils.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
            case 14:
                ComposeWidgetView composeWidgetView = (ComposeWidgetView) this.target;
                // Invokes the pending render-ready callback if one is set, then clears the field
                // so a later run finds null.
                KotlinTypeMarkerA renderReadyCallback = composeWidgetView.pendingRenderReadyCallback;
                if (renderReadyCallback != null) {
                    renderReadyCallback.invoke();
                }
                composeWidgetView.pendingRenderReadyCallback = null;
                return;
            case 15:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.target;
                int constant = ContentLoadingProgressBar.c;
                System.currentTimeMillis();
                // Visibility 0 is View.VISIBLE, so this shows the progress bar.
                contentLoadingProgressBar.setVisibility(0);
                return;
            case 16:
                // Invokes the holder's callback if one is set; unlike case 14, the callback is
                // left in place afterwards.
                KotlinTypeMarkerA listener = (KotlinTypeMarkerA) ((ChannelStateHolder) this.target).callback;
                if (listener != null) {
                    listener.invoke();
                    return;
                }
                return;
            case 17:
                androidx.fragment.app.h effectsController = (androidx.fragment.app.h) this.target;
                // Level 2 is Log.VERBOSE, which matches the Log.v call below.
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                // Tells each operation in the controller's list, in list order, that the
                // transition finished.
                Iterator it = effectsController.c.iterator();
                while (it.hasNext()) {
                    ((OperationEffect) it.next()).operation.onComplete(effectsController);
                }
                return;
            case 18:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int i = DefaultTimeBar.M;
                defaultTimeBar.d(false);
                return;
            case 19:
                // Reloads favorites in three steps: it queries the favorite table outside the
                // lock, clears and refills the in-memory list under that list's lock, then
                // notifies listeners.
                EventStore store = (EventStore) this.target;
                Cursor cursor = null;
                try {
                    // A failed query is only printed and cursor stays null, so the list is cleared
                    // and left empty while listeners are still notified.
                    cursor = ((FavoritesDbHelper) store.dbHelper).getReadableDatabase().query("favorite", null, null, null, null, null, null);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                synchronized ((ArrayList) store.favorites) {
                    ((ArrayList) store.favorites).clear();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            int columnIndex = cursor.getColumnIndex("_id");
                            int columnIndex2 = cursor.getColumnIndex("componentname");
                            int columnIndex3 = cursor.getColumnIndex("package");
                            int columnIndex4 = cursor.getColumnIndex("installed");
                            int columnIndex5 = cursor.getColumnIndex("count");
                            int columnIndex6 = cursor.getColumnIndex("lastAccess");
                            String string = cursor.getString(columnIndex2);
                            // Rows whose componentname string does not parse into a ComponentName
                            // are skipped rather than added.
                            ComponentName unflattenFromString = ComponentName.unflattenFromString(string);
                            if (unflattenFromString != null) {
                                FavoriteEntry entry = new FavoriteEntry(unflattenFromString);
                                entry.id = cursor.getInt(columnIndex);
                                entry.component = ComponentName.unflattenFromString(string);
                                entry.packageName = cursor.getString(columnIndex3);
                                entry.count = cursor.getInt(columnIndex5);
                                entry.installed = cursor.getLong(columnIndex4);
                                entry.lastAccess = cursor.getLong(columnIndex6);
                                ((ArrayList) store.favorites).add(entry);
                            }
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed while the lock is still held, and any error from
                    // closing is ignored.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception unused2) {
                        }
                    }
                }
                // Listeners are notified after the lock is released. Each listener is cast to
                // AllAppsContainerView and gets both a recent-change and an install-change
                // callback.
                Iterator it2 = ((ArrayList) store.listeners).iterator();
                while (it2.hasNext()) {
                    AllAppsContainerView allAppsContainerView = (AllAppsContainerView) ((RecentChangeListener) it2.next());
                    allAppsContainerView.onRecentChange();
                    allAppsContainerView.onAppInstallChange();
                }
                return;
            case 20:
                GuideEnableNotificationAccessActivity.showCenterView((GuideEnableNotificationAccessActivity) this.target);
                return;
            case 21:
                IconCache.flushPending((IconCache) this.target);
                return;
            case 22:
                PendingCounter counter = (PendingCounter) this.target;
                // Adds one to the shared counter each time this action runs.
                counter.count++;
                return;
            case 23:
                CallbackTask task = (CallbackTask) this.target;
                // Wraps the callback in a trace section. endSection runs on both paths, and if
                // ending the section fails after the callback failed, that error is attached as
                // suppressed to the callback's error.
                CronetLogger.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    task.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 24:
                ReadCallbackHolder readCallbackHolder = (ReadCallbackHolder) this.target;
                // Delivers the built result to the request's callback; any RuntimeException from
                // building or delivering the result is dropped without notice.
                try {
                    ReadState readState = readCallbackHolder.state;
                    readState.callback.onResult(readState.request, readCallbackHolder.buildResult());
                    return;
                } catch (RuntimeException unused3) {
                    return;
                }
            case 25:
                drainQueue();
                return;
            case 26:
                // Starts the widget host's listening through its static helper.
                LauncherAppWidgetHost.startListeningDeferred((LauncherAppWidgetHost) this.target);
                return;
            case 27:
                ((LegacyPlayerControlView) this.target).a();
                return;
            case 28:
                // When enabled, rotates the image of each pending slot and then posts refreshTask
                // on the host view after intervalMillis. When disabled, nothing is loaded and no
                // refresh is posted from here.
                WidgetRefreshScheduler scheduler = (WidgetRefreshScheduler) this.target;
                if (scheduler.enabled) {
                    for (RotatingImageSlot job : (ArrayList<RotatingImageSlot>) scheduler.pending) {
                        List list = job.urls;
                        // Slots with zero or one url keep their current image.
                        if (list.size() > 1) {
                            List urls = list;
                            Collection indices = list;
                            // Starts at 1, but each branch below overwrites it with a draw before
                            // it is used.
                            int nextIndex = 1;
                            // With three or more urls, never pick the one currently shown.
                            if (indices.size() >= 3) {
                                // Rejection sampling: it draws from 0 to size-1 until the draw
                                // differs from currentIndex. For example, with 3 urls and
                                // currentIndex 1, draws of 1 are retried and the first 0 or 2 is
                                // kept.
                                while (true) {
                                    Collection currentIndices = indices;
                                    IntSpan range = new IntSpan(0, currentIndices.size() - 1, 1);
                                    RandomSource random = Randoms.DEFAULT;
                                    try {
                                        int candidate = KotlinUtils.randomIn(range);
                                        if (candidate != job.currentIndex) {
                                            nextIndex = candidate;
                                            break;
                                        }
                                        indices = currentIndices;
                                    } catch (IllegalArgumentException e4) {
                                        ExceptionUtils.illegalArgument(e4.getMessage());
                                        return;
                                    }
                                }
                            } else {
                                // With exactly two urls the draw is over 0 and 1 and may repeat
                                // the current index.
                                Collection twoIndices = indices;
                                IntSpan range2 = new IntSpan(0, twoIndices.size() - 1, 1);
                                RandomSource random2 = Randoms.DEFAULT;
                                try {
                                    nextIndex = KotlinUtils.randomIn(range2);
                                } catch (IllegalArgumentException e5) {
                                    ExceptionUtils.illegalArgument(e5.getMessage());
                                    return;
                                }
                            }
                            job.currentIndex = nextIndex;
                            LauncherLog.INSTANCE.withTag("ComposeWidgetView");
                            Objects.toString(urls.get(job.currentIndex));
                            urls.toString();
                            TaggedWrapper.logError();
                            // Loads the newly chosen url into the slot's target at the slot's
                            // stored width and height.
                            job.loader.load((String) urls.get(job.currentIndex), job.target, job.width, job.height);
                        }
                    }
                    scheduler.widgetView.getHostView().postDelayed(scheduler.refreshTask, scheduler.intervalMillis);
                    return;
                }
                return;
            // Every type value without its own case above lands here.
            default:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
        }
    }
}
