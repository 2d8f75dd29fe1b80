/*
 * Packs many unrelated deferred tasks into one Runnable. The constructor stores an integer kind
 * and a target object, and run() switches on kind, casts target to the type that branch needs and
 * performs one action on it. The branches range from small UI updates, such as stopping an icon
 * animation or refreshing an adapter, through edge auto-scrolling and periodic reposting, to
 * background work that copies theme wallpapers to files or re-encodes a video. Several branches
 * repost this same instance on a view or handler, so one object can keep running across frames or
 * minutes. Kind 24 delegates to a private helper that runs pending data bindings.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.slice.widget.SliceView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;
import com.tortadex.picmotion.PicMotionActivity;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;
import com.videoclip.VideoClipActivity;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.views.SVGImageView;

import java.util.Objects;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

/**
 * Holds no state beyond its two final fields, so the same instance can be posted again and again;
 * branches 1 and 18 do exactly that by reposting this.
 */
public final class DeferredActionRunner implements Runnable {

    /**
     * Selects the branch of run(). Values 0 to 28 each have their own case, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Cast inside run() to the type the kind's branch expects, so a kind paired with the wrong
     * target type fails with ClassCastException only when run executes.
     */
    public final Object target;

    public DeferredActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for kind 24. Under a lock on this runner it calls access$202 on the binding, then calls
     * the static _access$300, and then either executes pending bindings at once or, when the root
     * view is detached, registers the reattach listener and returns.
     */
    private final void bindWhenAttached() {
        synchronized (this) {
            ViewDataBinding.access$202((ViewDataBinding) this.target);
        }
        ViewDataBinding._access$300();
        // Removing the listener before adding it keeps it registered once even when this runs
        // several times while detached; the bindings are not executed on that path.
        if (!((ViewDataBinding) this.target).mRoot.isAttachedToWindow()) {
            ((ViewDataBinding) this.target).mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
            ((ViewDataBinding) this.target).mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
            return;
        }
        ((ViewDataBinding) this.target).executePendingBindings();
    }

    @Override
    public final void run() {
        int action = this.kind;
        // scrollX and badgeEnabled are declared once for the whole switch; only case 1 changes
        // scrollX and only case 11 changes badgeEnabled.
        int scrollX = 0;
        boolean badgeEnabled = true;
        switch (action) {
            case 0:
                ImageSelectorHolder imageSelectorHolder = (ImageSelectorHolder) this.target;
                ImageSelectorActivity imageSelectorActivity = imageSelectorHolder.activity;
                ArrayList mediaList = imageSelectorActivity.selectedMedia;
                // Acts only on a non-null, non-empty selection: the activity is prepared and then
                // the first selected item is loaded. Otherwise nothing happens.
                if (mediaList != null && !mediaList.isEmpty()) {
                    ImageSelectorActivity.prepare(imageSelectorHolder.activity);
                    imageSelectorHolder.activity.loadMedia((MediaItem) imageSelectorHolder.activity.selectedMedia.get(0));
                    return;
                }
                return;
            case 1:
                androidx.recyclerview.widget.h helper = (androidx.recyclerview.widget.h) this.target;
                int scrollY = 0;
                // Works only while c is set. Each pass measures how far c's item view lies beyond
                // r's padded edges and scrolls r by an interpolated amount.
                if (helper.c != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = helper.B;
                    // B holds the time stored below when scrolling began, and Long.MIN_VALUE means
                    // no scroll is in progress, so elapsed is 0 on the first pass.
                    if (elapsed == Long.MIN_VALUE) {
                        elapsed = 0;
                    } else {
                        elapsed = currentTimeMillis - elapsed;
                    }
                    androidx.recyclerview.widget.p layoutManager = helper.r.getLayoutManager();
                    // A is allocated once and then reused for the decoration insets on every pass.
                    if (helper.A == null) {
                        helper.A = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(helper.c.itemView, helper.A);
                    if (layoutManager.canScrollHorizontally()) {
                        int left = (int) (helper.j + helper.h);
                        // Example: j of 10 and h of -20 give left -10; with A.left 0 and a left
                        // padding of 16 the overshoot is -26, so a leftward move scrolls by -26.
                        int paddingLeft = (left - helper.A.left) - helper.r.getPaddingLeft();
                        float dx = helper.h;
                        if (dx < 0.0f && paddingLeft < 0) {
                            scrollX = paddingLeft;
                        } else if (dx > 0.0f) {
                            // Example: an item width of 200 at left 400, A.right 0, r width 600
                            // and right padding 16 give 616 - 584 = 16 pixels past the right edge,
                            // so scrollX becomes 16.
                            int overRight = ((helper.c.itemView.getWidth() + left) + helper.A.right) - (helper.r.getWidth() - helper.r.getPaddingRight());
                            if (overRight > 0) {
                                scrollX = overRight;
                            }
                        }
                    }
                    // The vertical check mirrors the horizontal one, using k, i, A.top, A.bottom
                    // and the top and bottom padding.
                    if (layoutManager.canScrollVertically()) {
                        int top = (int) (helper.k + helper.i);
                        int paddingTop = (top - helper.A.top) - helper.r.getPaddingTop();
                        float dy = helper.i;
                        if (dy < 0.0f && paddingTop < 0) {
                            scrollY = paddingTop;
                        } else if (dy > 0.0f) {
                            int overBottom = ((helper.c.itemView.getHeight() + top) + helper.A.bottom) - (helper.r.getHeight() - helper.r.getPaddingBottom());
                            if (overBottom > 0) {
                                scrollY = overBottom;
                            }
                        }
                    }
                    // The raw overshoot is replaced by what interpolateOutOfBoundsScroll returns
                    // from the item size, the overshoot and the elapsed time; a zero overshoot
                    // skips the call.
                    if (scrollX != 0) {
                        int itemWidth = helper.c.itemView.getWidth();
                        helper.r.getWidth();
                        scrollX = helper.m.interpolateOutOfBoundsScroll(helper.r, itemWidth, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        int itemHeight = helper.c.itemView.getHeight();
                        helper.r.getHeight();
                        scrollY = helper.m.interpolateOutOfBoundsScroll(helper.r, itemHeight, scrollY, elapsed);
                    }
                    // When neither axis needs scrolling, the start time is reset so the next
                    // overshoot begins again from an elapsed time of 0.
                    if (scrollX == 0 && scrollY == 0) {
                        helper.B = Long.MIN_VALUE;
                        return;
                    }
                    // The start time is recorded only on the first scrolling pass, so elapsed
                    // keeps growing across reposts.
                    if (helper.B == Long.MIN_VALUE) {
                        helper.B = currentTimeMillis;
                    }
                    helper.r.scrollBy(scrollX, scrollY);
                    androidx.recyclerview.widget.v selected = helper.c;
                    if (selected != null) {
                        helper.k(selected);
                    }
                    helper.r.removeCallbacks(helper.s);
                    View view = helper.r;
                    WeakHashMap viewTags = ViewTagStore.tags;
                    // Pending s callbacks are removed from r, then this runner reposts itself for
                    // the next animation frame, so scrolling continues frame by frame until both
                    // amounts are zero.
                    view.postOnAnimation(this);
                    return;
                }
                return;
            case 2:
                // Names the current thread and sets the default priority 0 before running the
                // wrapped Runnable, so the work inside runs under that name and priority.
                Thread.currentThread().setName("JavaCronetEngine");
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 3:
                ViewGroup viewGroup = ((ListFragment) this.target).d;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 4:
                Drawable drawable = ((SVGImageView) ((LiuDigtalClock7) this.target).weatherIconIv).getDrawable();
                // A drawable that is null or not Animatable fails the instanceof test and is left
                // running as is.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                    return;
                }
                return;
            case 5:
                LiveWallpaperRenderer liveWallpaperRenderer = (LiveWallpaperRenderer) this.target;
                // Adding the base to 0.0f resets the current offset to baseX and baseY, and
                // requestRender asks the view for a new frame at that position.
                liveWallpaperRenderer.currentX = 0.0f + liveWallpaperRenderer.baseX;
                liveWallpaperRenderer.currentY = 0.0f + liveWallpaperRenderer.baseY;
                liveWallpaperRenderer.view.requestRender();
                return;
            case 6:
                // A pending result with a non-null value goes to each listener, and a null value
                // sends the result's error through dispatchError instead. With no pending result
                // nothing happens.
                if (((ResultDispatcher) this.target).pendingResult != null) {
                    ResultHolder result = ((ResultDispatcher) this.target).pendingResult;
                    Object value = result.value;
                    ResultDispatcher resultDispatcher = ((ResultDispatcher) this.target);
                    if (value != null) {
                        synchronized (resultDispatcher) {
                            LinkedHashSet listeners = resultDispatcher.listeners;
                            // Iterating a copy lets a listener change the set during onResult
                            // without a ConcurrentModificationException; the lock is reentrant, so
                            // such a change on this thread does not block.
                            ArrayList listenersCopy = new ArrayList(listeners);
                            Iterator listenerIterator = listenersCopy.iterator();
                            while (listenerIterator.hasNext()) {
                                ((ResultListener) ((ResultListener) listenerIterator.next())).onResult(value);
                            }
                        }
                        return;
                    }
                    ResultDispatcher.dispatchError(resultDispatcher, result.error);
                    return;
                }
                return;
            case 7:
                TaskRunner taskRunner = (TaskRunner) this.target;
                // The running flag stops re-entry. After a successful pass it stays true, so later
                // runs return early, while a failing step resets it so the next run retries all
                // steps from the first.
                if (taskRunner.checkFinished() || taskRunner.running) {
                    return;
                }
                taskRunner.running = true;
                try {
                    Iterator stepIterator = taskRunner.steps.iterator();
                    while (stepIterator.hasNext()) {
                        ((TaskStep) stepIterator.next()).execute();
                    }
                    // complete and then cleanUp run only after every step has finished without
                    // throwing; an exception skips both.
                    taskRunner.complete();
                    taskRunner.cleanUp();
                } catch (Exception e) {
                    e.printStackTrace();
                    taskRunner.running = false;
                }
                taskRunner.checkFinished();
                return;
            case 8:
                MineWallpaperView mineWallpaperView = (MineWallpaperView) this.target;
                Context mContext = mineWallpaperView.context;
                ArrayList wallpaperList = mineWallpaperView.wallpapers;
                // Reuses the existing list after clearing it, or creates one, so entries from an
                // earlier run are not carried into this one.
                if (wallpaperList != null) {
                    wallpaperList.clear();
                } else {
                    mineWallpaperView.wallpapers = new ArrayList();
                }
                try {
                    // Each of five theme intent queries is handed to addResolvedPackages in turn.
                    // Any exception or OutOfMemoryError silently ends the remaining queries, and
                    // the loop below still processes the list as it stands.
                    PackageManager packageManager = mContext.getPackageManager();
                    Intent intent = new Intent("com.gau.go.launcherex.theme");
                    Intent wallpaperIntent = new Intent("org.adw.launcher.THEMES");
                    Intent homeIntent = new Intent("com.oplus.launcher.themes");
                    Intent pixelIntent = new Intent("android.intent.action.MAIN");
                    pixelIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    Intent potatoIntent = new Intent("android.intent.action.MAIN");
                    potatoIntent.addCategory("com.anddoes.launcher.THEME");

                    mineWallpaperView.addResolvedPackages(packageManager, packageManager.queryIntentActivities(intent, 0));
                    mineWallpaperView.addResolvedPackages(packageManager, packageManager.queryIntentActivities(wallpaperIntent, 0));
                    mineWallpaperView.addResolvedPackages(packageManager, packageManager.queryIntentActivities(homeIntent, 0));
                    mineWallpaperView.addResolvedPackages(packageManager, packageManager.queryIntentActivities(pixelIntent, 0));
                    mineWallpaperView.addResolvedPackages(packageManager, packageManager.queryIntentActivities(potatoIntent, 0));
                } catch (Exception | OutOfMemoryError ignored) {
                }
                // Copy each theme's wallpaper drawable to the theme's wallpaper file
                Iterator themeIterator = mineWallpaperView.wallpapers.iterator();
                while (themeIterator.hasNext()) {
                    ThemeInfo themeInfo = (ThemeInfo) themeIterator.next();
                    InputStream inputStream = null;
                    BufferedOutputStream bos = null;
                    FileOutputStream fos = null;

                    try {
                        // Resources come from a package context for the theme's own package; a
                        // theme whose context or resources fail is printed and skipped.
                        Context mPkgCtx = mContext.createPackageContext(themeInfo.packageName, 2);
                        Resources mPkgRes = mPkgCtx.getResources();

                        // A theme names its wallpaper indirectly: the string resource
                        // theme_wallpaper holds the drawable's name. Either lookup returning 0
                        // skips the theme through continue, which still runs the finally block.
                        int resId = mPkgRes
                                .getIdentifier("theme_wallpaper", "string", themeInfo.packageName);
                        if (resId <= 0) continue;

                        Object wallpaperName = mPkgRes.getString(resId);
                        int id = mPkgRes.getIdentifier(wallpaperName.toString(), "drawable",
                                themeInfo.packageName);
                        if (id <= 0) continue;

                        inputStream = mPkgRes.openRawResource(id);

                        // The file at wallpaperPath is created or truncated before any byte is
                        // copied.
                        fos = new FileOutputStream(new File(themeInfo.wallpaperPath));
                        bos = new BufferedOutputStream(fos);

                        // The first loop copies one byte per read while at least 1024 bytes are
                        // reported available, and the second reads to the end of the stream, so
                        // together they copy the whole resource byte by byte through bos.
                        while (inputStream.available() >= 1024) {
                            bos.write(inputStream.read());
                        }

                        int read = inputStream.read();
                        while (read != -1) {
                            bos.write(read);
                            read = inputStream.read();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // bos is closed before fos so that its buffered bytes are flushed into fos
                        // while fos is still open.
                        IoUtils.closeInput(inputStream);
                        IoUtils.closeOutput(bos);
                        IoUtils.closeOutput(fos);
                    }
                }
                return;
            case 9:
                ViewGroup scrollingGroup = (ViewGroup) this.target;
                scrollingGroup.setNestedScrollingEnabled(true);
                return;
            case 10:
                // The encoder is built before the input is checked, and its progress listener, a
                // TypedHolder of kind 13 wrapping this runner, is set before encode is called
                // below.
                VideoEncoder videoEncoder = new VideoEncoder();
                videoEncoder.progressListener = new TypedHolder(13, this);

                FrameExtractor frameExtractor = (FrameExtractor) this.target;
                String inputPath = frameExtractor.inputPath;
                String outputPath = frameExtractor.outputPath;
                File outputVideo = new File(outputPath);
                // Any earlier output file is deleted, so the encoder starts from an empty path.
                if (outputVideo.exists()) {
                    outputVideo.delete();
                }

                File sourceFile = new File(inputPath);
                InputStream stream = null;
                try {
                    // If the path cannot be opened, the content Uri is tried instead; the error is
                    // reported and the method returns when that also fails or no Uri is set.
                    stream = new FileInputStream(sourceFile);
                } catch (FileNotFoundException notFound) {
                    Uri sourceUri = frameExtractor.sourceUri;
                    if (sourceUri != null) {
                        try {
                            stream = (FileInputStream) frameExtractor.contentResolver.openInputStream(sourceUri);
                        } catch (FileNotFoundException uriNotFound) {
                            uriNotFound.printStackTrace();
                            // Both failure exits hand the callback the path's
                            // FileNotFoundException, not the Uri's, and shut the executor down
                            // before returning.
                            TaggedWrapper wrapper = frameExtractor.callback;
                            if (wrapper != null) {
                                wrapper.onError(notFound);
                            }
                            frameExtractor.executor.shutdown();
                            return;
                        }
                    }
                    notFound.printStackTrace();
                    if (stream == null) {
                        TaggedWrapper wrapper = frameExtractor.callback;
                        if (wrapper != null) {
                            wrapper.onError(notFound);
                        }
                        frameExtractor.executor.shutdown();
                        return;
                    }
                }
                try {
                    // encode reads through this stream's file descriptor, so the stream stays open
                    // until after encode and is closed on the return paths below.
                    videoEncoder.sourceFd = ((FileInputStream) stream).getFD();
                } catch (IOException ioError) {
                    ioError.printStackTrace();
                    TaggedWrapper wrapper = frameExtractor.callback;
                    if (wrapper != null) {
                        wrapper.onError(ioError);
                    }
                    IoUtils.closeInput(stream);
                    frameExtractor.executor.shutdown();
                    return;
                }

                Uri sourceUri = frameExtractor.sourceUri;
                int rotation = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                boolean sourceSet;
                // The first retriever only reads the rotation, using key 24,
                // METADATA_KEY_VIDEO_ROTATION. A source that cannot be set, or a value that does
                // not parse, leaves rotation at 0.
                try {
                    if (sourceUri != null) {
                        retriever.setDataSource(frameExtractor.context, sourceUri);
                    } else {
                        retriever.setDataSource(inputPath);
                    }
                    sourceSet = true;
                } catch (Exception e) {
                    sourceSet = false;
                    Log.e("MediaMetadataRetriever", "getVideoRotation error");
                }
                if (sourceSet) {
                    String rotationStr = retriever.extractMetadata(24);
                    try {
                        int rotationVal = Integer.valueOf(rotationStr);
                        rotation = rotationVal;
                    } catch (Exception e) {
                        rotation = 0;
                    }
                }
                // Release failures are ignored because this retriever is not used again.
                try {
                    retriever.release();
                } catch (Exception e) {
                }
                Uri sourceUri2 = frameExtractor.sourceUri;
                // A second retriever reads the source width and height from keys 18 and 19,
                // METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT.
                MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();
                if (sourceUri2 != null) {
                    retriever2.setDataSource(frameExtractor.context, sourceUri2);
                } else {
                    retriever2.setDataSource(inputPath);
                }

                int videoWidth = Integer.valueOf(retriever2.extractMetadata(18));
                int videoHeight = Integer.valueOf(retriever2.extractMetadata(19));
                try {
                    retriever2.release();
                } catch (Exception e) {
                }
                Dimensions originalSize = new Dimensions(videoWidth, videoHeight);

                // Missing settings get defaults: a new VideoClipConfig, and mode 1 in place of
                // mode 0.
                if (frameExtractor.config == null) {
                    frameExtractor.config = new VideoClipConfig();
                }

                if (frameExtractor.mode == 0) {
                    frameExtractor.mode = 1;
                }

                // An output size set by the caller is kept. Otherwise mode 3 uses the source size,
                // and other modes swap width and height when rotationType is 2 or 4, so 1920x1080
                // with type 2 becomes 1080x1920.
                if (frameExtractor.outputSize == null) {
                    int mode = frameExtractor.mode;
                    if (mode == 3) {
                        frameExtractor.outputSize = originalSize;
                    } else {
                        int rotationType = RandomFloats
                                .rotationType(rotation);
                        if (rotationType == 2 || rotationType == 4) {
                            frameExtractor.outputSize = new Dimensions(videoHeight, videoWidth);
                        } else {
                            frameExtractor.outputSize = originalSize;
                        }
                    }
                }

                Objects.toString(frameExtractor.clipRange);

                Dimensions size = frameExtractor.outputSize;
                // A factor of 1.0 keeps the size, so 1280 stays 1280, and the rebuilt object
                // replaces outputSize, so the extractor holds the same size that encode receives.
                int outWidth = (int) (size.width * 1.0f);
                int outHeight = (int) (size.height * 1.0f);
                Dimensions real = new Dimensions(outWidth, outHeight);
                frameExtractor.outputSize = real;

                try {
                    // The bit rate is derived only when it is negative, as width times height
                    // times 7.5: 1280x720 gives 921600 * 7.5 = 6912000.
                    if (frameExtractor.bitRate < 0) {
                        frameExtractor.bitRate = (int) (outWidth * 7.5d * outHeight);
                    }
                    // encode receives the rotation type rather than the raw degrees, together with
                    // the source size, the mode and the trim bounds.
                    videoEncoder.encode(
                            outputPath,
                            real,
                            frameExtractor.clipRange,
                            frameExtractor.bitRate,
                            frameExtractor.frameRate,
                            RandomFloats.rotationType(rotation),
                            originalSize,
                            frameExtractor.mode,
                            frameExtractor.trimStart,
                            frameExtractor.trimEnd
                    );
                } catch (Exception e) {
                    // An encode failure is reported to the callback, then the stream is closed and
                    // the executor shut down, the same cleanup as on the success path.
                    e.printStackTrace();
                    TaggedWrapper wrapper = frameExtractor.callback;
                    if (wrapper != null) {
                        wrapper.onError(e);
                    }
                    IoUtils.closeInput(stream);
                    frameExtractor.executor.shutdown();
                    return;
                }
                TaggedWrapper wrapper = frameExtractor.callback;
                if (wrapper != null) {
                    // On success the callback's host is cast to VideoClipActivity, and an
                    // ActivityRunnable of kind 1 is posted to its UI thread; a null callback skips
                    // only this notice.
                    VideoClipActivity activity = (VideoClipActivity) wrapper.host;
                    activity.runOnUiThread(new ActivityRunnable(activity, 1));
                }
                IoUtils.closeInput(stream);
                frameExtractor.executor.shutdown();
                return;
            case 11:
                NotificationBadgeAdapter notificationBadgeAdapter = ((NotificationBadgeActivity)
                        this.target).adapter;
                NotificationBadgeActivity context = notificationBadgeAdapter.activity;
                // Badges count as enabled only when the master switch preference is true and
                // isListenerEnabled also returns true. For example, switch on but listener off
                // gives false, and a missing preference reads as false.
                if (!PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("pref_badge_switch_master_button_state", false) ||
                        !AudioPlugState.isListenerEnabled(context)) {
                    badgeEnabled = false;
                }
                notificationBadgeAdapter.badgeEnabled = badgeEnabled;
                notificationBadgeAdapter.showGmailCount = PreferenceManager.getDefaultSharedPreferences
                        (context).getBoolean("pref_more_unread_gmail_count", false);
                // Both flags are set before notifyDataSetChanged, so the redrawn rows see the new
                // values.
                notificationBadgeAdapter.notifyDataSetChanged();
                return;
            case 12:
                PicMotionActivity picMotionActivity = (PicMotionActivity) this.target;
                // The progress bar follows the motion view only in state 1, but the updater is
                // reposted every 300 ms whatever the state, so polling continues in other states
                // too.
                if (picMotionActivity.binding.progressView.getState() == 1) {
                    picMotionActivity.binding.progressView
                            .setProgress(picMotionActivity.binding.motionView.getCurrentRealTime());
                }
                picMotionActivity.handler.postDelayed(picMotionActivity.progressUpdater, 300L);
                return;
            case 13:
                ((SharedPreferences.Editor) this.target).commit();
                return;
            case 14:
                ((ThemeLoader) this.target).reload();
                return;
            case 15:
                ((RippleView) this.target).invalidate();
                return;
            case 16:
                ImageEditorController imageEditorController = (ImageEditorController) this.target;
                imageEditorController.refresh();
                imageEditorController.refreshPending = false;
                return;
            case 17:
                SearchListener searchListener = ((SearchView) this.target).O;
                // update(null) is sent only when the listener in O is a SearchCloseListener; any
                // other listener, or null, is ignored.
                if (searchListener instanceof SearchCloseListener) {
                    searchListener.update(null);
                    return;
                }
                return;
            case 18:
                SliceView sliceView = (SliceView) this.target;
                SliceContent sliceContent = sliceView.e;
                // When e holds expired content, b is set to show the last-updated time and is
                // given a again. The runner then reposts itself on d_3 after 60000 ms, repeating
                // the check once a minute.
                if (sliceContent != null && sliceContent.isExpired()) {
                    sliceView.b.setShowLastUpdated(true);
                    sliceView.b.setSliceContent(sliceView.a);
                }
                sliceView.d_3.postDelayed(this, 60000L);
                return;
            case 19:
                ((StaggeredGridLayoutManager) this.target).c();
                return;
            case 20:
                ((ThemeApplyActivity) this.target).applyReady = true;
                return;
            case 21:
                // Here the target is a TaggedWrapper whose host is the activity, not the activity
                // itself as in kind 20.
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) ((TaggedWrapper)
                        this.target).host;
                themeApplyActivity.finishApply();
                return;
            case 22:
                ((Toolbar) this.target).v();
                return;
            case 23:
                // Kind 23 also takes a TaggedWrapper and uses its host; nothing happens when the
                // selection is null or empty.
                VideoSelectorActivity videoSelectorActivity =
                        (VideoSelectorActivity) ((TaggedWrapper) this.target).host;
                ArrayList selectedMedia = videoSelectorActivity.selectedMedia;
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    return;
                }
                ArrayList selectedMedia2 = videoSelectorActivity.selectedMedia;
                if (selectedMedia2 != null && !selectedMedia2.isEmpty()) {
                    new LinearLayoutManager(videoSelectorActivity);
                    throw null;
                }
                MediaItem mediaItemSelected = (MediaItem) videoSelectorActivity.selectedMedia.get(0);
                return;
            case 24:
                bindWhenAttached();
                return;
            case 25:
                ((RecyclerController) this.target).setCurrentPage(0);
                return;
            case 26:
                ((Wallpaper3dPreview) ((PreviewHolder) this.target).preview).backgroundView
                        .setVisibility(8);
                return;
            case 27:
                WallpaperEachCategoryActivity wallpaperEachCategoryActivity =
                        (WallpaperEachCategoryActivity) this.target;
                int currentPage = WallpaperEachCategoryActivity.currentPage;
                Dialog progressDialog = wallpaperEachCategoryActivity.progressDialog;
                // The progress dialog is dismissed whenever it exists. The timeout toast, with
                // duration 0 for the short length, shows only when the list exists but is empty; a
                // null list shows nothing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ArrayList loadedWallpapers = wallpaperEachCategoryActivity.wallpapers;
                if (loadedWallpapers != null && loadedWallpapers.size() <= 0) {
                    ToastHelper.makeText(wallpaperEachCategoryActivity, "Time out, please " +
                            "check later", 0).show();
                    return;
                }
                return;
            case 28:
                // Does the same as kind 8, but for WallpaperLocalView, whose activity supplies the
                // Context: the list is reset, the five theme intents are queried and each theme's
                // wallpaper drawable is copied to its wallpaperPath.
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) this.target;
                Context mContext2 = wallpaperLocalView.activity;
                ArrayList localWallpapers = wallpaperLocalView.wallpapers;
                if (localWallpapers != null) {
                    localWallpapers.clear();
                } else {
                    wallpaperLocalView.wallpapers = new ArrayList();
                }
                try {
                    PackageManager packageManager2 = mContext2.getPackageManager();
                    Intent intent2 = new Intent("com.gau.go.launcherex.theme");
                    Intent wallpaperIntent2 = new Intent("org.adw.launcher.THEMES");
                    Intent homeIntent2 = new Intent("com.oplus.launcher.themes");
                    Intent pixelIntent2 = new Intent("android.intent.action.MAIN");
                    pixelIntent2.addCategory("com.fede.launcher.THEME_ICONPACK");
                    Intent potatoIntent2 = new Intent("android.intent.action.MAIN");
                    potatoIntent2.addCategory("com.anddoes.launcher.THEME");

                    wallpaperLocalView.addResolvedPackages(packageManager2,
                            packageManager2.queryIntentActivities(
                                    intent2, 0
                            ));
                    wallpaperLocalView.addResolvedPackages(packageManager2,
                            packageManager2.queryIntentActivities(
                                    wallpaperIntent2, 0
                            ));
                    wallpaperLocalView.addResolvedPackages(packageManager2,
                            packageManager2.queryIntentActivities(
                                    homeIntent2, 0
                            ));
                    wallpaperLocalView.addResolvedPackages(packageManager2,
                            packageManager2.queryIntentActivities(
                                    pixelIntent2, 0
                            ));
                    wallpaperLocalView.addResolvedPackages(packageManager2,
                            packageManager2.queryIntentActivities(
                                    potatoIntent2, 0
                            ));
                } catch (Exception | OutOfMemoryError ignored) {
                }
                Iterator localThemeIterator = wallpaperLocalView.wallpapers.iterator();
                while (localThemeIterator.hasNext()) {
                    ThemeInfo themeInfo2 = (ThemeInfo) localThemeIterator.next();

                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    InputStream inputStream2 = null;

                    try {
                        Context mPkgCtx = mContext2.createPackageContext(themeInfo2.packageName, 2);
                        Resources mPkgRes = mPkgCtx.getResources();

                        int resId = mPkgRes
                                .getIdentifier("theme_wallpaper", "string", themeInfo2.packageName);
                        if (resId <= 0) continue;

                        Object wallpaperName = mPkgRes.getString(resId);
                        int id = mPkgRes.getIdentifier(wallpaperName.toString(), "drawable",
                                themeInfo2.packageName);
                        if (id <= 0) continue;

                        inputStream2 = mPkgRes.openRawResource(id);

                        fos = new FileOutputStream(new File(themeInfo2.wallpaperPath));
                        bos = new BufferedOutputStream(fos);

                        // Uses the same byte-by-byte copy as kind 8: the two loops together read
                        // the resource to its end.
                        while (inputStream2.available() >= 1024) {
                            bos.write(inputStream2.read());
                        }
                        int read2 = inputStream2.read();
                        while (read2 != -1) {
                            bos.write(read2);
                            read2 = inputStream2.read();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes in the same order as kind 8, bos before fos, so the buffered
                        // bytes reach the file.
                        IoUtils.closeInput(inputStream2);
                        IoUtils.closeOutput(bos);
                        IoUtils.closeOutput(fos);
                    }
                }
                return;
            default:
                // Reached for kind 29 and any value without a case. A load task is cancelled only
                // if it exists, is not already cancelled and is RUNNING; cancel(true) allows its
                // thread to be interrupted.
                wallpaper3dStoreMain store = (wallpaper3dStoreMain) ((WallpaperHolder)
                        this.target).store;
                AsyncTask loadTask = store.loadTask;
                if (loadTask != null && !loadTask.isCancelled() && store.loadTask
                        .getStatus() == AsyncTask.Status.RUNNING) {
                    store.loadTask.cancel(true);
                }
                ResultDialogHolder resultDialogHolder = store.dialogHolder;
                // The loading UI is dismissed only when the dialog holder and its dialog exist and
                // the dialog is showing.
                if (resultDialogHolder != null) {
                    AlertDialog alertDialog = (AlertDialog) resultDialogHolder.dialog;
                    if (alertDialog != null ? alertDialog.isShowing() : false) {
                        wallpaper3dStoreMain.dismissLoading(store);
                    }
                }
                Toast toast = Toast.makeText(store, R.string.network_fail, Toast.LENGTH_LONG);
                int sdkInt = Build.VERSION.SDK_INT;
                // Only on API levels 24 and 25 is patchToast applied to the toast before it is
                // shown.
                if (sdkInt == 24 || sdkInt == 25) {
                    KotlinNameUtils.patchToast(toast);
                }
                toast.show();
                return;
        }
    }
}
