/*
 * One Runnable class stands for many separate tasks: the constructor stores a case number and one
 * target, and run() switches on the number, casts the target and does that case's work. A
 * mismatched number and target fails with ClassCastException when run() executes, not when the
 * task is built. Most cases forward to one method of the target or one static helper. The longer
 * cases reset a player's position display, report download progress, settle a side sheet, release
 * a video surface, apply queued keyboard commands, store theme wallpaper paths and leave a splash
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerControlView;
import androidx.webkit.WebViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lanneto.launcher.allapps.PinAppHelper;
import com.lanneto.launcher.allapps.PredictAppHelper;
import com.lanneto.launcher.setting.fragment.SearchFragment;
import com.lanneto.launcher.widget.WidgetsFullSheet;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeStoreSplashActivity;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.GlLiveWallpaperServices;
import com.unity3d.ironsourceads.InitListener;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DispatchReceiver implements Runnable {

    /**
     * Values 0 to 28 each have their own case in run(); every other value falls to the default
     * branch.
     */
    public final int type;

    public final Object target;

    public DispatchReceiver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Shortcut that always builds case 1 with an animation view as the target.
     */
    public DispatchReceiver(LottieAnimationView lottieAnimationView, int i) {
        this.type = 1;
        this.target = lottieAnimationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // i3 is the running key index for case 13, and obj is the input-state result for case 12;
        // both start fresh on each run.
        int i3 = 0;
        Object obj = null;
        switch (this.type) {
            case 0:
                LiuDigtalClock.updateClock((LiuDigtalClock) this.target);
                return;
            case 1:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                // Detached views are skipped, so a task that runs after the view has left its
                // window does nothing.
                if (lottieAnimationView.isAttachedToWindow()) {
                    lottieAnimationView.g();
                }
                return;
            case 2:
                ((MagicFingerAdapter) this.target).notifyDataSetChanged();
                return;
            case 3:
                PinAppHelper.loadPinsInBackground((PinAppHelper) this.target);
                return;
            case 4:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                float[] fArr = PlayerControlView.d0;
                DispatchReceiver dispatchReceiver = playerControlView.E;
                PositionBar positionBar = playerControlView.A;
                // Only when both g() and R hold does this show the formatted time for position 0
                // (unless V is set), zero the bar's position and buffered position, and remove the
                // view's E task from its callback queue.
                if (playerControlView.g() && playerControlView.R) {
                    TextView textView = playerControlView.z;
                    if (textView != null && !playerControlView.V) {
                        textView.setText(MediaUtil.formatTime(playerControlView.B, playerControlView.C, 0L));
                    }
                    if (positionBar != null) {
                        positionBar.setPosition(0L);
                        positionBar.setBufferedPosition(0L);
                    }
                    playerControlView.removeCallbacks(dispatchReceiver);
                    return;
                }
                return;
            case 5:
                PredictAppHelper.initPredictInBackground((PredictAppHelper) this.target);
                return;
            case 6:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                int i4 = PreviewActivity.DEFAULT_MODE;
                boolean z = GlLiveWallpaperServices.isRunning;
                // The service is looked up by a name string chosen by useGl, and the wallpaper is
                // applied only when that service is already running.
                if (FileIo.isServiceRunning(previewActivity, previewActivity.useGl ? "GlLiveWallpaperServices" : "LiveWallpaperServices")) {
                    previewActivity.applyWallpaper(previewActivity.useGl);
                    return;
                }
                return;
            case 7:
                CountingSource countingSource = (CountingSource) this.target;
                // Bytes read so far come from the counting source, and the total comes from the
                // wrapped body's contentLength().
                ProgressResponseBody progressResponseBody = countingSource.upstream;
                LegacyKmsProtoSerializer legacyKmsProtoSerializer = progressResponseBody.callback;
                String str = progressResponseBody.url;
                long j = countingSource.totalBytes;
                long contentLength = progressResponseBody.delegate.contentLength();
                legacyKmsProtoSerializer.getClass();
                ProgressListener listener = null;
                // The listener is looked up by URL only when the URL is non-empty and the shared
                // map exists and has entries; otherwise no progress is reported.
                if (!TextUtils.isEmpty(str)) {
                    Map map = DownloadProgressRegistry.listeners;
                    if (map != null && map.size() != 0) {
                        listener = (ProgressListener) map.get(str);
                    }
                }
                if (listener != null) {
                    // The percentage is computed in float and truncated: 512 of 2048 bytes gives
                    // 0.25 * 100 = 25. With a content length of 0 and some bytes read, the
                    // quotient is infinite and casts to Integer.MAX_VALUE, which counts as
                    // finished.
                    int i5 = (int) (j * 1.0f / contentLength * 100.0f);
                    boolean z2 = i5 >= 100;
                    // The listener receives the percentage before it is removed, so it still sees
                    // the final value of 100 or more.
                    listener.onProgress(i5);
                    // a finished download no longer needs its listener
                    if (z2) {
                        if (!TextUtils.isEmpty(str)) {
                            DownloadProgressRegistry.listeners.remove(str);
                        }
                    }
                    return;
                }
                return;
            case 8:
                SearchFragment.resetRippleState((RippleDrawable) this.target);
                return;
            case 9:
                SideSheetSettleRunner sideSheetSettleRunner = (SideSheetSettleRunner) this.target;
                // The runner is marked as no longer posted before this run decides whether to
                // settle again.
                sideSheetSettleRunner.isPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettleRunner.sheet;
                RecyclerController recyclerController = sideSheetBehavior.i;
                // While the controller reports that it is still settling, another settle toward
                // the same target state is requested. Once settling stops, the state is passed to
                // x() only if the sheet's h field equals 2.
                if (recyclerController != null && recyclerController.continueSettling()) {
                    sideSheetSettleRunner.settle(sideSheetSettleRunner.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(sideSheetSettleRunner.targetState);
                        return;
                    }
                    return;
                }
            case 10:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = videoSurfaceHolder.surface;
                if (surface != null) {
                    Iterator iterator = videoSurfaceHolder.listeners.iterator();
                    if (iterator.hasNext()) {
                        ((SurfaceListener) iterator.next()).getClass();
                        throw null;
                    }
                }
                // The texture is released before the surface, and both fields are cleared so a
                // later run finds nothing to release.
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                return;
            case 11:
                TestSuiteActivity.d((TestSuiteActivity) this.target);
                return;
            case 12:
                TextInputSession textInputSession = (TextInputSession) this.target;
                ResultDialogHolder resultDialogHolder = textInputSession.host;
                textInputSession.pendingTask = null;
                ObjectVector objectVector = textInputSession.commandQueue;
                int i7 = objectVector.size;
                // obj collects the start/stop-input state, bool the keyboard visibility
                Boolean bool;
                // Commands are read in order, and later ones overwrite earlier ones. Ordinal 0
                // sets both results to TRUE and ordinal 1 sets both to FALSE. Ordinals 2 and 3 set
                // the visibility to whether the command is ShowKeyboard, unless FALSE is already
                // recorded for input. Example: [ordinal 1, ShowKeyboard] leaves obj and bool
                // FALSE, so the keyboard is hidden and input is then restarted.
                if (i7 > 0) {
                    Object[] objArr = objectVector.content;
                    bool = null;
                    int i8 = 0;
                    do {
                        InputCommand inputCommand = (InputCommand) objArr[i8];
                        int ordinal = inputCommand.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && !ObjectUtils.areEqual(obj, Boolean.FALSE)) {
                                    bool = Boolean.valueOf(inputCommand == InputCommand.ShowKeyboard);
                                }
                            } else {
                                bool = Boolean.FALSE;
                                obj = bool;
                            }
                        } else {
                            bool = Boolean.TRUE;
                            obj = bool;
                        }
                        i8++;
                    } while (i8 < i7);
                } else {
                    bool = null;
                }
                // The queue is emptied after the walk, so each command is applied once.
                objectVector.clear();
                // Input is restarted before the keyboard change when the result is TRUE and after
                // it when the result is FALSE; a null result restarts nothing.
                if (ObjectUtils.areEqual(obj, Boolean.TRUE)) {
                    ((InputMethodManager) ((LazyValue) resultDialogHolder.lazyInputMethodManager).getValue()).restartInput((View) resultDialogHolder.view);
                }
                if (bool != null) {
                    if (bool.booleanValue()) {
                        ((KeyboardController) ((WindowInsetsHelper) resultDialogHolder.keyboardHolder).controller).show();
                    } else {
                        ((KeyboardController) ((WindowInsetsHelper) resultDialogHolder.keyboardHolder).controller).hide();
                    }
                }
                if (ObjectUtils.areEqual(obj, Boolean.FALSE)) {
                    ((InputMethodManager) ((LazyValue) resultDialogHolder.lazyInputMethodManager).getValue()).restartInput((View) resultDialogHolder.view);
                    return;
                }
                return;
            case 13:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) this.target;
                int i9 = ThemeDownloadActivity.DEFAULT_MODE;
                themeDownloadActivity.getClass();
                DirInfo dirInfo = DirInfoHolder.dirInfo;
                Context context = themeDownloadActivity.context;
                String str2 = LauncherFlags.themePath;
                String str3 = themeDownloadActivity.theme.name;
                context.getClass();
                str2.getClass();
                str3.getClass();
                // listFiles() returns null when the theme folder is missing or unreadable, and
                // then nothing is saved.
                File[] listFiles = new File(str2, str3).listFiles();
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (File file : listFiles) {
                        String name = file.getName();
                        name.getClass();
                        boolean startsWithWallpaper = StringReplaceKt.startsWith(name, "wallpaper", false);
                        String name2 = file.getName();
                        name2.getClass();
                        // Keeps files whose names start with wallpaper and end with png, such as
                        // wallpaper_1.png.
                        if (startsWithWallpaper & StringReplaceKt.endsWith(name2, "png", false)) {
                            arrayList.add(file);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(10, arrayList));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((File) it.next()).getAbsolutePath());
                    }
                    // Paths are saved only when there are at least two matches. Three matches
                    // write picPreURL_0 to picPreURL_2 plus picPreURL_size = 3, and commit()
                    // writes them synchronously.
                    if (arrayList2.size() > 1) {
                        String str4 = context.getPackageName() + "_preferences";
                        // The preferences file name is the package name followed by _preferences.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(str4, 4);
                        sharedPreferences.getClass();
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.getClass();
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            int i12 = i3 + 1;
                            // Guards the index against int overflow before it goes into a key.
                            if (i3 < 0) {
                                CollectionChecks.throwIndexOverflow();
                                throw null;
                            }
                            edit.putString("picPreURL_" + i3, (String) next);
                            i3 = i12;
                        }
                        edit.putInt("picPreURL_size", arrayList2.size());
                        edit.commit();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                ThemeStoreSplashActivity themeStoreSplashActivity = (ThemeStoreSplashActivity) this.target;
                int i11 = ThemeStoreSplashActivity.DEFAULT_MODE;
                Intent intent = new Intent(themeStoreSplashActivity, KKStoreTabHostActivity.class);
                // Extras from the launching intent are copied so the store screen receives the
                // same parameters.
                if (themeStoreSplashActivity.getIntent() != null && themeStoreSplashActivity.getIntent().getExtras() != null) {
                    Bundle extras = themeStoreSplashActivity.getIntent().getExtras();
                    extras.getClass();
                    intent.putExtras(extras);
                }
                // A failure to start the store is swallowed, and the splash still finishes below
                // without a transition animation.
                try {
                    themeStoreSplashActivity.startActivity(intent);
                } catch (Exception ignored) {
                }
                themeStoreSplashActivity.overridePendingTransition(0, 0);
                themeStoreSplashActivity.finish();
                return;
            case 15:
                ((TimeChangeListener) this.target).onTimeChange();
                return;
            case 16:
                // Collapses the toolbar's expanded action view if the presenter held in M has one.
                ActionViewPresenter actionViewPresenter = ((Toolbar) this.target).M;
                ToolbarMenuItem toolbarMenuItem = actionViewPresenter != null ? actionViewPresenter.expandedItem : null;
                if (toolbarMenuItem != null) {
                    toolbarMenuItem.collapseActionView();
                    return;
                }
                return;
            case 17:
                ((ScheduledAction) this.target).perform();
                return;
            case 18:
                ((ScheduledUpdate) this.target).dispatch();
                return;
            case 19:
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.target;
                Uri uri = WebViewCompat.a;
                // The start-up callback is reported as successful with a new SharedCallback(17).
                webViewStartUpCallback.onSuccess(new SharedCallback(17));
                return;
            case 20:
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                // Sets the progress view's visibility to 4 and then asks the activity to refresh
                // the weather.
                widgetWeatherActivity.progressView.setVisibility(4);
                widgetWeatherActivity.updateWeather();
                return;
            case 21:
                WidgetsFullSheet.runPendingUpdate((WidgetsFullSheet) this.target);
                return;
            case 22:
                // Cases 22 to 28 and the default branch each pass the target to a single call on
                // another class and do nothing else.
                com.ironsource.bt.i((com.ironsource.ps) this.target);
                return;
            case 23:
                com.ironsource.bw.k((com.ironsource.bw) this.target);
                return;
            case 24:
                com.ironsource.ck.c((InitListener) this.target);
                return;
            case 25:
                com.ironsource.ct.k((IronSourceError) this.target);
                return;
            case 26:
                com.ironsource.ct.f((com.ironsource.qt) this.target);
                return;
            case 27:
                com.ironsource.go.P((com.ironsource.go) this.target);
                return;
            case 28:
                ((ads_mobile_sdk.h02) this.target).c();
                return;
            default:
                ads_mobile_sdk.jt1.a((ads_mobile_sdk.jt1) this.target);
                return;
        }
    }
}
