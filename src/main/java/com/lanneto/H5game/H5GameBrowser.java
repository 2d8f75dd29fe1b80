/*
 * Hosts an HTML5 game page in a full-window WebView under a toolbar-based activity. onCreate picks
 * a status-bar treatment from reflective device notch probes, then configures the WebView and sets
 * its cache mode from the static cacheMode string, which every browser instance and subclass
 * shares and which is read only at that point. Subclasses call super.onCreate first and then use
 * the webView it created to load their own game URL. The exit and loading dialogs are built on
 * demand, onDestroy tears the WebView down and clears the field, and pause and resume forward to
 * IronSource unless InterstitialAdHandler.isAndroidGo() is true.
 */
package com.lanneto.H5game;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.util.OsUtil;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import newer.galaxya.launcher.R;

import unnamed.DialogCancelAction;
import unnamed.GameBackCallback;
import unnamed.GameCallback;
import unnamed.GameChromeClient;
import unnamed.GameWebViewClient;
import unnamed.InterstitialAdHandler;
import unnamed.LoadingCancelAction;
import unnamed.NegativeButtonAction;
import unnamed.PositiveButtonAction;
import unnamed.ViewUtils;

@SuppressLint("Registered")
public class H5GameBrowser extends ToolBarActivity {

    /**
     * Static, so a value assigned by one game activity stays in force for every browser created
     * afterwards until something assigns it again; onCreate reads it once, and any string other
     * than the two handled names falls through to the cache-first mode.
     */
    public static String cacheMode = "Cachemode_Cache";
    /**
     * Created in the constructor so it already exists when onCreate registers it with the
     * back-press dispatcher.
     */
    public final GameBackCallback backPressedCallback;
    public ProgressDialog progressDialog;
    public WebSettings webSettings;
    public WebView webView;
    public boolean loaded;
    public String[] ignoredKeywords;
    public boolean preloadEnabled;
    public boolean loadingEnabled;
    public Context dialogContext;
    public String[] extraUrls;
    public boolean dialogCancelable;
    public GameCallback dismissListener;
    public String gameTitle;

    public H5GameBrowser() {
        this.backPressedCallback = new GameBackCallback(this);
        this.loaded = false;
        // An empty array, not null, until a game assigns its own list.
        ignoredKeywords = new String[0];
        this.preloadEnabled = false;
        loadingEnabled = false;
        // Stays null until assigned elsewhere; showLoadingDialog builds its ProgressDialog on this
        // context, so it needs a value before loadingEnabled is turned on.
        this.dialogContext = null;
        this.extraUrls = null;
        dialogCancelable = false;
        this.dismissListener = null;
        this.gameTitle = null;
    }

    public static void showExitDialog(final H5GameBrowser browser) {
        MaterialAlertDialogBuilder builder;
        // If the activity theme defines materialAlertDialogTheme, theme id 0 lets the builder take
        // its dialog theme from that attribute; otherwise the library dialog style is passed
        // explicitly.
        if (browser.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, new TypedValue(), true)) {
            builder = new MaterialAlertDialogBuilder(browser, 0);
        } else {
            builder = new MaterialAlertDialogBuilder(browser, R.style.LibTheme_MD_Dialog);
        }
        builder.setMessage("Do you want to exit this game?");
        builder.setPositiveButton("yes", new PositiveButtonAction(1, browser));
        builder.setNegativeButton("cancel", new NegativeButtonAction(1, browser));
        builder.setOnCancelListener(new DialogCancelAction(1, browser));
        // The back key and outside touches do not dismiss the dialog, so the user closes it with
        // one of the two buttons.
        builder.setCancelable(false);
        Drawable background = builder.getBackground();
        // The builder may have no shaped background, in which case the corner radius is left
        // unchanged.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(browser.getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        builder.show();
    }

    public final void showPremiumDialog() {
        OsUtil.showPremiumDialog(this, (ViewGroup) getWindow().getDecorView());
    }

    /**
     * Does nothing unless loadingEnabled is true. Each call builds a new ProgressDialog and
     * overwrites progressDialog, so a dialog from an earlier call is no longer referenced here.
     */
    public final void showLoadingDialog() {
        if (loadingEnabled) {
            progressDialog = new ProgressDialog(dialogContext);
            progressDialog.setMessage("Opening game...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new LoadingCancelAction(1, this));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A failure to show, for example when the window is no longer valid, is swallowed, so
            // loading carries on without a spinner.
            try {
                progressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean statusBar;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5game_browser_main_layout);
        // Detect a display notch on Xiaomi, Huawei, Oppo and Vivo devices
        int flag = 0;
        // The property is read only when the manufacturer string matches exactly; on any other
        // device flag stays 0 and the later probes decide.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                Class c = getClassLoader().loadClass("android.os.SystemProperties");
                Method getInt = c.getMethod("getInt", String.class, Integer.TYPE);
                // Calls the hidden SystemProperties.getInt through reflection with a default of 0,
                // so a missing property leaves flag at 0; a caught reflection failure is printed
                // and also leaves 0.
                flag = ((Integer) getInt.invoke(c, new String("ro.miui.notch"), Integer.valueOf(0))).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (InvocationTargetException e5) {
                e5.printStackTrace();
            }
        }
        // Only a value of exactly 1 chooses the opaque status bar; any other value, including the
        // default 0, moves on to the next checks.
        if (flag == 1) {
            statusBar = true;
        } else {
            boolean huaweiNotch;
            // Any failure of this reflective call, including the class being absent, counts as no
            // notch.
            try {
                Class cls = getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                huaweiNotch = ((Boolean) cls.getMethod("hasNotchInScreen", new Class[0]).invoke(cls, new Object[0])).booleanValue();
            } catch (Exception e) {
                e.printStackTrace();
                huaweiNotch = false;
            } catch (Throwable th) {
                huaweiNotch = false;
            }
            // The package-manager feature check runs only when the reflective probe returned
            // false; either one being true selects the opaque bar.
            if (huaweiNotch || getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                statusBar = true;
            } else {
                boolean vivoNotch;
                try {
                    Class cls2 = getClassLoader().loadClass("android.util.FtFeature");
                    // Last probe: its result alone decides statusBar, and every exception or error
                    // counts as false.
                    vivoNotch = ((Boolean) cls2.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(cls2, new Object[]{32})).booleanValue();
                } catch (ClassNotFoundException e6) {
                    Log.e("NotchScreenHelper", "hasNotchAtVivo ClassNotFoundException");
                    vivoNotch = false;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    vivoNotch = false;
                } catch (Throwable th2) {
                    vivoNotch = false;
                }
                statusBar = vivoNotch;
            }
        }
        // Integer.MIN_VALUE is the bit value of FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the flag the
        // other branch adds by name; with it set and the translucent flag cleared,
        // setStatusBarColor can paint the bar solid black.
        if (statusBar) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.BLACK);
        } else {
            // Content is laid out under a transparent status bar and the window goes fullscreen.
            Window window2 = getWindow();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window2.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window2.setStatusBarColor(Color.TRANSPARENT);
        }
        // Depends on setContentView above having inflated the layout; subclasses read this field
        // as soon as super.onCreate returns.
        webView = (WebView) findViewById(R.id.game_context);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mixed content is refused, so an HTTPS page cannot load HTTP resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        getFilesDir().getAbsolutePath();
        // The numbers below are WebSettings constants: -1 is LOAD_DEFAULT, 1 is
        // LOAD_CACHE_ELSE_NETWORK, 2 is LOAD_NO_CACHE. For example "Cachemode_Cache" gives -1 with
        // a network and 1 without one, so stored copies serve offline play, while
        // "Cachemode_Online" always bypasses the cache.
        switch (H5GameBrowser.cacheMode) {
            case "Cachemode_Cache":
                if (ViewUtils.isNetworkAvailable()) {
                    this.webSettings.setCacheMode(-1);
                    break;
                } else {
                    this.webSettings.setCacheMode(1);
                    break;
                }
            case "Cachemode_Online":
                this.webSettings.setCacheMode(2);
                break;
            default:
                this.webSettings.setCacheMode(1);
                break;
        }
        webView.setWebViewClient(new GameWebViewClient(this, 1));
        webView.setWebChromeClient(new GameChromeClient(this));
        // Tied to this activity's lifecycle, so the callback receives back presses only while the
        // activity is started and is dropped when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        // The null check skips teardown when the WebView was never set or has already been
        // released.
        WebView webView2 = webView;
        if (webView2 != null) {
            webView2.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            // The page is replaced with an empty document and its history cleared before the view
            // is detached from its parent and destroyed; destroy is the last call made on it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field lets later callbacks, such as the Hextris stop-loading callback,
            // see null instead of a destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // IronSource is skipped entirely when InterstitialAdHandler.isAndroidGo() is true;
        // onResume tests the same condition, so the pause and resume calls stay paired.
        if (InterstitialAdHandler.isAndroidGo()) {
            return;
        }
        IronSource.onPause(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (InterstitialAdHandler.isAndroidGo()) {
            return;
        }
        IronSource.onResume(this);
    }
}
