/*
 * Each kind casts target to its own type in run() and performs one short step on it: starting
 * animations, issuing loads with default request options, reading config, decoding wallpaper
 * bitmaps, closing a drawer or ticking timers. Several kinds keep themselves going. Kind 8
 * re-posts itself on the host view at the next whole minute and kind 19 every second. Kinds 22 and
 * 28 reschedule a drawable tick 16 ms ahead until progress reaches 1, and kind 27 loops over its
 * update tasks until none is active. Kind 23 goes through flushPending(), and any kind without its
 * own branch removes an icon-shape preference.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.layout.KidTimerView;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gplibs.magicsurfaceview.MagicSurfaceView;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.material.widget.FloatingActionButton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import newer.galaxya.launcher.R;

// Runs one of several small posted tasks, chosen by kind.
public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run(); a target of another type than that branch casts to makes run()
     * throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Swaps the pending value for ObservableFlow.empty while holding the flow's lock, then
     * dispatches outside the lock. A value set during dispatch lands in the fresh slot and waits
     * for a later flush.
     */
    private final void flushPending() {
        Object pending;
        synchronized (((ObservableFlow) this.target).lock) {
            pending = ((ObservableFlow) this.target).pending;
            ((ObservableFlow) this.target).pending = ObservableFlow.empty;
        }
        ((ObservableFlow) this.target).dispatch(pending);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // The surface view is paused only when its renderer has no scene.
        if (kind == 25) {
            if (((MagicSurfaceView) ((SurfacePauseTask) this.target).view).renderer.scene == null) {
                ((MagicSurfaceView) ((SurfacePauseTask) this.target).view).onPause();
                return;
            }
            return;
        } else if (kind != 26) {
            boolean leftGravity = false;
            if (kind == 27) {
                // Each pass runs, under loop.lock, every live task whose lifecycle isn't stopped
                // and whose flag is set. A task that isn't stopped keeps the loop going even if
                // its flag is clear. Cleared weak references and stopped tasks don't count.
                UpdateLoop loop = (UpdateLoop) this.target;
                while (true) {
                    SignalLatch waiter = loop.waiter;
                    ArrayList refs = loop.refs;
                    Diagnostics diagnostics = loop.lock;
                    boolean hasActive;
                    try {
                        diagnostics.acquire();
                        hasActive = false;
                        for (int i = 0; i < refs.size(); i++) {
                            UpdaterTask task = (UpdaterTask) ((WeakReference) refs.get(i)).get();
                            if (task != null) {
                                MagicUpdater lifecycle = task.lifecycle;
                                if (!lifecycle.isStopped()) {
                                    if (MagicUpdater.flag(lifecycle).get()) {
                                        task.run();
                                    }
                                    hasActive = true;
                                }
                            }
                        }
                        // With no active task, the reference list is emptied and scheduled is
                        // cleared before the loop exits.
                        if (!hasActive) {
                            refs.clear();
                        }
                    } finally {
                        diagnostics.release();
                    }
                    if (!hasActive) {
                        loop.scheduled = false;
                        return;
                    } else if (System.currentTimeMillis() - loop.lastTime > 100) {
                        waiter.await();
                        Diagnostics diagnostics2 = (Diagnostics) waiter.lock;
                        diagnostics2.acquire();
                        waiter.active = false;
                        waiter.paused = false;
                        diagnostics2.release();
                    }
                }
            } else if (kind != 28) {
                switch (kind) {
                    case 0:
                        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                        actionBarOverlayLayout.h();
                        actionBarOverlayLayout.w = actionBarOverlayLayout.d.animate().translationY(0.0f).setListener(actionBarOverlayLayout.x);
                        return;
                    // Kinds 1 to 3 each start a load on their ad object with the default request
                    // options.
                    case 1:
                        ((AdLoader) this.target).load(AdRequestOptions.DEFAULT);
                        return;
                    case 2:
                        ((AdController) this.target).load(AdRequestOptions.DEFAULT);
                        return;
                    case 3:
                        ((BannerAdHolder) this.target).ad.load(AdRequestOptions.DEFAULT);
                        return;
                    // Reads the config for this context into the static ConfigStore.value; any
                    // exception is printed and the previous value stays.
                    case 4:
                        try {
                            ConfigStore.value = ConfigStore.of((Context) this.target).data;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 5:
                        DelayedShowView delayedShowView = (DelayedShowView) this.target;
                        if (delayedShowView.showDelay > 0) {
                            SystemClock.uptimeMillis();
                        }
                        delayedShowView.setVisibility(0);
                        return;
                    case 6:
                        Carousel carousel = (Carousel) this.target;
                        carousel.p.setProgress(0.0f);
                        throw null;
                    case 7:
                        // Decodes every path into a local array first, so the renderer's lock is
                        // held only for the copy. A null, empty or missing path, or a decode
                        // failure, leaves a null slot. Only min(paths, images) entries are copied,
                        // so 3 paths into 2 image slots copies the first two. loaded is set under
                        // the same lock as the copy.
                        try {
                            Bitmap[] bitmaps = new Bitmap[((GravityWallpaperRenderer) this.target).filePaths.length];
                            int index = 0;
                            while (true) {
                                GravityWallpaperRenderer renderer = (GravityWallpaperRenderer) this.target;
                                String[] paths = renderer.filePaths;
                                if (index < paths.length) {
                                    String path = paths[index];
                                    Bitmap bitmap;
                                    if (path != null && !path.isEmpty() && new File(path).exists()) {
                                        try {
                                            bitmap = BitmapFactory.decodeFile(path);
                                        } catch (Exception decodeError) {
                                            Log.e("GravityWallpaperGL", "解码图片失败: ".concat(path), decodeError);
                                            bitmap = null;
                                        }
                                    } else {
                                        bitmap = null;
                                    }
                                    bitmaps[index] = bitmap;
                                    index++;
                                } else {
                                    synchronized (renderer.lock) {
                                        Bitmap[] images = ((GravityWallpaperRenderer) this.target).images;
                                        System.arraycopy(bitmaps, 0, images, 0, Math.min(bitmaps.length, images.length));
                                        ((GravityWallpaperRenderer) this.target).loaded = true;
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e2) {
                            Log.e("GravityWallpaperGL", "加载图片失败: ", e2);
                            return;
                        }
                    case 8:
                        // Removes queued copies of this runnable so the re-post below doesn't
                        // stack up. While the ticker is active it refreshes and then waits for the
                        // next whole minute. Calendar fields 12, 13 and 14 are MINUTE, SECOND and
                        // MILLISECOND, so at 10:15:42.300 the target is 10:16:00.000 and the delay
                        // is 17,700 ms. A non-positive delay falls back to 1000 ms, and an
                        // inactive ticker ends the chain.
                        MinuteTicker ticker = (MinuteTicker) this.target;
                        WidgetHost widgetHost = ticker.host;
                        widgetHost.getHostView().removeCallbacks(this);
                        if (ticker.active) {
                            ticker.refresh();
                            long currentTimeMillis = System.currentTimeMillis();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(currentTimeMillis);
                            calendar.add(12, 1);
                            calendar.set(13, 0);
                            calendar.set(14, 0);
                            long timeInMillis = calendar.getTimeInMillis() - currentTimeMillis;
                            if (timeInMillis <= 0) {
                                timeInMillis = 1000;
                            }
                            widgetHost.getHostView().postDelayed(this, timeInMillis);
                            return;
                        }
                        return;
                    case 9:
                        // Gravity 3 is LEFT and 5 is RIGHT. The target x is the drawer's negative
                        // width plus the offset for a left drawer, and the layout width minus the
                        // offset for a right one; a 300 px left drawer with offset 20 goes to
                        // -280. The drawer is slid there, marked hidden and the layout invalidated
                        // only when it exists, is short of that point and f() returns 0 for it.
                        // The opposite drawer is then passed to b().
                        DrawerDragCallback callback = (DrawerDragCallback) this.target;
                        DrawerLayout drawerLayout = callback.drawer;
                        int offset = callback.closer.offset;
                        int gravity = callback.gravity;
                        boolean fromLeft = gravity == 3;
                        View drawerView = fromLeft ? drawerLayout.d(3) : drawerLayout.d(5);
                        int width = fromLeft ? (drawerView != null ? -drawerView.getWidth() : 0) + offset : drawerLayout.getWidth() - offset;
                        if (drawerView != null && ((fromLeft && drawerView.getLeft() < width) || (!fromLeft && drawerView.getLeft() > width))
                                && drawerLayout.f(drawerView) == 0) {
                            DrawerLayoutParams params = (DrawerLayoutParams) drawerView.getLayoutParams();
                            callback.closer.slideViewTo(width, drawerView.getTop(), drawerView);
                            params.hidden = true;
                            drawerLayout.invalidate();
                            if (gravity == 3) {
                                leftGravity = true;
                            }
                            View otherDrawer = drawerLayout.d(leftGravity ? 5 : 3);
                            if (otherDrawer != null) {
                                drawerLayout.b(otherDrawer, true);
                            }
                            // A cancel event (action 3) is sent to every child only while q is
                            // false, and q is then set, so a later run skips this.
                            if (!drawerLayout.q) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                int childCount = drawerLayout.getChildCount();
                                for (int i6 = 0; i6 < childCount; i6++) {
                                    drawerLayout.getChildAt(i6).dispatchTouchEvent(obtain);
                                }
                                obtain.recycle();
                                drawerLayout.q = true;
                                return;
                            }
                            return;
                        }
                        return;
                    case 10:
                        // Only states 1 and 2 act, and state 1 cancels the running animator first.
                        // Both then switch to state 3 and animate from the current value down to 0
                        // over 500 ms.
                        androidx.recyclerview.widget.d scroller = (androidx.recyclerview.widget.d) this.target;
                        ValueAnimator valueAnimator = scroller.z;
                        int state = scroller.A;
                        if (state != 1) {
                            if (state != 2) {
                                return;
                            }
                        } else {
                            valueAnimator.cancel();
                        }
                        scroller.A = 3;
                        valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                        valueAnimator.setDuration(500L);
                        valueAnimator.start();
                        return;
                    case 11:
                        View view = (View) this.target;
                        ((FloatingActionButton) view).refreshState();
                        View label = (View) view.getTag(R.id.fab_label);
                        return;
                    case 12:
                        // After prepare(), nothing happens unless the anchor is enabled, isn't
                        // long-clickable and canDrag() returns true. Then the parent is told not
                        // to intercept touches, the anchor gets a cancel event (action 3) that
                        // ends its own touch handling, and dragged is set.
                        DragForwardingListener forwardingListener = (DragForwardingListener) this.target;
                        forwardingListener.prepare();
                        View anchor = forwardingListener.anchor;
                        if (!anchor.isEnabled() || anchor.isLongClickable() || !forwardingListener.canDrag()) {
                            return;
                        }
                        anchor.getParent().requestDisallowInterceptTouchEvent(true);
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        anchor.onTouchEvent(obtain2);
                        obtain2.recycle();
                        forwardingListener.dragged = true;
                        return;
                    case 13:
                        ((androidx.fragment.app.n) this.target).startPostponedEnterTransition();
                        return;
                    case 14:
                        androidx.fragment.app.i controller = (androidx.fragment.app.i) this.target;
                        if (!controller.b.isEmpty()) {
                            controller.e();
                            return;
                        }
                        return;
                    case 15:
                        // Restores the background to full alpha and starts both animators. The
                        // guide's animator set is replayed only while repeatCount is non-zero, and
                        // each replay lowers the count by one.
                        GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) this.target;
                        guideSetDefaultActivity.background.setAlpha(1.0f);
                        guideSetDefaultActivity.enterAnimator.start();
                        guideSetDefaultActivity.exitAnimator.start();
                        GuideSetDefaultView guideView = guideSetDefaultActivity.guideView;
                        if (guideView != null && guideView.repeatCount != 0) {
                            AnimatorSet animatorSet = guideView.animatorSet;
                            if (animatorSet != null) {
                                animatorSet.start();
                            }
                            guideView.repeatCount--;
                        }
                        return;
                    case 16:
                        // Builds one bitmap per app info, in the same order. Each is the icon of
                        // the first activity the package manager resolves for the info's intent,
                        // or a bitmap made from the stored icon when nothing resolves.
                        // onIconsLoaded() runs after the whole list is filled.
                        IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.target;
                        ArrayList icons = iconShapeSettingActivity.icons;
                        PackageManager packageManager = iconShapeSettingActivity.getPackageManager();
                        for (int i8 = 0; i8 < IconShapeSettingActivity.appInfos.size(); i8++) {
                            AppIconInfo info = (AppIconInfo) IconShapeSettingActivity.appInfos.get(i8);
                            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(info.intent, 0);
                            if (queryIntentActivities.size() > 0) {
                                icons.add(UnsignedUtils.drawableToBitmap(queryIntentActivities.get(0).loadIcon(packageManager), iconShapeSettingActivity.getApplicationContext()));
                            } else {
                                icons.add(Bitmap.createBitmap(info.icon));
                            }
                        }
                        iconShapeSettingActivity.onIconsLoaded();
                        return;
                    case 17:
                        // Fades the preview from alpha 1 to 0 over 300 ms. Clearing fading makes
                        // later runs do nothing until the flag is set again.
                        ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                        if (imageSelectorActivity.fading) {
                            ObjectAnimator.ofFloat(imageSelectorActivity.preview, "alpha", 1.0f, 0.0f).setDuration(300L).start();
                            imageSelectorActivity.fading = false;
                            return;
                        }
                        return;
                    case 18:
                        // Moves the pending connection into the current slot and clears the
                        // pending one before posting the HeadersTask under the name
                        // "fireOpenConnection".
                        HttpTask httpTask = (HttpTask) this.target;
                        httpTask.connection = httpTask.pendingConnection;
                        httpTask.pendingConnection = null;
                        httpTask.post(new HeadersTask(httpTask, new Callback2(12, httpTask), 1), "fireOpenConnection");
                        return;
                    case 19:
                        // Re-posts itself on the activity's handler before doing the work, so it
                        // keeps ticking once a second. The timer view is updated only when it
                        // exists and pendingTime is non-zero. pendingTime drops by 1000 per run,
                        // so 5000 is shown now and 4000 a second later.
                        KidZoneActivity kidZoneActivity = (KidZoneActivity) this.target;
                        kidZoneActivity.handler.postDelayed(this, 1000L);
                        KidTimerView kidTimerView = kidZoneActivity.timerView;
                        if (kidTimerView != null && KidZoneActivity.pendingTime != 0) {
                            kidTimerView.setTimes(KidZoneActivity.pendingTime);
                        }
                        KidZoneActivity.pendingTime -= 1000;
                        return;
                    case 20:
                        ((KidZoneMonitor) this.target).service.waiting = false;
                        return;
                    case 21:
                        ((PatternResetTask) this.target).view.clearPattern();
                        return;
                    case 22:
                        // Progress is elapsed time over duration, capped at 1; with duration 400
                        // and 100 ms elapsed it is 0.25, which goes through the interpolator
                        // before apply(). At 1 the exact value 1 is applied and running is
                        // cleared, so no further tick is scheduled. Otherwise the tick is
                        // rescheduled 16 ms ahead.
                        LevelAnimDrawable levelDrawable = (LevelAnimDrawable) this.target;
                        float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - levelDrawable.startTime)) / levelDrawable.duration);
                        int level = levelDrawable.level;
                        if (min == 1.0f) {
                            levelDrawable.apply(1.0f, level);
                            levelDrawable.running = false;
                        } else {
                            levelDrawable.apply(levelDrawable.interpolator.getInterpolation(min), level);
                        }
                        if (levelDrawable.running) {
                            levelDrawable.scheduleSelf(levelDrawable.tick, SystemClock.uptimeMillis() + 16);
                            return;
                        }
                        return;
                    case 23:
                        flushPending();
                        return;
                    case 24:
                        // Posts a DeferredTask2 holding the view, a handle and a latch to the main
                        // looper, then blocks in latch.await(). Afterwards the bitmap in the
                        // handle is stored on the step and in the holder's content, and the step
                        // is marked ready and no longer loading.
                        TaskStep taskStep = (TaskStep) this.target;
                        View source = taskStep.view;
                        SignalLatch latch = new SignalLatch();
                        SourceHandle sourceHandle = new SourceHandle();
                        new Handler(Looper.getMainLooper()).post(new DeferredTask2(source, sourceHandle, latch));
                        latch.await();
                        taskStep.bitmap = (Bitmap) sourceHandle.value;
                        ((BitmapHolder) taskStep.holder.content).bitmap = (Bitmap) sourceHandle.value;
                        taskStep.ready = true;
                        taskStep.loading = false;
                        return;
                    default:
                        ((SharedPreferences.Editor) this.target).remove("pref_override_icon_shape").commit();
                        return;
                }
            } else {
                // Uses the same timing rule as kind 22 but with no interpolator. Progress reaches
                // 1 once the elapsed time meets the duration, which clears running. The drawable
                // is invalidated on every run, including the last one.
                TimedAnimDrawable drawable = (TimedAnimDrawable) this.target;
                drawable.progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / drawable.duration);
                if (drawable.progress == 1.0f) {
                    drawable.running = false;
                }
                if (drawable.running) {
                    drawable.scheduleSelf(drawable.tick, SystemClock.uptimeMillis() + 16);
                }
                drawable.invalidateSelf();
            }
        } else {
            // Calls onStop() on every non-null listener the updater returns.
            for (UpdateListener listener : (ArrayList<UpdateListener>) MagicUpdater.listeners((MagicUpdater) this.target)) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }
}
