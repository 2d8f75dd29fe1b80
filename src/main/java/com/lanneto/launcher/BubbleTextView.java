/*
 * A launcher icon: a TextView whose compound drawable is the item's icon and whose text is its
 * label, styled from the DeviceProfile for workspace, all-apps or folder display. Items are bound
 * through the applyFrom* methods, which share applyIconAndLabel to build the icon, wrap it in a
 * badge drawable for some launcher-scheme URIs, start pulse or Lottie animations, and set the tag.
 * reapplyItemInfo rebinds when the icon cache, queued by verifyHighRes or verifyThemeRes, reports
 * a better bitmap. onDraw layers label shadow, corner bitmap, bottom line, notification badge and
 * multi-select markers over TextView's own drawing. Touch and key handling drive long-press
 * detection and a pressed-state shadow bitmap, which is shared with a BubbleTextShadowHandler
 * grandparent.
 */
package com.lanneto.launcher;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewDebug;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.airbnb.lottie.LottieCompositionFactory;

import com.lanneto.launcher.allapps.category.DrawerCateAddInfo;
import com.lanneto.launcher.badge.BadgeInfo;
import com.lanneto.launcher.badge.BadgeRenderer;
import com.lanneto.launcher.badge.NewAppDrawable;
import com.lanneto.launcher.badge.NewBadgeDrawable;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.folder.FolderIcon;
import com.lanneto.launcher.folder.FolderIconPreviewVerifier;
import com.lanneto.launcher.fontdata.UserFonts;
import com.lanneto.launcher.graphics.DrawableFactory;
import com.lanneto.launcher.graphics.HolographicOutlineHelper;
import com.lanneto.launcher.graphics.IconPalette;
import com.lanneto.launcher.graphics.PreloadIconDrawable;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.theme.CustomLottieDrawable;
import com.lanneto.launcher.theme.LottieItem;
import com.lanneto.launcher.util.ItemInfoMatcher;
import com.welrovan.live2dndk.setting.AssistantSetting;

import java.text.NumberFormat;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class BubbleTextView extends TextView implements IconCache.ItemInfoUpdateReceiver {
    /**
     * Display modes, read from styleable index 3. Each mode picks which DeviceProfile sizes,
     * colors and shadow settings the constructor applies.
     */
    private static final int DISPLAY_WORKSPACE = 0;
    private static final int DISPLAY_ALL_APPS = 1;
    private static final int DISPLAY_FOLDER = 2;

    /**
     * Animated by applyBadgeState and forceHideBadge between 0 (badge hidden) and 1 (full size).
     */
    private static final Property<BubbleTextView, Float> BADGE_SCALE_PROPERTY
            = new BadgeScaleProperty(Float.TYPE, "badgeScale");

    public static final Property<BubbleTextView, Integer> TEXT_ALPHA_PROPERTY
            = new TextAlphaProperty(Integer.class, "textAlpha");

    /**
     * Merged into the drawable state while mStayPressed is set, so the view looks pressed without
     * a finger on it.
     */
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    /**
     * When true, ACTION_DOWN does not build the pressed shadow; key presses and setStayPressed
     * still build it.
     */
    private final boolean mDeferShadowGenerationOnTouch;
    private final HolographicOutlineHelper mOutlineHelper;
    final int mDisplay;
    private final boolean mLayoutHorizontal;
    /**
     * Unscaled icon size for the display mode. updateIconScale and the corner and selection
     * markers scale relative to it, and the markers skip scaling when it is 0.
     */
    private final int mDefaultIconSize;
    private final boolean mCenterVertically;

    private IconPalette mBadgePalette;
    /**
     * 0 hides the badge and 1 draws it at full size. drawBadgeIfNecessary keeps drawing while this
     * is above 0, even after the badge info is gone.
     */
    private float mBadgeScale;

    private Drawable mIcon;
    private final Launcher mLauncher;

    @ViewDebug.ExportedProperty(category = "launcher")
    private boolean mStayPressed;

    /**
     * Set to {@code true} while the icon is being reapplied or its visibility changed.
     * Used to ignore the request layout call.
     */
    @ViewDebug.ExportedProperty(category = "launcher")
    private boolean mDisableRelayout = false;
    /**
     * Set when the assistant icon gets its new badge; nothing in this class clears it except
     * setShowingNew.
     */
    private boolean isShowingNew = false;
    /**
     * Current icon edge in pixels. Every icon drawable gets square bounds 0..mIconSize, which can
     * differ from mDefaultIconSize after the size scale or updateIconScale.
     */
    private int mIconSize;
    private boolean bottomLine = false;
    private float mBottomLineWidth;
    private float mBottomLinePadding;
    /**
     * The running pulse animation, if any. cancelAnimation cancels it, and the kind-1
     * BubbleTextAnimatorListener clears it when the pulse ends or is cancelled.
     */
    private ObjectAnimator mCurrentAnimator;
    /**
     * Multi-select markers, decoded on the first draw in multi-select mode and reused afterwards.
     */
    Bitmap mUnSelectedBitmap;
    Bitmap mSelectedBitmap;
    /**
     * While set, onDrawCorner draws it above the icon and onDraw skips the notification badge.
     */
    private Bitmap mTopLeftCornerBitmap;

    /**
     * Chooses the onDraw path: false draws once with the paint's current shadow, true draws the
     * label twice with a soft shadow.
     */
    private boolean mCustomShadowsEnabled;

    /**
     * Pending background icon refresh. It is cancelled before a new one is queued and dropped when
     * reapplyItemInfo runs for this view's tag.
     */
    private IconCache.IconLoadRequest mIconLoadRequest;
    private final CheckLongPressHelper mLongPressHelper;
    private final float mSlop;
    /**
     * Reused destination rect for drawSelect, so no Rect is allocated per frame.
     */
    final Rect tempRect = new Rect();

    private boolean mIsDarkText;
    @ViewDebug.ExportedProperty(category = "launcher")
    private int mTextColor;
    private int mDarkTextColor = 0xff5e5e5e;

    private boolean mForceHideBadge;
    private final StylusEventHelper mStylusEventHelper;
    @ViewDebug.ExportedProperty(category = "launcher")
    private boolean mIgnorePressedStateChange;
    private boolean mIsIconVisible = true;

    private BadgeRenderer mBadgeRenderer;
    private BadgeInfo mBadgeInfo;


    // These fields are used to draw the pressed state.
    private Bitmap mPressedBackground;

    /**
     * Scratch objects filled by drawBadgeIfNecessary on every draw instead of allocating new ones.
     */
    private final Point mTempSpaceForBadgeOffset = new Point();
    private final Rect mTempIconBounds = new Rect();

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DeviceProfile deviceProfile;

        // The launcher is found directly or one ContextWrapper layer down. Any other context
        // leaves mLauncher null and falls back to the shared device profile.
        if (context instanceof Launcher) {
            mLauncher = Launcher.getLauncher(context);
            deviceProfile = mLauncher.mDeviceProfile;
        } else if (((ContextWrapper) context).getBaseContext() instanceof Launcher) {
            mLauncher = Launcher.getLauncher(context);
            deviceProfile = mLauncher.mDeviceProfile;
        } else {
            mLauncher = null;
            deviceProfile = LauncherAppState.getInstance(context).getInvariantDeviceProfile()
                    .getDeviceProfile(context);
        }
        // Used by onTouchEvent to cancel the long press once a move leaves the view by more than
        // this slop.
        mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Attributes are read by raw index: 5 horizontal layout, 2 defer shadow, 1 custom shadows,
        // 3 display mode, 0 centre vertically and 4 icon size.
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.lanneto.launcher.R.styleable.BubbleTextView, defStyle, 0);
        mLayoutHorizontal = a.getBoolean(5, false);

        mDeferShadowGenerationOnTouch =
                a.getBoolean(2, false);
        mCustomShadowsEnabled = a.getBoolean(1, false);

        mDisplay = a.getInteger(3, DISPLAY_WORKSPACE);
        // Fallback for an unmatched display mode; each matched mode below replaces it with its own
        // scaled size.
        int defaultIconSize = deviceProfile.iconSizePx;
        if (mDisplay == DISPLAY_WORKSPACE) {

			       Typeface tf = UserFonts.getTypefaceFromPref(getContext());
            int style = UserFonts.getTypefaceStyleFromPref(getContext());
            if (tf != null) {
                setTypeface(tf, style);
            }

            // Label size is the profile's pixel size times the user's text scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.iconTextSizePx
                    * deviceProfile.iconTextSizeScale);
            mDefaultIconSize = deviceProfile.iconSizePx;
            // The scaled size truncates; e.g. iconSizePx 144 and iconSizeScale 0.9 give 129, while
            // mDefaultIconSize keeps 144.
            defaultIconSize = (int) (deviceProfile.iconSizePx * deviceProfile.iconSizeScale);
            setTextColor(deviceProfile.iconLabelColor);
            if (deviceProfile.iconTextDoubleLine) {
                setSingleLine(false);
                setMaxLines(2);
                setEllipsize(TextUtils.TruncateAt.END);
                setCompoundDrawablePadding(deviceProfile.iconDrawablePaddingPx);
            } else {
                setSingleLine(true);
                setCompoundDrawablePadding(deviceProfile.iconDrawablePaddingPx);
            }
            // The shadow has a 2 dp radius, black at alpha 0x33 and no offset. The else branch
            // sets radius 0 with a transparent color, which removes the shadow, and onDraw's path
            // follows mCustomShadowsEnabled.
            if (deviceProfile.iconTextShadow) {
                mCustomShadowsEnabled = true;
                float density = getResources().getDisplayMetrics().density;
                setShadowLayer(2f * density, 0.0f, 0.0f, 0x33000000);

            } else {
                mCustomShadowsEnabled = false;
                setShadowLayer(0f, 0.0f, 0.0f, 0x00ffffff);
            }

        } else if (mDisplay == DISPLAY_ALL_APPS) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.allAppsIconTextSizePx
                    * deviceProfile.allAppsIconTextSizeScale);

            mDefaultIconSize = deviceProfile.allAppsIconSizePx;
            defaultIconSize = (int) (deviceProfile.allAppsIconSizePx
                    * deviceProfile.allAppsIconSizeScale);
            setTextColor(deviceProfile.allAppsIconLabelColor);
            if (deviceProfile.allAppsIconTextDoubleLine) {
                setSingleLine(false);
                setMaxLines(2);
                setEllipsize(TextUtils.TruncateAt.END);
                setCompoundDrawablePadding(deviceProfile.allAppsIconDrawablePaddingPx);
            } else {
                setSingleLine(true);
                setCompoundDrawablePadding(deviceProfile.allAppsIconDrawablePaddingPx);
            }

            // A hidden label keeps its text and layout and only gets alpha 0 (see
            // setTextVisibility).
            setTextVisibility(deviceProfile.allAppsIconVisible);

            if (deviceProfile.allAppsIconTextShadow) {
                mCustomShadowsEnabled = true;
                float density = getResources().getDisplayMetrics().density;
                setShadowLayer(2f * density, 0.0f, 0.0f, 0x33000000);

            } else {
                mCustomShadowsEnabled = false;
                setShadowLayer(0f, 0.0f, 0.0f, 0x00ffffff);
            }

        } else if (mDisplay == DISPLAY_FOLDER) {
			       Typeface tf = UserFonts.getTypefaceFromPref(getContext());
            int style = UserFonts.getTypefaceStyleFromPref(getContext());
            if (tf != null) {
                setTypeface(tf, style);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.folderChildTextSizePx
                    * deviceProfile.iconTextSizeScale);
            setCompoundDrawablePadding(deviceProfile.folderChildDrawablePaddingPx);

            // Folder children keep the workspace size scale but their own base size, and their
            // label visibility follows the workspace setting.
            mDefaultIconSize = deviceProfile.folderChildIconSizePx;

            defaultIconSize = (int) (deviceProfile.folderChildIconSizePx
                    * deviceProfile.iconSizeScale);

            setSingleLine(true);
            setTextVisibility(deviceProfile.iconTextVisible);
        } else {
            // An unknown mode gets no text styling, and its icon size is the profile's unscaled
            // iconSizePx.
            mDefaultIconSize = defaultIconSize;
        }

        mCenterVertically = a.getBoolean(0, false);

        // An explicit icon size attribute overrides the per-mode scaled size computed above.
        mIconSize = a.getDimensionPixelSize(4,
                defaultIconSize);

        a.recycle();

        mLongPressHelper = new CheckLongPressHelper(this);
        // Stylus button presses are routed through SimpleOnStylusPressListener for this view;
        // onTouchEvent consults the helper first.
        mStylusEventHelper = new StylusEventHelper(new SimpleOnStylusPressListener(this), this);

        mOutlineHelper = HolographicOutlineHelper.getInstance(getContext());

        // Only launcher-hosted views get the launcher's accessibility delegate.
        if (mLauncher != null) {
            setAccessibilityDelegate(mLauncher.getAccessibilityDelegate());
        }
    }

    private LottieItem lottieItem;
    private CustomLottieDrawable lottieDrawable;

    /**
     * Static accessors give the helper classes in this package (badge and text-alpha properties,
     * animator and Lottie listeners) access to private state.
     */
    public static CustomLottieDrawable getLottieDrawable(BubbleTextView view) {
        return view.lottieDrawable;
    }

    public static float getBadgeScale(BubbleTextView view) {
        return view.mBadgeScale;
    }

    public static Animator getCurrentAnimator(BubbleTextView view) {
        return view.mCurrentAnimator;
    }

    public static int getIconSizeOf(BubbleTextView view) {
        return view.mIconSize;
    }

    public static void setBadgeScale(BubbleTextView view, float badgeScale) {
        view.mBadgeScale = badgeScale;
    }

    public static void clearCurrentAnimator(BubbleTextView view) {
        view.mCurrentAnimator = null;
    }

    public static int getTextAlphaOf(BubbleTextView view) {
        return view.getTextAlpha();
    }

    public static void setTextAlphaOf(BubbleTextView view, int alpha) {
        view.setTextAlpha(alpha);
    }

    /**
     * Applies the badge of {@code itemInfo} on the icon. This method works only if the current
     * icon is a {@link FastBitmapDrawable}
     */
    public final void applyBadgeState(ItemInfo itemInfo, boolean animate) {
        if (!(mIcon instanceof FastBitmapDrawable)) {
            // Badges are only shown for FastBitmapDrawables.
            return;
        }

        // Captured before the lookup so the code can tell whether a badge appears or disappears.
        // Without a launcher the old badge info stays as it was.
        boolean oldBadgeExists = mBadgeInfo != null;
        boolean newBadgeExists = false;
        if (mLauncher != null) {
            mBadgeInfo = mLauncher.getPopupDataProvider().getBadgeInfoForItem(itemInfo);
            newBadgeExists = mBadgeInfo != null;
            float newBadgeScale = newBadgeExists ? 1f : 0;
            DeviceProfile profile = mLauncher.mDeviceProfile;
            mBadgeRenderer = profile.mBadgeRenderer;
            // When there was no badge before and none now, the palette and scale are left
            // untouched.
            if (oldBadgeExists || newBadgeExists) {
                // Set the appropriate badge color.
                mBadgePalette = IconPalette.getBadgePalette(getContext());
                if (mBadgePalette == null) {
                    mBadgePalette = ((FastBitmapDrawable) mIcon).getIconPalette();
                }

                // Animates only when the badge actually appears or disappears on a shown view;
                // otherwise it jumps to the target scale and redraws.
                if (animate && oldBadgeExists != newBadgeExists && isShown()) {
                    ObjectAnimator.ofFloat(this, BADGE_SCALE_PROPERTY, newBadgeScale).start();
                } else {
                    mBadgeScale = newBadgeScale;
                    invalidate();
                }
            }
        }
    }

    /**
     * Horizontal layouts put the icon in the start slot and others in the top slot. drawSelect and
     * onDrawCorner read these slots back through getCompoundDrawables.
     */
    public void applyCompoundDrawables(Drawable icon) {
        if (mLayoutHorizontal) {
            setCompoundDrawablesRelative(icon, null, null, null);
        } else {
            setCompoundDrawables(null, icon, null, null);
        }
    }

    /**
     * Order matters: icon and label come first, then the tag, then verifyHighRes, which reads that
     * tag to decide on a reload, then the badge. super.setTag skips the ItemInfo check in this
     * class's setTag.
     */
    public final void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.iconBitmap, info);
        super.setTag(info);
        verifyHighRes();

        applyBadgeState(info, false /* animate */);
    }

    /**
     * Same order as for apps, but no badge is applied.
     */
    public final void applyFromPackageItemInfo(com.lanneto.launcher.model.PackageItemInfo itemInfo) {
        applyIconAndLabel(itemInfo.iconBitmap, itemInfo);
        super.setTag(itemInfo);
        verifyHighRes();
    }

    /**
     * Uses this class's setTag, so the info goes through LauncherModel.checkItemInfo. The promise
     * state is applied when it just changed or the shortcut still shows a promise icon. No
     * high-res reload is queued here.
     */
    public final void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndLabel(info.iconBitmap, info);
        setTag(info);
        if (promiseStateChanged || info.hasPromiseIconUi()) {
            applyPromiseState(promiseStateChanged);
        }
        applyBadgeState(info, false /* animate */);
    }

    private void applyIconAndLabel(Bitmap icon, ItemInfoWithIcon info) {
        // Plain icon that the special cases below may wrap; it is greyed when the item is
        // disabled.
        FastBitmapDrawable iconDrawable = DrawableFactory.get(getContext()).newIcon(icon, info);
        iconDrawable.setIsDisabled(info.isDisabled());
        final Intent intent = info.getIntent();
        if (intent != null) {
            final Uri data = intent.getData();
            if (data != null) {
                final String host = data.getHost();
                final String scheme = data.getScheme();
                // The launcher-settings shortcut (launcher scheme, host shortcut_launcher_setting)
                // gets a red dot while this launcher is not the default; every other item shows
                // the plain icon. Host and scheme are compared lowercased.
                if (host != null && scheme != null
                        && TextUtils.equals(host.toLowerCase(), "shortcut_launcher_setting")
                        && TextUtils.equals(scheme.toLowerCase(), "newer.galaxya.launcher")
                        && !SettingsActivity.isDefaultLauncher(mLauncher)) {
                    NewBadgeDrawable newBadgeDrawable = new NewBadgeDrawable(mLauncher, iconDrawable, 1);
                    newBadgeDrawable.setShowRedPoint();
                    setIcon(newBadgeDrawable);
                } else {
                    setIcon(iconDrawable);
                }
            } else {
                setIcon(iconDrawable);
            }
        } else setIcon(iconDrawable);

        // Each block below reads the same intent again and matches a different host, so at most
        // one of them replaces the icon chosen above. Each wraps the plain iconDrawable.
        final Intent toolboxIntent = info.getIntent();
        if (toolboxIntent != null) {
            final Uri data = toolboxIntent.getData();
            if (data != null) {
                final String host = data.getHost();
                final String scheme = data.getScheme();
                if (host != null && scheme != null) {
                    if (TextUtils.equals(host.toLowerCase(), "toolbox")
                            && TextUtils.equals(scheme.toLowerCase(), "newer.galaxya.launcher")) {
                        // The toolbox's new badge shows until open_toolbox is stored as true in
                        // that preference file.
                        boolean showNew = !PreferenceStore.getInstance(getContext())
                                .getBoolean("launcher.pref.launcher.prefs", "open_toolbox", false);
                        if (showNew) {
                            NewBadgeDrawable newBadgeDrawable = new NewBadgeDrawable(mLauncher, iconDrawable, 0);
                            newBadgeDrawable.setShowNewBadge();
                            setIcon(newBadgeDrawable);
                        }
                    }
                }
            }
        }


        final Intent magicFingerIntent = info.getIntent();
        if (magicFingerIntent != null) {
            final Uri data = magicFingerIntent.getData();
            if (data != null) {
                final String host = data.getHost();
                final String scheme = data.getScheme();
                if (host != null && scheme != null) {
                    if (TextUtils.equals(host.toLowerCase(), "launcher_magic_finger")
                            && TextUtils.equals(scheme.toLowerCase(), "newer.galaxya.launcher")) {
						// The new badge shows whenever the stored effect version is not 5,
						// including when it was never stored (default -1).
						if(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("pref_effect_version",-1)!=5){
                            NewAppDrawable newBadgeDrawable = new NewAppDrawable(mLauncher, iconDrawable);
                            newBadgeDrawable.setShowNewBadge();
                            setIcon(newBadgeDrawable);
                        }
                        // The pulse plays only in the non-anime build and until its already-shown
                        // flag is set. The scale runs through five keyframes, 1, 0.8, 1, 1.1, 1,
                        // spread over 2000 ms, and repeats forever.
                        if (!Utilities.IS_ANIME_LAUNCHER && !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_effect_icon_already_show_animation", false)) {
                            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.8f, 1.0f, 1.1f, 1.0f);

                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.8f, 1.0f, 1.1f, 1.0f);

                            final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(BubbleTextView.this, pvhX, pvhY);

                            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                            pulseAnimator.setInterpolator(new LinearOutSlowInInterpolator());
                            pulseAnimator.setDuration(2000);
                            // Kind 0 snaps the scale back to 1 when the pulse stops, so cancelling
                            // mid-pulse never leaves the icon resized.
                            pulseAnimator.addListener(new BubbleTextAnimatorListener(this, 0));
                            // Any earlier pulse is cancelled first, so only one animator drives
                            // the scale and mCurrentAnimator always refers to the running one.
                            cancelAnimation();
                            mCurrentAnimator = pulseAnimator;

                            // Kind 1 removes all listeners and clears mCurrentAnimator when this
                            // pulse ends or is cancelled.
                            mCurrentAnimator.addListener(new BubbleTextAnimatorListener(this, 1));
                            mCurrentAnimator.start();
                        }
                    }
                }
            }
        }

        final Intent assistantIntent = info.getIntent();
        if (assistantIntent != null) {
            final Uri data = assistantIntent.getData();
            if (data != null) {
                final String host = data.getHost();
                final String scheme = data.getScheme();
                if (host != null && scheme != null) {
                    if (TextUtils.equals(host.toLowerCase(), "launcher_assistant")
                            && TextUtils.equals(scheme.toLowerCase(), "newer.galaxya.launcher")) {
                        // The assistant pulse is the mirror case: it plays only in the anime build
                        // and until the sprite flag is set, with the same keyframes and timing.
                        if (Utilities.IS_ANIME_LAUNCHER && !PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_sprite_icon_already_show_animation", false)) {
                            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.8f, 1.0f, 1.1f, 1.0f);

                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.8f, 1.0f, 1.1f, 1.0f);

                            final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(BubbleTextView.this, pvhX, pvhY);

                            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                            pulseAnimator.setInterpolator(new LinearOutSlowInInterpolator());
                            pulseAnimator.setDuration(2000);
                            System.currentTimeMillis();
                            pulseAnimator.addListener(new CellLayoutAnimatorListener(1, this));
                            cancelAnimation();
                            mCurrentAnimator = pulseAnimator;

                            mCurrentAnimator.addListener(new BubbleTextAnimatorListener(this, 1));
                            mCurrentAnimator.start();
                        }
                        // Unlike the other badges, this one also marks the view through
                        // isShowingNew.
                        final boolean showNew = AssistantSetting.getModelIconNeedShowNew(getContext());
                        if (showNew) {
                            NewAppDrawable newBadgeDrawable = new NewAppDrawable(mLauncher, iconDrawable);
                            newBadgeDrawable.setShowNewBadge();
                            setIcon(newBadgeDrawable);
                            isShowingNew = true;
                        }
                    }
                }
            }
        }

        // Lottie icons apply only inside the launcher. The lookup key is the target component
        // string, or the URI host for launcher-scheme intents without a component.
        if (mLauncher != null) {
            String customizedName = null;
            if (info.getTargetComponent() == null) {
                Intent recreatedIntent = info.getIntent();
                if (recreatedIntent != null) {
                    final Uri uri = recreatedIntent.getData();
                    if (uri != null) {
                        String host = uri.getHost();
                        String scheme = uri.getScheme();
                        if (host != null && scheme != null) {
                            if (TextUtils.equals(scheme.toLowerCase(), "newer.galaxya.launcher")) {
                                customizedName = host;
                            }
                        }
                    }
                }
            } else {
                customizedName = info.getTargetComponent().toString();
            }
            // Cleared on every bind so getLottieItem reflects only the current item.
            lottieItem = null;
            if (!TextUtils.isEmpty(customizedName)) {
                lottieItem = mLauncher.getIconAnime(customizedName);
            }
            if (lottieItem != null) {
                lottieDrawable = new CustomLottieDrawable();
                lottieDrawable.setImagesAssetsFolder(lottieItem.imageAssetsFolder);
                Context context = getContext();
                String json = lottieItem.json;
                BubbleTextLottieListener loadedListener = new BubbleTextLottieListener(this);
                Context applicationContext = context.getApplicationContext();
                // The composition is parsed asynchronously. When it loads,
                // BubbleTextLottieListener sizes the Lottie drawable and installs it as the icon,
                // replacing whatever icon was set above.
                LottieCompositionFactory.fromJsonString(json, null)
                        .addListener(loadedListener);
            }
        }

        setText(info.title);
        // Disabled items get the description wrapped in the disabled-app string; the label text
        // itself is unchanged.
        if (info.contentDescription != null) {
            setContentDescription(info.isDisabled()
                    ? getContext().getString(R.string.disabled_app_label, info.contentDescription)
                    : info.contentDescription);
        }
    }

    public final void applyPromiseState(boolean promiseStateChanged) {
        // Only shortcuts carry promise state; any other tag leaves the view untouched.
        if (!(getTag() instanceof ShortcutInfo)) return;
        ShortcutInfo info = (ShortcutInfo) getTag();
        final int progressLevel;
        // With a promise icon, the level is the install progress when status flag 4 is set and 0
        // otherwise. Without one it is 100.
        if (info.hasPromiseIconUi()) {
            progressLevel = info.hasStatusFlag(4)
                    ? info.getInstallProgress() : 0;
        } else {
            progressLevel = 100;
        }
        PreloadIconDrawable preloadDrawable = null;

        if (getTag() instanceof ItemInfoWithIcon) {
            ItemInfoWithIcon itemInfoWithIcon = (ItemInfoWithIcon) getTag();


            // The level becomes a percent, e.g. 45 formats 0.45 as something like 45% in the
            // downloading description; 0 uses the waiting description instead.
            if (progressLevel > 0) {
                setContentDescription(getContext().getString(R.string.app_downloading_title,
                        itemInfoWithIcon.title, NumberFormat.getPercentInstance().format(progressLevel * 0.01)));
            } else {
                setContentDescription(getContext().getString(R.string.app_waiting_download_title,
                        itemInfoWithIcon.title));
            }

            // An existing preload drawable is updated in place; any other icon is replaced by a
            // new pending icon built from the item's bitmap. With no icon set yet, nothing changes
            // and no finish animation runs.
            if (mIcon != null) {
                if (mIcon instanceof PreloadIconDrawable) {
                    preloadDrawable = (PreloadIconDrawable) mIcon;
                    preloadDrawable.setLevel(progressLevel);
                } else {
                    preloadDrawable = DrawableFactory.get(getContext()).newPendingIcon(itemInfoWithIcon.iconBitmap, getContext());
                    preloadDrawable.setLevel(progressLevel);
                    setIcon(preloadDrawable);
                }
            }
        }

        // The finish animation is only attempted when the promise state just changed.
        if (preloadDrawable != null && promiseStateChanged) {
            preloadDrawable.maybePerformFinishedAnimation();
        }
    }

    /**
     * Cancelling runs the attached listeners, so a pulse resets the scale to 1 before the
     * reference is dropped.
     */
    public final void cancelAnimation() {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
            mCurrentAnimator = null;
        }
    }

    @Override
    public final void cancelLongPress() {
        super.cancelLongPress();

        // Also drops the helper's pending long-press check, which the platform's cancelLongPress
        // does not know about.
        mLongPressHelper.cancelLongPress();
    }

    /**
     * Re-reads the shadow setting for workspace or all-apps display; folder and other modes keep
     * their shadow as it is.
     */
    public final void changeShadow() {
        if(mLauncher==null){
            return;
        }
        final DeviceProfile deviceProfile = mLauncher.mDeviceProfile;
        if (mDisplay == DISPLAY_WORKSPACE) {
            setShadow(deviceProfile.iconTextShadow);
        } else if (mDisplay == DISPLAY_ALL_APPS) {
            setShadow(deviceProfile.allAppsIconTextShadow);
        }
    }

    /**
     * Fades to the stored color's alpha only when fading in and the label may be shown; otherwise
     * it fades to 0. E.g. mTextColor 0xCCFFFFFF fades in to 204.
     */
    public final ObjectAnimator createTextAlphaAnimator(boolean fadeIn) {
        int toAlpha;
        if (shouldTextBeVisible() && fadeIn) {
            toAlpha = Color.alpha(mTextColor);
        } else {
            toAlpha = 0;
        }

        return ObjectAnimator.ofInt(this, TEXT_ALPHA_PROPERTY, toAlpha);
    }

    /**
     * Overrides the default long press timeout.
     */
    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressHelper.setLongPressTimeout(longPressTimeout);
    }

    public final void drawBadgeIfNecessary(Canvas canvas) {
        // Drawing continues while the badge exists or its scale is still above 0, so a shrinking
        // badge keeps animating after its info is gone.
        if (mForceHideBadge || (mBadgeInfo == null && mBadgeScale <= 0)) {
            return;
        }
        getIconBounds(mTempIconBounds);

        // The badge offset is the left edge of the horizontally centred icon plus the top padding;
        // e.g. width 200 and icon 120 give x 40.
        int iconSize = (getWidth() - mIconSize) / 2;
        int topPadding = getPaddingTop();
        mTempSpaceForBadgeOffset.set(iconSize, topPadding);

        final int sX = getScrollX();
        final int sY = getScrollY();
        // Shifts the canvas by the scroll offset around the renderer call and shifts it back
        // afterwards, so later drawing is unaffected.
        canvas.translate(sX, sY);
        mBadgeRenderer.draw(canvas, mBadgePalette, mBadgeInfo, mTempIconBounds,
                mBadgeScale, mTempSpaceForBadgeOffset);
        canvas.translate(-sX, -sY);
    }

    /**
     * Draws only TextView's icon and label, leaving out the corner, bottom line, badge and
     * selection markers that onDraw adds.
     */
    public final void drawWithoutBadge(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void forceHideBadge(boolean forceHide) {
        // Hiding just redraws, since drawBadgeIfNecessary then skips. Unhiding grows an existing
        // badge from 0 to 1; with no badge info nothing is redrawn.
        if (mForceHideBadge == forceHide) return;

        mForceHideBadge = forceHide;
        if (forceHide) {
            invalidate();
        } else if (mBadgeInfo != null) {
            ObjectAnimator.ofFloat(this, BADGE_SCALE_PROPERTY, 0, 1).start();
        }
    }

    public IconPalette getBadgePalette() {
        return mBadgePalette;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * mIcon must be set. The icon is centred horizontally by mIconSize and its height taken from
     * its bounds; e.g. width 200, mIconSize 120, top padding 16 and icon height 120 give (40, 16,
     * 160, 136).
     */
    public final void getIconBounds(Rect outBounds) {
        final Rect dbounds = mIcon.getBounds();
        int top = getPaddingTop();
        int left = (getWidth() - mIconSize) / 2;
        int right = left + mIconSize;
        int bottom = top + dbounds.height();
        outBounds.set(left, top, right, bottom);
    }

    public int getIconSize() {
        return mIconSize;
    }

    public boolean getIsDarkIcon() {
        return mIsDarkText;
    }

    public LottieItem getLottieItem() {
        return lottieItem;
    }

    public final boolean isShowingNew() {
        return isShowingNew;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room to add the pressed state when
        // mStayPressed is set.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mStayPressed) {
            mergeDrawableStates(drawableState, STATE_PRESSED);
        }
        return drawableState;
    }

    /**
     * Places the multi-select marker near the icon's top-left, shifted outward by a third of the
     * marker width. Landscape uses the start drawable and skips android PackageItemInfo tags;
     * portrait uses the top drawable. onDraw calls this only when the launcher is present.
     */
    private void drawSelect(Bitmap selectBitmap, Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable top = drawables[1];
        if (top == null && drawables[0] == null) {
            return;
        }
        int width = getWidth();
        int padding = selectBitmap.getWidth() / 3;
        int drawableHeight;
        int left;
        if (mLauncher.mDeviceProfile.isLandscape) {
            if (getTag() instanceof PackageItemInfo) {
                return;
            }
            if (drawables[0] == null) {
                return;
            }
            int drawableWidth = drawables[0].getBounds().width();
            drawableHeight = drawables[0].getBounds().height();
            left = BubbleTextView.this.getScrollX() + drawableWidth - padding;
        } else {
            if (drawables[1] == null) {
                return;
            }
            int drawableWidth = drawables[1].getBounds().width();
            drawableHeight = drawables[1].getBounds().height();

            // E.g. width 200, icon 120 and marker 60 (padding 20) give 100 - 60 - 20 = 20. A
            // negative offset is clamped to 0, so the marker never starts left of the view.
            int offset = width / 2 - drawableWidth / 2 - padding;
            if (offset < 0) {
                offset = 0;
            }
            left = BubbleTextView.this.getScrollX() + offset;
        }

        // The marker sits padding above the icon's top edge, but never above the scrolled top of
        // the view.
        int markerTop = Math.max(BubbleTextView.this.getScrollY(), BubbleTextView.this.getScrollY()
                + BubbleTextView.this.getCompoundPaddingTop()
                - BubbleTextView.this.getCompoundDrawablePadding()
                - drawableHeight
                - padding);

        // The marker size follows the icon scale; e.g. a 60 px marker at 129/144 becomes 53.
        int right = selectBitmap.getWidth();
        if (mDefaultIconSize != 0) {
            right = (int) (right * (mIconSize * 1.0f / mDefaultIconSize));
        }
        tempRect.set(left, markerTop, left + right, markerTop + right);
        canvas.save();
        canvas.drawBitmap(selectBitmap, null, tempRect, null);
        canvas.restore();
    }

    /**
     * Draws the corner bitmap just above the top drawable, with its right edge at the centred
     * icon's right edge. The canvas scale by mIconSize/mDefaultIconSize shifts this position as
     * well as the bitmap size.
     */
    private void onDrawCorner(Canvas canvas) {
        if (mTopLeftCornerBitmap != null) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable top = drawables[1];
            if (top == null) {
                return;
            }
            canvas.save();
            int drawableWidth = top.getBounds().width();
            int drawableHeight = top.getBounds().height();
            int width = BubbleTextView.this.getWidth();
            int right = drawableWidth;
            // Half the view width, i.e. the icon's centre line when the icon is centred.
            int padding = width >> 1;
            if (mDefaultIconSize != 0) {
                float scale = mIconSize * 1.0f / mDefaultIconSize;
                canvas.scale(scale, scale);
            }

            int corner = BubbleTextView.this.mTopLeftCornerBitmap.getWidth();
            float left = BubbleTextView.this.getScrollX() + padding + (right >> 1) - corner;

            int scrollTop = BubbleTextView.this.getScrollY();

            canvas.drawBitmap(mTopLeftCornerBitmap, left, scrollTop
                            + BubbleTextView.this.getCompoundPaddingTop()
                            - BubbleTextView.this.getCompoundDrawablePadding()
                            - drawableHeight,
                    null);
            canvas.restore();
        }
    }

    private void onDrawBottom(Canvas canvas) {
        if (bottomLine) {

            Paint paint = getPaint();
            int color = paint.getColor();
            // Borrows the label paint for the highlight color and restores the old color at the
            // end, so the text draws unchanged next time.
            paint.setColor(getResources().getColor(R.color.colorControlHighlight));

            final int bottom = getHeight();
            // The rect spans from the scroll x (held in right) to the scroll x plus the width
            // (held in left).
            float right = getScrollX();
            float left = right + getWidth();
            float abovePadding = getScrollY() + getCompoundPaddingTop()
                    + paint.getFontSpacing() + getCompoundDrawablePadding()
                    + getPaddingTop();
            // The line covers the bottom mBottomLineWidth pixels; e.g. height 300 gives 299 to
            // 300.
            float belowPadding = (int) (bottom - mBottomLineWidth);
            CellLayout.LayoutParams lp;
            if (getLayoutParams() instanceof CellLayout.LayoutParams) {
                lp = (CellLayout.LayoutParams) getLayoutParams();
            } else {
                lp = null;
            }
            // Index of the last drawer column; e.g. 5 columns give 4. The first column's line
            // starts mBottomLinePadding in, and the last column's ends mBottomLinePadding short.
            int cellX = LauncherPrefsHelper.getPrefDrawerPortraitCol(getContext()) - 1;
            if (lp != null) {
                if (lp.cellX == 0) {
                    right = right + mBottomLinePadding;
                } else if (lp.cellX == cellX) {
                    left = left - mBottomLinePadding;
                }
            }
            canvas.drawRect(right, belowPadding, left, (float) bottom, paint);
            paint.setColor(color);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Marks the add-category item, but only in the all-apps display.
        boolean fastDraw = (getTag() instanceof DrawerCateAddInfo);
        Launcher launcher = this.mLauncher;
        if (fastDraw && mDisplay != DISPLAY_ALL_APPS) {
            fastDraw = false;
        }

        if (fastDraw && launcher != null && launcher.getMultiSelect().isMultiSelectMode()) {
            // The add-category item is not drawn while multi-selecting in all apps.
        } else {
            /**
             * Let BubbleTextView or TextView draw the icon and the text.
             * They will draw all the compound drawables.
             */
            if (!mCustomShadowsEnabled) {
                if (getTextAlpha() == 0) {
                    getPaint().clearShadowLayer();
                }
                super.onDraw(canvas);
                onDrawCorner(canvas);
                onDrawBottom(canvas);
                if (mTopLeftCornerBitmap == null) {
                    drawBadgeIfNecessary(canvas);
                }

                // Markers are drawn only for clickable all-apps icons in multi-select mode, with
                // one lazily decoded bitmap for each selection state.
                if ((mDisplay == DISPLAY_ALL_APPS) && (launcher != null) && (launcher.getMultiSelect().isMultiSelectMode()) && (hasOnClickListeners())) {
                    if (isSelected()) {
                        if (mSelectedBitmap == null)
                            mSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_select);
                        drawSelect(mSelectedBitmap, canvas);
                    } else {
                        if (mUnSelectedBitmap == null)
                            mUnSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_unselect);
                        drawSelect(mUnSelectedBitmap, canvas);
                    }
                }
                return;
            } else {
                // A custom-shadow view whose label alpha is 0 drops the paint shadow and takes the
                // single-pass path. The two-pass path below sets the shadow again once the label
                // shows.
                if (getTextAlpha() == 0) {
                    getPaint().clearShadowLayer();
                    super.onDraw(canvas);
                    onDrawCorner(canvas);
                    onDrawBottom(canvas);
                    if (mTopLeftCornerBitmap == null) {
                        drawBadgeIfNecessary(canvas);
                    }

                    if ((mDisplay == DISPLAY_ALL_APPS) && (launcher != null) && (launcher.getMultiSelect().isMultiSelectMode()) && (hasOnClickListeners())) {
                        if (isSelected()) {
                            if (mSelectedBitmap == null)
                                mSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_select);
                            drawSelect(mSelectedBitmap, canvas);
                        } else {
                            if (mUnSelectedBitmap == null)
                                mUnSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_unselect);
                            drawSelect(mUnSelectedBitmap, canvas);
                        }
                    }
                    return;
                }
            }

            // The label is drawn twice: once unclipped, then again clipped to start below the
            // extended top padding, where the label sits, so the label and its shadow are painted
            // a second time there.
            final float scale = getResources().getDisplayMetrics().density;
            getPaint().setShadowLayer(2f * scale, 0.0f, 0.0f, 0x33000000);
            super.onDraw(canvas);

            canvas.save();
            int offsetX = getScrollX();
            int offsetY = getScrollY() + getExtendedPaddingTop();
            canvas.clipRect(offsetX, offsetY, offsetX + getWidth(),
                    getScrollY() + getHeight(), Region.Op.INTERSECT);
            getPaint().setShadowLayer(2f * scale, 0.0f, 0.0f, 0x33000000);
            super.onDraw(canvas);
            onDrawCorner(canvas);
            onDrawBottom(canvas);
            canvas.restore();

            // The badge is drawn after the clip is restored, so the clip never cuts it.
            if (mTopLeftCornerBitmap == null) {
                drawBadgeIfNecessary(canvas);
            }


            if (mDisplay == DISPLAY_ALL_APPS && launcher != null
                    && launcher.getMultiSelect().isMultiSelectMode() && hasOnClickListeners()) {
                if (isSelected()) {
                    if (mSelectedBitmap == null)
                        mSelectedBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.bubble_select);
                    drawSelect(mSelectedBitmap, canvas);
                } else {
                    if (mUnSelectedBitmap == null)
                        mUnSelectedBitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.bubble_unselect);
                    drawSelect(mUnSelectedBitmap, canvas);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the pressed shadow only when TextView handled the key, and reuses an existing
        // one.
        if (super.onKeyDown(keyCode, event)) {
            if (mPressedBackground == null) {
                mPressedBackground = mOutlineHelper.createMediumDropShadow(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        mIgnorePressedStateChange = true;
        // Drawable-state refreshes from super.onKeyUp are suppressed. The refresh below runs after
        // mPressedBackground is cleared, so the pressed look is rebuilt without the old shadow.
        boolean result = super.onKeyUp(keyCode, event);
        mPressedBackground = null;
        mIgnorePressedStateChange = false;
        refreshDrawableState();
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCenterVertically) {
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // Centres icon, gap and one text line by setting the top padding; e.g. height 300,
            // icon 120, gap 8 and text 40 give (300 - 168) / 2 = 66. Content taller than the
            // height gives a negative padding.
            int cellHeight = mIconSize + getCompoundDrawablePadding()
                    + (int) Math.ceil(fm.bottom - fm.top);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setPadding(getPaddingLeft(),
                    (height - cellHeight) / 2,
                    getPaddingRight(),
                    getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // A stylus event the helper consumes cancels any pending long press and counts as handled.
        if (mStylusEventHelper.onMotionEvent(event)) {
            mLongPressHelper.cancelLongPress();
            result = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pressed shadow is built on touch down unless deferred, and an existing one
                // is reused.
                if (!mDeferShadowGenerationOnTouch && mPressedBackground == null) {
                    mPressedBackground = mOutlineHelper.createMediumDropShadow(this);
                }
                // No long-press check is scheduled while the stylus button is held.
                if (!mStylusEventHelper.inStylusButtonPressed()) {
                    mLongPressHelper.postCheckForLongPress();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The shadow is kept while the view still reports pressed; otherwise it is dropped
                // when the gesture ends.
                if (!isPressed()) {
                    mPressedBackground = null;
                }
                mLongPressHelper.cancelLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Utilities.pointInView(this, event.getX(), event.getY(), mSlop)) {
                    // The touch left the view, so cancel the long press.
                    mLongPressHelper.cancelLongPress();
                }
                break;
        }
        return result;
    }

    public final void playLottiAnimation() {
        // Rewinds to frame 0 and plays. It does nothing when no Lottie drawable has been created
        // for this view.
        if (lottieDrawable != null) {
            lottieDrawable.setProgress(0);
            lottieDrawable.playAnimation();
        }
    }

    public final void prepareLottieAnimation() {
        // Stops playback and shows the first frame, so a later play starts from the beginning.
        if (lottieDrawable != null) {
            lottieDrawable.cancelAnimation();
            lottieDrawable.setProgress(0);
        }
    }

    @Override
    public final void reapplyItemInfo(ItemInfoWithIcon info) {
        // Icon-cache callback. It is ignored unless info is still this view's tag, so a view
        // rebound to another item keeps its new content.
        if (getTag() == info) {
            mIconLoadRequest = null;
            // requestLayout is a no-op until the flag is cleared at the end, so rebinding does not
            // trigger layout passes.
            mDisableRelayout = true;

            if (info.iconBitmap != null) {
                info.iconBitmap.prepareToDraw();
            }

            if (info instanceof AppInfo) {
                applyFromApplicationInfo((AppInfo) info);
            } else if (info instanceof ShortcutInfo) {
                applyFromShortcutInfo((ShortcutInfo) info, false);
                FolderIconPreviewVerifier verifier =
                        new FolderIconPreviewVerifier(mLauncher.mDeviceProfile.inv);
                // A shortcut shown in its folder's first-page preview, with a non-negative
                // container, makes the workspace FolderIcon whose id matches that container redraw
                // and recompute its preview.
                if (verifier.isItemInPreview(0, info.rank) && info.container >= 0) {
                    Workspace mWorkspace = mLauncher.mWorkspace;
                    final long container = info.container;
                    final View item = mWorkspace.getFirstMatch(new ItemInfoMatcher() {
                        @Override
                        public boolean matches(ItemInfo candidate, View matchingView) {
                            return candidate.id == container && matchingView instanceof FolderIcon;
                        }
                    });
                    if (item != null && item instanceof FolderIcon) {
                        item.invalidate();
                        FolderIcon folderIcon = (FolderIcon) item;
                        folderIcon.getPreviewItemManager()
                                .recomputePreviewDrawingParamsFocuse();
                    }
                }
            } else if (info instanceof com.lanneto.launcher.model.PackageItemInfo) {
                applyFromPackageItemInfo((com.lanneto.launcher.model.PackageItemInfo) info);
            }

            mDisableRelayout = false;
        }
    }

    @Override
    public final void refreshDrawableState() {
        if (!mIgnorePressedStateChange) {
            super.refreshDrawableState();
        }
    }

    @Override
    public final void requestLayout() {
        if (!mDisableRelayout) {
            super.requestLayout();
        }
    }

    public final void reset() {
        // Clears badge state only; nothing is redrawn here.
        mBadgeInfo = null;
        mBadgeScale = 0f;
        mForceHideBadge = false;
    }


    public void setBottomLine(boolean showBottomLine) {
        // Thickness 1 px and an end inset of 15 dp are set whichever way the flag goes;
        // onDrawBottom reads all three.
        bottomLine = showBottomLine;
        mBottomLineWidth = 1.0f;
        mBottomLinePadding = Utilities.pxFromDp(15.0F, getResources().getDisplayMetrics());
    }

    public final void setCornerBitmap(Bitmap bitmap) {
        // No redraw here. While the bitmap is set, onDraw draws it and skips the notification
        // badge.
        mTopLeftCornerBitmap = bitmap;
    }

    /**
     * Switches the label between the dark text color and the normal text color.
     */
    public void setDarkText(boolean isDarkText) {
        // The flag is stored either way, but the color only changes once an icon is set.
        // super.setTextColor leaves mTextColor intact, so switching back restores the original
        // color.
        this.mIsDarkText = isDarkText;
        if (mIcon != null) {
            if (isDarkText) {
                super.setTextColor(mDarkTextColor);
            } else {
                super.setTextColor(mTextColor);
            }
        }
    }

    public void setDarkTextColor(int darkTextColor) {
        this.mDarkTextColor = darkTextColor;
    }

    /**
     * Both overloads give the icon square mIconSize bounds and attach it only while the icon is
     * visible; a hidden icon is still kept for setIconVisible(true).
     */
    public void setIcon(Bitmap bitmap) {
        mIcon = new BitmapDrawable(bitmap);
        mIcon.setBounds(0, 0, mIconSize, mIconSize);
        if (mIsIconVisible) applyCompoundDrawables(mIcon);
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        mIcon.setBounds(0, 0, mIconSize, mIconSize);
        if (mIsIconVisible) applyCompoundDrawables(mIcon);
    }

    /**
     * A transparent placeholder of the same size keeps the label in place while the icon is
     * hidden. Relayout is suppressed during the swap.
     */
    public void setIconVisible(boolean visible) {
        mIsIconVisible = visible;
        mDisableRelayout = true;
        Drawable shownIcon = mIcon;
        if (!visible) {
            ColorDrawable colorDrawable = new ColorDrawable(0);
            colorDrawable.setBounds(0, 0, mIconSize, mIconSize);
            shownIcon = colorDrawable;
        }

        applyCompoundDrawables(shownIcon);

        mDisableRelayout = false;
    }

    public void setShadow(boolean isHave) {
        // Does nothing if already in that state. Otherwise it toggles the flag onDraw reads
        // together with the TextView shadow, using the constructor's values.
        if (mCustomShadowsEnabled == isHave) return;
        if (isHave) {
            mCustomShadowsEnabled = true;
            final float scale = getResources().getDisplayMetrics().density;
            setShadowLayer(2f * scale, 0.0f, 0.0f, 0x33000000);
        } else {
            mCustomShadowsEnabled = false;
            setShadowLayer(0f, 0f, 0f, 0x00ffffff);
        }
        invalidate();
    }

    public void setShowingNew(boolean isShowingNew) {
        this.isShowingNew = isShowingNew;
    }

    public void setStayPressed(boolean stayPressed) {
        // Releasing returns the shadow bitmap to the outline helper; pressing builds one if it is
        // missing.
        mStayPressed = stayPressed;
        if (!stayPressed) {
            HolographicOutlineHelper.getInstance(getContext())
                    .recycleShadowBitmap(mPressedBackground);
            mPressedBackground = null;
        } else if (mPressedBackground == null) {
            mPressedBackground = mOutlineHelper.createMediumDropShadow(this);
        }

        // Different handling is needed, if a handler is available.
        ViewParent parent = getParent();
        // A BubbleTextShadowHandler grandparent is told either way, and gets null after a release.
        if (parent != null && parent.getParent() instanceof BubbleTextShadowHandler) {
            BubbleTextShadowHandler handler = (BubbleTextShadowHandler) parent.getParent();
            handler.setPressedIcon(this, mPressedBackground);
        }

        refreshDrawableState();
    }

    @Override
    public void setTag(Object tag) {
        // Non-null tags must be ItemInfo; any other type makes the cast throw ClassCastException.
        if (tag != null) {
            LauncherModel.checkItemInfo((ItemInfo) tag);
        }
        super.setTag(tag);
    }

    @Override
    public void setTextColor(int color) {
        // Records the full color so alpha fades and visibility changes can rebuild the shown color
        // from it.
        mTextColor = color;
        super.setTextColor(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        // Only the default color of the list is recorded, so later alpha changes rebuild from that
        // single color.
        mTextColor = colors.getDefaultColor();
        super.setTextColor(colors);
    }

    public void setTextVisibility(boolean visible) {
        // Showing restores the stored color with its own alpha. Hiding keeps the color and text
        // but sets alpha 0, so the layout does not move.
        if (visible) {
            super.setTextColor(mTextColor);
        } else {
            setTextAlpha(0);
        }
    }

    private int getTextAlpha() {
        return Color.alpha(getCurrentTextColor());
    }

    private void setTextAlpha(int alpha) {
        // E.g. mTextColor 0xFFFFFFFF with alpha 128 shows 0x80FFFFFF; mTextColor itself is
        // unchanged.
        super.setTextColor(ColorUtils.setAlphaComponent(mTextColor, alpha));
    }

	/**
	 * Every time we try to show text on the icon, we check for all the
	 * conditions and allow the icon to show text only if all conditions match.
	 */
    public final boolean shouldTextBeVisible() {
        Object tag;
        // A view inside a folder icon is judged by the folder's info rather than its own.
        if (getParent() instanceof FolderIcon) {
            tag = ((View) getParent()).getTag();
        } else {
            tag = getTag();
        }
        ItemInfo info = null;
        if (tag instanceof ItemInfo) {
            info = (ItemInfo) tag;
        }

        boolean canTextBeVisible = false;

        if (info != null) {
            DeviceProfile profile = LauncherAppState.getInstance(getContext())
                    .getInvariantDeviceProfile().getDeviceProfile(getContext());
            // Container -100 follows iconTextVisible, and type 0 in container -1 follows
            // allAppsIconVisible. Container -101 always returns false below, and a view without
            // ItemInfo always returns true.
            if (info.container == -100) {
                canTextBeVisible = profile.iconTextVisible;
            } else if (info.itemType == 0 && info.container == -1) {
                // icon in all apps
                canTextBeVisible = profile.allAppsIconVisible;
            } else {
                canTextBeVisible = true;
            }
        } else {
            canTextBeVisible = true;
        }
        if (info == null || (info.container != -101 && canTextBeVisible)) {
            return true;
        }
        return false;
    }

    public final void updateIconScale(float scale) {
        // Rescales from the default size, so repeated calls don't compound; e.g. 144 at 0.9 gives
        // 129. Later setIcon calls use the new size too.
        mIconSize = (int) (mDefaultIconSize * scale);
        if (mIcon != null) {
            mIcon.setBounds(0, 0, mIconSize, mIconSize);
            applyCompoundDrawables(mIcon);
        }
    }

	/**
	 * Receives the pressed-state background of an icon.
	 */
    public interface BubbleTextShadowHandler {
        /**
         * Called from setStayPressed with the shadow bitmap, or with null once the press is
         * released.
         */
        void setPressedIcon(BubbleTextView icon, Bitmap background);
    }

    /*** HIGHER RES SECTION ***/

    public final void verifyHighRes() {
        // Drops any pending request, then queues one on the icon cache's worker handler only when
        // the icon is low-res or a theme change is pending. This view is passed as the receiver
        // whose callback is reapplyItemInfo.
        if (mIconLoadRequest != null) {
            mIconLoadRequest.cancel();
            mIconLoadRequest = null;
        }
        if (getTag() instanceof ItemInfoWithIcon) {
            ItemInfoWithIcon info = (ItemInfoWithIcon) getTag();
            if (info.usingLowResIcon || info.needChangeThemeBeforeRecreate || Launcher.mNeedChangeThemeBeforeRecreate) {
                IconCache iconCache = LauncherAppState.getInstance(getContext()).getIconCache();
                IconCache.IconUpdateRunnable request = new IconCache.IconUpdateRunnable(iconCache, info, this);
                Handler workerHandler = iconCache.mWorkerHandler;
                workerHandler.post(request);
                mIconLoadRequest = new IconCache.IconLoadRequest(request, workerHandler);
            }
        }
    }

    public final void verifyThemeRes() {
        // Like verifyHighRes, but it queues a reload for any icon-bearing tag regardless of the
        // low-res or theme flags.
        if (mIconLoadRequest != null) {
            mIconLoadRequest.cancel();
            mIconLoadRequest = null;
        }
        if (this.getTag() instanceof ItemInfoWithIcon) {
            ItemInfoWithIcon info = (ItemInfoWithIcon) this.getTag();
            IconCache iconCache = LauncherAppState.getInstance(getContext()).getIconCache();
            IconCache.IconUpdateRunnable request = new IconCache.IconUpdateRunnable(iconCache, info, this);
            Handler workerHandler = iconCache.mWorkerHandler;
            workerHandler.post(request);
            mIconLoadRequest = new IconCache.IconLoadRequest(request, workerHandler);
        }
    }
}
