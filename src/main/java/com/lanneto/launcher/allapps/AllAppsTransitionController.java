/*
 * Drives the vertical transition between the home workspace and the all-apps drawer through one
 * progress value, where 1 shows the workspace and 0 shows the drawer fully open. Touch events go
 * through the two controller methods into a SwipeDetector. The detector's drag callbacks map
 * finger travel onto progress, and its drag-end callback asks the launcher to show either the
 * drawer or the workspace. The animateTo and Mac-window methods animate progress inside a caller's
 * AnimatorSet, and setProgress turns each progress value into translation, alpha, scale, gradient
 * and caret state. setupViews must run first, since most methods dereference the views it stores
 * without checks.
 */
package com.lanneto.launcher.allapps;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.lanneto.launcher.AbstractFloatingView;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.Hotseat;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAnimUtils;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.allapps.search.AppsSearchContainerLayout;
import com.lanneto.launcher.anim.SpringAnimationHandler;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.graphics.GradientView;
import com.lanneto.launcher.interpolator.BezierInterpolator;
import com.lanneto.launcher.magicsurfaceview.updater.MacWindowAnimUpdater;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.touch.SwipeDetector;
import com.lanneto.launcher.util.Themes;
import com.lanneto.launcher.util.TouchController;
import com.gplibs.magicsurfaceview.MagicSurfaceView;

import newer.galaxya.launcher.R;

import unnamed.AdSuccessHolder;
import unnamed.DispatchRunnable3;
import unnamed.FlingSpring;
import unnamed.PreferenceStore;
import unnamed.PresetInterpolator;
import unnamed.SurfaceModel;
import unnamed.SurfaceRenderer;
import unnamed.TaskRunner;
import unnamed.TaskStep;
import unnamed.UpdaterListener;

/**
 * The same object acts as the launcher's touch controller and as the swipe detector's listener, so
 * it receives both the raw motion events and the detector's drag callbacks built from them.
 */
public class AllAppsTransitionController
        implements TouchController, SwipeDetector.Listener {
    /**
     * True when either Utilities flag is set. In setProgress it switches to the compressed alpha
     * ramps and adds workspace, hotseat and drawer scaling, and in onScrollRangeChanged it cuts
     * the shift range to a third.
     */
    private static final boolean NoteStyleAnim = Utilities.IS_LANNETO || Utilities.IS_GALAXY_NOTE;
    /**
     * Fraction of the drawer's remaining offset applied to the workspace, and in some layouts to
     * the hotseat. With an offset of -400 px this gives -320 px when NoteStyleAnim is set and -50
     * px otherwise.
     */
    private static final float PARALLAX_COEFFICIENT = NoteStyleAnim ? 0.8f : .125f;
    /**
     * Height of the bottom strip in which, in vertical bar layout, a touch down may always start
     * the drawer swipe. Above the strip the swipe also needs the launcher's mSwipeUpToAllApp flag.
     */
    private final int mBezelSwipeUpHeight;
    /**
     * Blends the hotseat's saved background colour with the drawer background colour inside
     * setProgress.
     */
    private final ArgbEvaluator mEvaluator;
    private final Launcher mLauncher;
    /**
     * Read once at construction from LauncherPrefs, so a later preference change does not reach
     * this field.
     */
    private final int mAllAppsBackgroundColor;
    /**
     * Chooses which of the two UI state values setProgress passes to the system UI controller when
     * the drawer style is Light.
     */
    private final boolean mIsDarkTheme;
    /**
     * Factor 2 raises its input to the fourth power before it becomes workspace alpha, so the
     * workspace stays faint until the drawer is mostly closed: an input of 0.5 gives 0.0625.
     */
    private final AccelerateInterpolator mWorkspaceAccelnterpolator = new AccelerateInterpolator(2);
    /**
     * Factor 1.5 cubes its input for hotseat alpha outside NoteStyleAnim: an input of 0.5 gives
     * 0.125.
     */
    private final AccelerateInterpolator mHotseatAccelInterpolator = new AccelerateInterpolator(1.5f);
    private final DecelerateInterpolator mDecelInterpolator = new DecelerateInterpolator(3);
    /**
     * Curve for animations that start from an idle detector, and for both Mac-window value
     * animators.
     */
    private final PresetInterpolator mFastOutSlowInInterpolator = new PresetInterpolator(1);
    private final SwipeDetector mDetector;
    /**
     * Used instead of the preset curve when an animation continues a drag. Its starting speed is
     * set from the absolute container velocity just before each such animation.
     */
    private final SwipeDetector.ScrollInterpolator mScrollInterpolator = new SwipeDetector.ScrollInterpolator();
    /**
     * Maps progress onto the fraction of the shift range used as the drawer's translationY in
     * setProgress, so translation is not linear in progress.
     */
    private final BezierInterpolator mInterpolator;
    /**
     * Recorded on each touch down. onDragEnd passes 2 to the event logger for gestures that began
     * over the hotseat and 1 otherwise.
     */
    private boolean mTouchEventStartedOnHotseat;
    /**
     * Decided on each touch down and kept for the rest of the gesture. While true, the intercept
     * method neither feeds the swipe detector nor claims events.
     */
    private boolean mNoIntercept;
    /**
     * Duration used by the next animateTo call. onDragEnd sets it from fling speed and remaining
     * distance; when the detector is idle, the animate methods replace it with the caller's value.
     */
    private long mAnimationDuration;
    /**
     * Drawer translationY when the current drag or animation began; onDrag adds the finger travel
     * to it.
     */
    private float mShiftStart;
    /**
     * Pixel distance between the drawer fully open (translation 0) and fully hidden. Progress
     * multiplied through the Bezier curve and this range gives the drawer's translation.
     */
    private float mShiftRange;
    /**
     * Last vertical velocity, taken from the drag or estimated in setProgress. Continuing
     * animations use it to nudge progress one step and to seed the scroll interpolator.
     */
    private float mContainerVelocity;
    /**
     * Set by finishPullUp and cleared by finishPullDown. It lets finishPullDown tell that the
     * drawer had really been fully open before this close.
     */
    private boolean isUp;
    /**
     * Loaded from the stored preference (true by default) and cleared for good once finishPullDown
     * has handled the default-launcher prompt.
     */
    private boolean mNeedShowSetDefault;
    /**
     * 1 means the workspace is showing and 0 means the drawer is fully open. Animators reach this
     * field through the "progress" property, that is, through getProgress and setProgress.
     */
    private float mProgress;
    /**
     * Set holding the animation that currently owns progress. New drags and Mac-window starts
     * cancel it, and normal animation ends null it.
     */
    private AnimatorSet mCurrentAnimation;
    private AllAppsContainerView mAppsView;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private AllAppsCaretController mCaretController;
    private int mHotseatBackgroundColor;
    private GradientView mGradientView;
    /**
     * Short fade that follows a Mac-window show. It is kept so that startDisappearAnimation and
     * hideMacWindowAnim can cancel it.
     */
    private AnimatorSet mDisappearAnimation;
    /**
     * Pending discovery bounce. animateToAllApps, both Mac-window methods and onDragStart cancel
     * it before taking over.
     */
    private Animator mDiscoBounceAnimation;
    /**
     * While true, setProgress moves only the drawer, gradient and hotseat, and leaves workspace
     * translation, scaling, caret and system UI untouched. The discovery bounce sets it for the
     * length of its run.
     */
    private boolean mIsTranslateWithoutWorkspace = false;
    /**
     * When false, setProgress skips workspace scaling only. animateToWorkspace takes this flag
     * from its caller and resets it to true when its animation ends.
     */
    private boolean mUpdateWorkspaceScale = true;
    /**
     * Enabled from the drawer animation preference. In this mode drags do not change progress, the
     * drawer keeps zero translation, and a MagicSurfaceView animation replaces the slide.
     */
    private boolean mIsMacWindowAnim = false;
    /**
     * The hiding and showing flags let each Mac-window stop callback see whether the opposite
     * animation started in the meantime.
     */
    private boolean mMacWindowHiding;
    private boolean mMacWindowShowing;
    private MagicSurfaceView mMagicSurfaceView;
    private FlingSpring mSearchSpring;
    private SpringAnimationHandler mSpringAnimationHandler;

    /**
     * Style name re-read in preparePull and updateDrawerBackground; "Blur wallpaper" selects the
     * cached blurred wallpaper as the gradient's drawable.
     */
    private String mDrawerBgColorStyle;

    /**
     * Reads preferences, theme and resources once. The views arrive later through setupViews,
     * which must be called before any touch or animation method.
     */
    public AllAppsTransitionController(Launcher launcher) {
        mLauncher = launcher;
        mDetector = new SwipeDetector(launcher, this, SwipeDetector.VERTICAL);

        mShiftRange = 10;    // Initializing this to a non-zero value to avoid divide by zero
        // Start with the workspace showing.
        mProgress = 1f;

        mEvaluator = new ArgbEvaluator();
        mAllAppsBackgroundColor = LauncherPrefs.getDrawerBgColor(launcher);
        mIsDarkTheme = Themes.getAttrBoolean(R.attr.isMainColorDark, launcher);

        Resources r = launcher.getResources();
        mBezelSwipeUpHeight = r.getDimensionPixelSize(R.dimen.all_apps_bezel_swipe_height);

        // Only the exact value "MacWindows" enables the mesh animation; the default comes from a
        // string resource when the preference is unset.
        String sAnimStyle = LauncherPrefsHelper.getStringCustomDefault(launcher, "pref_drawer_anim_type",
                launcher.getResources().getString(R.string.default_drawer_anim_style));
        if (TextUtils.equals(sAnimStyle, "MacWindows")) {
            setIsMacWindowAnim(true);
        }
        // True until the default-launcher prompt has been handled once; see finishPullDown.
        mNeedShowSetDefault = PreferenceStore.getInstance(launcher)
                .getBoolean(PreferenceStore.getPrefs(launcher), "pref_need_show_set_default_launcher", true);

        // The control points fix the curve that setProgress uses to map progress onto the drawer's
        // translation.
        mInterpolator = new BezierInterpolator(new PointF(0.15f, 0), new PointF(0.24f, 0.08f));
    }

    // Registers for scroll range changes once the apps view is inflated and picks up its springs
    public static void attachToAppsView(AllAppsTransitionController controller) {
        ((AppsSearchContainerLayout) controller.mAppsView.getSearchUiManager())
                .addOnScrollRangeChangeListener(controller);
        // Either value may be null, which is why every use of the spring handler below is
        // null-checked.
        controller.mSpringAnimationHandler = controller.mAppsView.getSpringAnimationHandler();
        controller.mSearchSpring = controller.mAppsView.getSearchUiManager().getSpringForFling();
    }

    /**
     * These static helpers take the controller as an argument and each read or reset a single
     * field, with no further logic.
     */
    public static AllAppsContainerView getAppsView(AllAppsTransitionController controller) {
        return controller.mAppsView;
    }

    public static SwipeDetector getDetector(AllAppsTransitionController controller) {
        return controller.mDetector;
    }

    public static Animator getDiscoBounceAnimation(AllAppsTransitionController controller) {
        return controller.mDiscoBounceAnimation;
    }

    public static Hotseat getHotseat(AllAppsTransitionController controller) {
        return controller.mHotseat;
    }

    public static Launcher getLauncher(AllAppsTransitionController controller) {
        return controller.mLauncher;
    }

    public static boolean isMacWindowHiding(AllAppsTransitionController controller) {
        return controller.mMacWindowHiding;
    }

    public static boolean isMacWindowShowing(AllAppsTransitionController controller) {
        return controller.mMacWindowShowing;
    }

    public static MagicSurfaceView getMagicSurfaceView(AllAppsTransitionController controller) {
        return controller.mMagicSurfaceView;
    }

    public static Workspace getWorkspace(AllAppsTransitionController controller) {
        return controller.mWorkspace;
    }

    /**
     * Only drops the reference; an animation still running is not cancelled here.
     */
    public static void clearDisappearAnimation(AllAppsTransitionController controller) {
        controller.mDisappearAnimation = null;
    }

    public static void clearDiscoBounceAnimation(AllAppsTransitionController controller) {
        controller.mDiscoBounceAnimation = null;
    }

    public static void setTranslateWithoutWorkspace(AllAppsTransitionController controller,
            boolean translateWithoutWorkspace) {
        controller.mIsTranslateWithoutWorkspace = translateWithoutWorkspace;
    }

    public static void clearMacWindowHiding(AllAppsTransitionController controller) {
        controller.mMacWindowHiding = false;
    }

    public static void clearMacWindowShowing(AllAppsTransitionController controller) {
        controller.mMacWindowShowing = false;
    }

    public static void resetUpdateWorkspaceScale(AllAppsTransitionController controller) {
        controller.mUpdateWorkspaceScale = true;
    }

    public static void clearCurrentAnimation(AllAppsTransitionController controller) {
        controller.mCurrentAnimation = null;
    }

    /**
     * Looks up the gradient view on first use and makes it visible, the same lazy pattern used
     * throughout this class; later calls reuse the cached view.
     */
    public static void setGradientProgress(AllAppsTransitionController controller, float progress) {
        if (controller.mGradientView == null) {
            controller.mGradientView = (GradientView) controller.mLauncher.findViewById(R.id.gradient_bg);
            controller.mGradientView.setVisibility(View.VISIBLE);
        }
        controller.mGradientView.setProgress(progress);
    }

    /**
     * Adds an animation of progress towards 0, the drawer fully open, to the caller's set and
     * records that set as current. It returns true when the detector was idle, so that the
     * caller's duration i and the preset curve apply. It returns false when the animation
     * continues a drag with the duration that onDragEnd computed.
     */
    public final boolean animateToAllApps(AnimatorSet animatorSet, long i) {
        boolean z;
        TimeInterpolator timeInterpolator;
        // Stops any discovery bounce before this animation takes over the drawer.
        Animator animator = mDiscoBounceAnimation;
        if (animator != null) {
            animator.cancel();
            mDiscoBounceAnimation = null;
        }
        // From rest, the hotseat and background are prepared and the animation starts from the
        // drawer's current translation.
        if (mDetector.isIdleState()) {
            preparePull(true);
            mAnimationDuration = i;
            mShiftStart = mAppsView.getTranslationY();
            z = true;
            timeInterpolator = mFastOutSlowInInterpolator;
        } else {
            z = false;
            // Continuing a drag pushes progress one step ahead by velocity times 16 over the shift
            // range. For example, velocity -2 and range 800 give -0.04, so 0.5 becomes 0.46. The
            // step is skipped if it would go below 0.
            float abs = Math.abs(mContainerVelocity);
            SwipeDetector.ScrollInterpolator scrollInterpolator = mScrollInterpolator;
            scrollInterpolator.setVelocityAtZero(abs);
            float f = mProgress;
            float f2 = (mContainerVelocity * 16.0f) / mShiftRange;
            float f3 = f + f2;
            if (f3 >= 0.0f) {
                mProgress = f3;
            }
            timeInterpolator = scrollInterpolator;
        }
        // The string names the progress property, so the animator calls getProgress and
        // setProgress by reflection; renaming those methods breaks this animation.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "progress", mProgress, 0.0f);
        ofFloat.setDuration(mAnimationDuration);
        ofFloat.setInterpolator(timeInterpolator);
        animatorSet.play(ofFloat);
        // onAnimationEnd also fires after a cancel, so the canceled flag keeps finishPullUp from
        // running when a new drag or animation cancels this set.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            boolean canceled = false;

            @Override
            public final void onAnimationCancel(Animator animator) {
                canceled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (canceled) {
                    return;
                }
                finishPullUp();
                mCurrentAnimation = null;
                mDetector.finishedScrolling();
            }
        });
        mCurrentAnimation = animatorSet;
        return z;
    }

    /**
     * Mirror of animateToAllApps towards progress 1, the workspace. updateWorkspaceScale lets the
     * caller suppress workspace scaling in setProgress for this one animation only.
     */
    public final boolean animateToWorkspace(AnimatorSet animatorSet, long j, boolean updateWorkspaceScale) {
        boolean z;
        TimeInterpolator timeInterpolator;
        mUpdateWorkspaceScale = updateWorkspaceScale;
        if (mDetector.isIdleState()) {
            z = true;
            preparePull(true);
            mAnimationDuration = j;
            mShiftStart = mAppsView.getTranslationY();
            timeInterpolator = mFastOutSlowInInterpolator;
        } else {
            z = false;
            float abs = Math.abs(mContainerVelocity);
            SwipeDetector.ScrollInterpolator scrollInterpolator = mScrollInterpolator;
            scrollInterpolator.setVelocityAtZero(abs);
            float f = mProgress;
            // The same one-step nudge as in animateToAllApps, but it is kept only if the result
            // stays at or below 1, the workspace end.
            float f2 = (mContainerVelocity * 16.0f) / mShiftRange;
            float f3 = f + f2;
            if (f3 <= 1.0f) {
                mProgress = f3;
            }
            timeInterpolator = scrollInterpolator;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "progress", mProgress, 1.0f);
        ofFloat.setDuration(mAnimationDuration);
        ofFloat.setInterpolator(timeInterpolator);
        animatorSet.play(ofFloat);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            boolean canceled = false;

            @Override
            public final void onAnimationCancel(Animator animator) {
                canceled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (!canceled) {
                    finishPullDown();
                    mCurrentAnimation = null;
                    mDetector.finishedScrolling();
                }
                // Reset whether or not the set was cancelled, so a caller's false lasts for this
                // animation only.
                mUpdateWorkspaceScale = true;
            }
        });
        mCurrentAnimation = animatorSet;
        return z;
    }

    /**
     * Hides the drawer, restores the hotseat's opaque background, resets drawer state and springs,
     * and fixes progress at 1. Only on the first close after a full open does it offer the
     * default-launcher dialog, shown only when this launcher is not the default. After that it
     * saves the preference so the prompt never comes back.
     */
    public final void finishPullDown() {
        mAppsView.setVisibility(View.INVISIBLE);

        mHotseat.setBackgroundTransparent(false);
        mHotseat.setVisibility(View.VISIBLE);

        mAppsView.resetState();

        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.reset();
        }
        setProgress(1f);
        // isUp is true only if finishPullUp ran since the last close, so a drag that never fully
        // opened the drawer does not lead to the prompt.
        if (mNeedShowSetDefault && isUp) {
            Launcher launcher = mLauncher;
            if (!SettingsActivity.isDefaultLauncher(launcher)) {
                launcher.showDefaultLauncherDialog(launcher);
            }
            mNeedShowSetDefault = false;
            PreferenceStore.getInstance(launcher)
                    .putBoolean(PreferenceStore.getPrefs(launcher), "pref_need_show_set_default_launcher", false);
        }
        isUp = false;
    }

    /**
     * Marks the drawer as fully open and hides the hotseat. It takes the search spring out of the
     * handler before resetting it, then fixes progress at 0.
     */
    public final void finishPullUp() {
        isUp = true;

        mHotseat.setVisibility(View.INVISIBLE);
        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.remove(mSearchSpring);
            mSpringAnimationHandler.reset();
        }
        setProgress(0f);
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Closes the drawer in Mac-window mode. A value animator fades the gradient out and the
     * workspace in, then calls finishPullDown. When a MagicSurfaceView exists, a mesh step built
     * from the drawer is installed on a new runner for the surface to render. mMacWindowHiding
     * stays true until the mesh stops or setup throws. The return value follows the same idle rule
     * as animateToAllApps.
     */
    public final boolean hideMacWindowAnim(AnimatorSet animatorSet, long j) {
        mMacWindowHiding = true;
        boolean z;
        if (mDetector.isIdleState()) {
            preparePull(true);
            mAnimationDuration = j;
            mShiftStart = mAppsView.getTranslationY();
            z = true;
        } else {
            z = false;
            float abs = Math.abs(mContainerVelocity);
            SwipeDetector.ScrollInterpolator scrollInterpolator = mScrollInterpolator;
            scrollInterpolator.setVelocityAtZero(abs);
            // The nudged progress is stored but not animated by this method. The value animator
            // below runs from 1 to 0 no matter where progress stands.
            float f = mProgress;
            float f2 = (mContainerVelocity * 16.0f) / mShiftRange;
            float f3 = f + f2;
            if (f3 <= 1.0f) {
                mProgress = f3;
            }
        }

        // Shown up front so the hotseat can fade in alongside the workspace while the drawer
        // hides.
        mHotseat.setVisibility(View.VISIBLE);
        // Runs for the caller's j rather than mAnimationDuration, so the duration that onDragEnd
        // computed does not apply here.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setDuration(j);
        ofFloat.setInterpolator(mFastOutSlowInInterpolator);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // mode is fixed at 2, so the default branch runs. The gradient follows the value, and
            // the workspace and hotseat take alpha 1 minus the value with no translation; at a
            // value of 0.25 both are at alpha 0.75.
            public final int mode = 2;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int mode = this.mode;
                switch (mode) {
                    case 0: {
                        float floatValue = (Float) valueAnimator.getAnimatedValue();
                        if (mGradientView == null) {
                            mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                            mGradientView.setVisibility(View.VISIBLE);
                        }
                        mGradientView.setProgress(floatValue);
                        float f3 = 1.0f - floatValue;
                        mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                        mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                        break;
                    }
                    case 1: {
                        float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                        mAppsView.getContentView().setAlpha(floatValue2);
                        if (mMagicSurfaceView != null) {
                            mMagicSurfaceView.setAlpha(1.0f - floatValue2);
                        }
                        break;
                    }
                    default: {
                    float floatValue = (float) valueAnimator.getAnimatedValue();
                    if (mGradientView == null) {
                        mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                        mGradientView.setVisibility(View.VISIBLE);
                    }
                    mGradientView.setProgress(floatValue);
                    float f3 = 1.0f - floatValue;
                    mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                    mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                    break;
                    }
                }
            }
        });
        // This listener has no cancel flag, so it removes the update listeners, clears the current
        // animation and runs finishPullDown whether the set ends or is cancelled.
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                ofFloat.removeAllUpdateListeners();
                mCurrentAnimation = null;
                finishPullDown();
                mDetector.finishedScrolling();
            }
        });
        animatorSet.play(ofFloat);
        // The previous owner is cancelled only after this animator has joined the caller's set,
        // and the caller's set then becomes current.
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        mCurrentAnimation = animatorSet;
        // Without a surface view only the fade above runs. With one, the surface starts fully
        // opaque.
        if (mMagicSurfaceView != null) {
            mMagicSurfaceView.setAlpha(1.0f);
            // A fade left over from an earlier show would call finishPullUp when it ends, so it is
            // cancelled before the drawer starts hiding.
            if (mDisappearAnimation != null) {
                mDisappearAnimation.cancel();
                mDisappearAnimation = null;
            }
            MacWindowAnimUpdater macWindowAnimUpdater = new MacWindowAnimUpdater(true);
            macWindowAnimUpdater.addListener(new UpdaterListener() {
                // mode is fixed at 1. onStart makes the drawer invisible, which both branches do,
                // and onStop takes the default branch.
                public final int mode = 1;

                @Override
                public final void onStart() {
                    switch (mode) {
                        case 0:
                            mAppsView.setVisibility(4);
                            break;
                        default:
                            mAppsView.setVisibility(4);
                            break;
                    }
                }

                @Override
                public final void onStop() {
                    int mode = this.mode;
                    final AllAppsTransitionController allAppsTransitionController = AllAppsTransitionController.this;

                    switch (mode) {
                        case 0:
                            mMacWindowShowing = false;
                            if (!mMacWindowHiding) {
                                AnimatorSet createAnimatorSet = LauncherAnimUtils.createAnimatorSet();
                                ValueAnimator objectAnimator = ValueAnimator.ofFloat(0.35f, 1.0f);
                                objectAnimator.setInterpolator(new LinearInterpolator());
                                objectAnimator.setDuration(200L);
                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    public final int mode = 1;

                                    @Override
                                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        int mode = this.mode;

                                        switch (mode) {
                                            case 0: {
                                                float floatValue = (Float) valueAnimator.getAnimatedValue();
                                                if (mGradientView == null) {
                                                    mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                                                    mGradientView.setVisibility(View.VISIBLE);
                                                }
                                                mGradientView.setProgress(floatValue);
                                                float f3 = 1.0f - floatValue;

                                                mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                                                mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                                                break;
                                            }
                                            case 1: {
                                                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                                                mAppsView.getContentView().setAlpha(floatValue2);
                                                if (mMagicSurfaceView != null) {
                                                    mMagicSurfaceView.setAlpha(1.0f - floatValue2);
                                                }
                                                break;
                                            }
                                            default: {
                                                float floatValue = (Float) valueAnimator.getAnimatedValue();
                                                if (mGradientView == null) {
                                                    mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                                                    mGradientView.setVisibility(View.VISIBLE);
                                                }
                                                mGradientView.setProgress(floatValue);
                                                float f3 = 1.0f - floatValue;
                                                mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                                                mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                                                break;
                                            }
                                        }
                                    }
                                });
                                final Object target = objectAnimator;
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    public final int mode = 1;

                                    @Override
                                    public final void onAnimationEnd(Animator animator) {
                                        Object o = target;
                                        int mode = this.mode;

                                        switch (mode) {
                                            case 0:
                                                AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) o;
                                                allAppsTransitionController.finishPullDown();
                                                allAppsTransitionController.mDiscoBounceAnimation = null;
                                                allAppsTransitionController.mIsTranslateWithoutWorkspace = false;

                                                break;
                                            default:
                                                ((ValueAnimator) o).removeAllUpdateListeners();

                                                break;
                                        }
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        switch (mode) {
                                            case 0:
                                                AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) target;
                                                allAppsTransitionController.mIsTranslateWithoutWorkspace = true;
                                                allAppsTransitionController.preparePull(true);

                                                break;
                                            default:
                                                super.onAnimationStart(animator);

                                                break;
                                        }
                                    }
                                });
                                createAnimatorSet.play(objectAnimator);
                                createAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public final void onAnimationEnd(Animator animation) {
                                        allAppsTransitionController.mAppsView.setVisibility(0);
                                        allAppsTransitionController.mMagicSurfaceView.setVisibility(8);
                                        allAppsTransitionController.finishPullUp();

                                        allAppsTransitionController.mDisappearAnimation = null;
                                    }

                                    @Override
                                    public final void onAnimationStart(Animator animation) {
                                        allAppsTransitionController.mAppsView.setVisibility(0);
                                        allAppsTransitionController.mAppsView.getContentView().setAlpha(0.0f);
                                        allAppsTransitionController.mAppsView.setTranslationY(0.0f);
                                    }
                                });

                                allAppsTransitionController.startDisappearAnimation(createAnimatorSet);
                                try {
                                    allAppsTransitionController.mMagicSurfaceView.b();

                                } catch (Exception e) {
                                }
                            } else {
                                allAppsTransitionController.mAppsView.setVisibility(0);
                                allAppsTransitionController.mMagicSurfaceView.setVisibility(8);
                                allAppsTransitionController.finishPullUp();

                                allAppsTransitionController.mDisappearAnimation = null;
                            }
                            break;
                        default:
                            // Clears the hiding flag. If no show has started since, the surface
                            // view is removed from layout.
                            mMacWindowHiding = false;
                            if (!mMacWindowShowing) {
                                mMagicSurfaceView.setVisibility(8);

                                try {
                                    mMagicSurfaceView.b();
                                } catch (Exception e) {
                                }
                            }

                            break;
                    }
                }
            });
            try {
                mMagicSurfaceView.b();
                // Undoes any scale and translation that setProgress may have applied before the
                // 20-column, 8-row step is built from the drawer.
                mAppsView.setScaleX(1.0f);
                mAppsView.setScaleY(1.0f);
                mAppsView.setTranslationY(0.0f);

                TaskStep macWindowAnimTask = new TaskStep(mAppsView);
                macWindowAnimTask.colCount = 20;
                macWindowAnimTask.rowCount = 8;
                SurfaceModel model = macWindowAnimTask.model;
                // An existing model is rebuilt at its own width and height with 8 and 20, the
                // counts set just above.
                if (model != null) {
                    model.rebuild(model.width, model.height, 8, 20);
                }
                macWindowAnimTask.addUpdater(macWindowAnimUpdater);
                // The holder wraps the surface view. Its runner receives the step below before
                // build produces the runner that gets installed.
                final AdSuccessHolder magicSurfaceRunner = new AdSuccessHolder(mMagicSurfaceView);

                // Attach every step to the builder's runner
                for (TaskStep step : new TaskStep[]{macWindowAnimTask}) {
                    step.runner = (TaskRunner) magicSurfaceRunner.runner;
                    step.runner.steps.add(step);
                }

                final TaskRunner stepRunner = magicSurfaceRunner.build();

                // Replace the runner rendered by the surface view, releasing the previous one
                mMagicSurfaceView.a = true;
                SurfaceRenderer renderer = mMagicSurfaceView.b;
                TaskRunner previousRunner = renderer.runner;
                if (previousRunner != null) {
                    previousRunner.release();
                }
                renderer.runner = stepRunner;
                // A hidden surface is made visible, while an already visible one is resumed
                // instead.
                if (mMagicSurfaceView.getVisibility() != View.VISIBLE) {
                    mMagicSurfaceView.setVisibility(View.VISIBLE);
                } else {
                    mMagicSurfaceView.onResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mMacWindowHiding = false;
            }
        }
        return z;
    }

    public final boolean isMacWindowAnim() {
        return mIsMacWindowAnim;
    }

    /**
     * True while the detector is dragging or settling after a release.
     */
    public final boolean isTransitioning() {
        return mDetector.isDraggingOrSettling();
    }

    @Override
    public final boolean onControllerInterceptTouchEvent(MotionEvent motionEvent) {
        Launcher launcher = mLauncher;
        if (launcher.getFolderVisibility() || LauncherApplication.DISABLE_ALL_APPS
                || launcher.mAllSelectSearchView.getVisibility() == 0
                || launcher.isSearchShow() || motionEvent.getPointerCount() >= 2) {
            return false;
        }

        int action = motionEvent.getAction();
        SwipeDetector swipeDetector = mDetector;

        if (action == 0) {
            mNoIntercept = true;
            // Remembered for onDragEnd's logging, separately from the hotseat check below.
            mTouchEventStartedOnHotseat = launcher.getDragLayer().isEventOverHotseat(motionEvent);

            // From the plain workspace with the drawer hidden, a touch over the hotseat or page
            // indicator is always allowed. Elsewhere it needs mSwipeUpToAllApp. A detector that is
            // not idle always allows it.
            if (!launcher.isAppsViewVisible()) {
                Launcher.State state = launcher.mState;
                if (state != Launcher.State.APPS_SPRING_LOADED && state != Launcher.State.WIDGETS_SPRING_LOADED
                        && state != Launcher.State.WIDGETS) {
                    Workspace workspace = launcher.mWorkspace;
                    if (workspace != null && workspace.getState() == Workspace.State.NORMAL) {
                        DeviceProfile device = launcher.mDeviceProfile;
                        // In vertical bar layout the strip test replaces the hotseat test. With
                        // heightPx 1920 and a 100 px strip, a touch at y 1850 is inside the strip
                        // and always allowed, while y 1000 needs mSwipeUpToAllApp.
                        if (swipeDetector.isIdleState() && (device.isVerticalBarLayout()
                                ? !(motionEvent.getY() > launcher.mDeviceProfile.heightPx - mBezelSwipeUpHeight)
                                : !launcher.getDragLayer().isEventOverHotseat(motionEvent)
                                && !launcher.getDragLayer().isEventOverPageIndicator(motionEvent))) {
                            if (launcher.mSwipeUpToAllApp) {
                                mNoIntercept = false;
                            }
                        } else {
                            mNoIntercept = false;
                        }
                    }
                }
            }

            // With the drawer open, the gesture is allowed whenever the apps view reports that its
            // container should scroll for this event.
            if (launcher.isAppsViewVisible() && mAppsView.shouldContainerScroll(motionEvent)) {
                mNoIntercept = false;
            }

            // Any open floating view of the masked types vetoes the gesture, even after the checks
            // above allowed it.
            if (!mNoIntercept && AbstractFloatingView.getOpenView(launcher, 1023) != null) {
                mNoIntercept = true;
            }

            if (!mNoIntercept) {
                // Chooses the detector's scroll conditions. From rest the value is 1 with the
                // workspace showing and 2 with the drawer open. While settling it is 1 above
                // 0.9125, 2 below 0.0875, and 3 with the boolean set in between.
                int i2 = 2;
                boolean z2 = true;

                if (swipeDetector.isIdleState()) {
                    if (!launcher.isAppsViewVisible()) {
                        i2 = 1;
                    }
                    z2 = false;
                } else {
                    float f = mProgress;
                    if (f > 0.9125f) {
                        z2 = false;
                        i2 = 1;
                    } else if (f < 0.0875f) {
                        z2 = false;
                    } else {
                        i2 = 3;
                    }
                }
                swipeDetector.setDetectableScrollConditions(i2, z2);
            }
        }

        if (!mNoIntercept) {
            swipeDetector.onTouchEvent(motionEvent);
            // A settle within 0.0875 of either end is not claimed. For example, at progress 0.95
            // this returns false even though the detector is settling.
            if (swipeDetector.isSettlingState()) {
                float f2 = mProgress;
                if (f2 > 0.9125f) {
                    return false;
                }
                if (f2 < 0.0875f) {
                    return false;
                }
            }
            return swipeDetector.isDraggingOrSettling();
        }

        return false;
    }

    @Override
    public final boolean onControllerTouchEvent(MotionEvent motionEvent) {
        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.addMovement(motionEvent);
        }

        SwipeDetector swipeDetector = mDetector;
        swipeDetector.onTouchEvent(motionEvent);
        return true;
    }

    @Override
    public final boolean onDrag(float f, float f2) {
        if (mAppsView == null) {
            return false;
        }
        mContainerVelocity = f2;
        float min = Math.min(Math.max(0.0f, mShiftStart + f), mShiftRange);
        if (!mIsMacWindowAnim) {
            float f3 = min / mShiftRange;
            setProgress(f3);
        }
        return true;
    }

    @Override
    public final void onDragEnd(float f, boolean z) {
        if (mAppsView == null || mLauncher.mAllSelectSearchView.getVisibility() == View.VISIBLE) {
            return;
        }

        int i = mTouchEventStartedOnHotseat ? 2 : 1;
        // On a fling, the sign alone decides the target: negative velocity opens the drawer and
        // positive closes it, regardless of position.
        if (z) {
            if (f < 0.0f) {
                // The fraction is the drawer's translation over the range. For example,
                // translation 200 with range 800 gives 0.25 of the full duration scale.
                mAnimationDuration = SwipeDetector.calculateDuration(f, mAppsView.getTranslationY() / mShiftRange);
                if (!mLauncher.isAppsViewVisible()) {
                    mLauncher.getUserEventDispatcher().logActionOnContainer(4, 1, i);
                }
                mLauncher.showAppsView(true);

                // The search spring is added back, since finishPullUp removed it, and the drawer
                // springs are sent towards their final position.
                if (mSpringAnimationHandler != null) {
                    mSpringAnimationHandler.add(mSearchSpring, true);
                    mSpringAnimationHandler.animateToFinalPosition(1);
                }
                return;
            }

            // For example, with range 800 and translation 200, the distance left is 600 and the
            // fraction is 0.75.
            mAnimationDuration = SwipeDetector.calculateDuration(f, Math.abs(mShiftRange - mAppsView.getTranslationY()) / mShiftRange);
            mLauncher.showWorkspace(true);
            return;

        } else if (mIsMacWindowAnim) {
            if (mLauncher.isAppsViewVisible()) {
                mLauncher.showAppsView(true);
            } else {
                mLauncher.showWorkspace(true);
            }
            return;
        } else {
            float f2 = mAppsView.getTranslationY();
            float f3 = mShiftRange;

            // Without a fling, the nearer end wins. For example, with range 800, translation 350
            // is at most 400, so the drawer opens with fraction 350 / 800.
            if (f2 <= f3 / 2.0f) {
                mAnimationDuration = SwipeDetector.calculateDuration(f, Math.abs(mAppsView.getTranslationY()) / mShiftRange);
                if (!mLauncher.isAppsViewVisible()) {
                    mLauncher.getUserEventDispatcher().logActionOnContainer(3, 1, i);
                }
                mLauncher.showAppsView(true);
                return;
            }

            mAnimationDuration = SwipeDetector.calculateDuration(f, Math.abs(mShiftRange - mAppsView.getTranslationY()) / mShiftRange);
            mLauncher.showWorkspace(true);
            return;
        }
    }

    @Override
    public final void onDragStart(boolean z) {
        mCaretController.onDragStart();
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        mCurrentAnimation = LauncherAnimUtils.createAnimatorSet();
        mShiftStart = mAppsView.getTranslationY();
        preparePull(z);
        if (mSpringAnimationHandler != null) {
            mSpringAnimationHandler.skipToEnd();
        }
    }

    /**
     * Stores the new range, a third of it under NoteStyleAnim, so 900 becomes 300. It then
     * reapplies the current progress so the views match the new range. Workspace scaling is
     * suppressed during that reapply and the flag is restored afterwards.
     */
    public final void onScrollRangeChanged(int i) {
        mShiftRange = i;
        if (NoteStyleAnim) {
            mShiftRange /= 3.0f;
        }

        boolean bUpdate = mUpdateWorkspaceScale;
        mUpdateWorkspaceScale = false;
        setProgress(mProgress);
        mUpdateWorkspaceScale = bUpdate;
    }

    /**
     * When the flag is set, it prepares the hotseat and background for a transition. The hotseat's
     * current colour is saved for setProgress's blend and its background is made transparent. With
     * the drawer still hidden, it also shows the drawer view, unless Mac-window mode or the
     * translate-without-workspace flag is active. It also refreshes the gradient's drawable from
     * the current style.
     */
    public final void preparePull(boolean isResetSpring) {
        if (isResetSpring) {
            Launcher launcher = mLauncher;
            int i = launcher.getDragLayer().getInsets().top;
            mHotseat.setVisibility(View.VISIBLE);
            mHotseatBackgroundColor = mHotseat.getBackgroundDrawableColor();
            mHotseat.setBackgroundTransparent(true);

            mDrawerBgColorStyle = LauncherPrefs.getDrawerBgColorStyle(launcher);

            if (!launcher.isAppsViewVisible()) {
                if (!mIsMacWindowAnim && !mIsTranslateWithoutWorkspace) {
                    mAppsView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.equals(mDrawerBgColorStyle, "Blur wallpaper")) {
                    Bitmap cacheWallpaperBlur = LauncherPrefs.getCacheWallpaperBlur(launcher);
                    if (cacheWallpaperBlur != null) {
                        BitmapDrawable drawable = new BitmapDrawable(cacheWallpaperBlur);
                        if (mGradientView == null) {
                            mGradientView = (GradientView) launcher.findViewById(R.id.gradient_bg);
                            mGradientView.setVisibility(View.VISIBLE);
                        }
                        // Alpha falls as progress rises. For example, progress 1 gives 0, hidden,
                        // and progress 0.5 gives 255 - 127 = 128.
                        drawable.setAlpha(255 - (int) (mProgress * 255.0f));
                        mGradientView.updateBlurDrawable(drawable);
                        return;
                    }
                } else {
                    if (mGradientView == null) {
                        mGradientView = (GradientView) launcher.findViewById(R.id.gradient_bg);
                        mGradientView.setVisibility(View.VISIBLE);
                    }

                    mGradientView.updateBlurDrawable(null);
                }
            }
        }
    }

    public final void setIsMacWindowAnim(boolean z) {
        mIsMacWindowAnim = z;
    }

    /**
     * Applies one progress value to every view involved. This covers drawer translation and
     * content alpha, gradient progress, hotseat and workspace translation, alpha and scale, caret,
     * and system UI state. The ObjectAnimators in the animate methods call it on every frame, as
     * do drags and the finish methods.
     */
    public void setProgress(float f) {
        final Launcher launcher = mLauncher;
        // Translations before and after the change are both computed so that, when not dragging,
        // their difference can estimate velocity.
        float f2 = this.mProgress;
        float interpolation = this.mInterpolator.getInterpolation(f2) * this.mShiftRange;
        this.mProgress = f;
        float interpolation2 = this.mInterpolator.getInterpolation(this.mProgress) * this.mShiftRange;
        // The workspace ramp under NoteStyleAnim ignores progress below 0.2. For example, f = 0.6
        // gives 0.4 / 0.8 = 0.5. Otherwise it is just f clamped to [0, 1].
        float boundToRange = Utilities.boundToRange(NoteStyleAnim ? Math.max(0.0f, f - 0.2f) / 0.8f : f, 0.0f, 1.0f);
        float boundToRange2 = 1.0f - boundToRange;
        // The drawer ramp under NoteStyleAnim reaches 1 by f = 0.6, so f = 0.6 already gives
        // drawer alpha 0. Otherwise it is 1 - f, for example 0.4 at f = 0.6.
        if (NoteStyleAnim) {
            boundToRange2 = 1.0f - Utilities.boundToRange(f / 0.6f, 0.0f, 1.0f);
        }
        float f3 = boundToRange2;
        float interpolation3 = mWorkspaceAccelnterpolator.getInterpolation(boundToRange);
        float interpolation4 = NoteStyleAnim ? interpolation3 : mHotseatAccelInterpolator.getInterpolation(boundToRange);
        float interpolation5 = mDecelInterpolator.getInterpolation(f3);
        float f4 = 0.0f;
        Integer valueOf = mHotseatBackgroundColor;
        Integer backgroundAlpha = Integer.valueOf(mAllAppsBackgroundColor);
        mEvaluator.evaluate(interpolation5, valueOf, backgroundAlpha);
        Color.alpha((Integer) mEvaluator.evaluate(f3, valueOf, backgroundAlpha));
        if (mGradientView == null) {
            mGradientView = (GradientView) launcher.findViewById(R.id.gradient_bg);
            mGradientView.setVisibility(View.VISIBLE);
        }
        // Gradient progress and drawer content alpha both follow the drawer ramp, so they are
        // fully on at progress 0.
        mGradientView.setProgress(f3);

        if (mAppsView.getContentView() != null) {
            mAppsView.getContentView().setAlpha(f3);
        }
        // Mac-window mode keeps the drawer at zero translation, since the surface animation shows
        // the motion instead.
        mAppsView.setTranslationY(mIsMacWindowAnim ? 0.0f : interpolation2);
        boolean mIsMacWindowAnim2 = mIsMacWindowAnim;
        float f7 = PARALLAX_COEFFICIENT;
        // The hotseat shifts by the drawer's remaining offset. The offset is scaled by the
        // parallax coefficient under NoteStyleAnim or in vertical bar layout, taken whole
        // otherwise, and set to zero in Mac-window mode. For example, with range 800 and
        // translation 400, the offset of -400 becomes -50 or -400.
        float parallaxCompensation = !mIsMacWindowAnim2 ? NoteStyleAnim ? (-this.mShiftRange + interpolation2) * f7 : !launcher.mDeviceProfile.isVerticalBarLayout() ? -this.mShiftRange + interpolation2 : (-this.mShiftRange + interpolation2) * f7 : 0.0f;
        this.mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, parallaxCompensation, interpolation4);
        // The discovery bounce sets this flag, so during the bounce the workspace, scale, caret
        // and status bar stay as they are.
        if (!mIsTranslateWithoutWorkspace) {
            if (NoteStyleAnim && !this.mIsMacWindowAnim) {
                if (this.mUpdateWorkspaceScale) {
                    // Scale runs from 0.95 to 1. For example, a workspace ramp of 0.5 gives 0.975,
                    // and the drawer scales the opposite way with its own ramp.
                    this.mWorkspace.setScaleX(0.95f + (boundToRange * 0.05f));
                    this.mWorkspace.setScaleY(0.95f + (boundToRange * 0.05f));
                }
                this.mHotseat.setScaleX(0.95f + (0.05f * boundToRange));
                this.mHotseat.setScaleY(0.95f + (boundToRange * 0.05f));
                this.mAppsView.setScaleX(0.95f + (0.05f * f3));
                this.mAppsView.setScaleY(0.95f + (f3 * 0.05f));
            }
            if (!mIsMacWindowAnim) {
                // The workspace always uses the parallax coefficient. For example, an offset of
                // -400 gives -50 px, or -320 px under NoteStyleAnim.
                f4 = (-this.mShiftRange + interpolation2) * f7;
            }
            this.mWorkspace.setWorkspaceYTranslationAndAlpha(f4, interpolation3);
            Launcher mLauncher2 = mLauncher;
            SwipeDetector mDetector2 = mDetector;
            // During a drag the detector supplies the velocity. Otherwise it is derived from the
            // time and the translation change of this frame, so continuing animations can use it.
            if (!mDetector2.isDraggingState()) {
                mContainerVelocity = mDetector2.computeVelocity(System.currentTimeMillis(), interpolation2 - interpolation);
            }
            mCaretController.updateCaret(f, mContainerVelocity, mDetector2.isDraggingState());
            // Caret alpha follows the hotseat ramp up to 45, so it is invisible with the drawer
            // open and reaches 45 at the workspace.
            mCaretController.getmCaretDrawable().setAlpha((int) (interpolation4 * 45.0f));
            if (TextUtils.equals("Light", LauncherPrefs.getDrawerBgColorStyle(mLauncher2))) {
                // Only for the Light drawer style. Within the top quarter, for example translation
                // up to 200 with range 800, the theme-dependent value is applied, and 0 is applied
                // otherwise.
                if (interpolation2 <= this.mShiftRange / 4.0f) {
                    mLauncher.getSystemUiController().updateUiState(1, !this.mIsDarkTheme ? 5 : 10);
                } else {
                    mLauncher.getSystemUiController().updateUiState(1, 0);
                }
            }
        }
    }

    /**
     * Stores the views that every other method depends on, brings the hotseat to the front and
     * creates the caret controller from the workspace's page indicator. If the apps view is
     * already inflated, the runnable runs at once and the method returns before the hotseat layout
     * listener is added. Otherwise the runnable is posted to the apps view and the listener is
     * registered.
     */
    public final void setupViews(AllAppsContainerView appsView, Hotseat hotseat, Workspace workspace) {
        mAppsView = appsView;
        mHotseat = hotseat;
        mWorkspace = workspace;
        Launcher launcher = mLauncher;
        mMagicSurfaceView = launcher.getMagicSurfaceView();
        mHotseat.bringToFront();
        mCaretController = new AllAppsCaretController(mWorkspace.getPageIndicator().getCaretDrawable(), launcher);
        DispatchRunnable3 r = new DispatchRunnable3(7, this);
        if (mAppsView.isInflate()) {
            r.run();
            return;
        }
        mAppsView.postDelayRunnable(r);
        final int heightOffset = launcher.getResources().getDimensionPixelSize(R.dimen.all_apps_search_bar_height);
        final int EDITTEXT_HEIGHT = launcher.getResources().getDimensionPixelSize(R.dimen.all_apps_search_bar_field_height);
        // On each hotseat layout, the shift range is recomputed from the hotseat's bottom edge.
        mLauncher.getHotseat().addOnLayoutChangeListener((view, i, i2, i3, i4, i5, i6, i7, i8) -> {
            DeviceProfile profile = mLauncher.mDeviceProfile;
            if (!profile.isVerticalBarLayout()) {
                Rect rect = mLauncher.getDragLayer().getInsets();
                // Outside vertical bar layout, the range is the hotseat bottom minus its bottom
                // padding and bottom inset, less the search bar height over its field plus the top
                // inset. For example, 1920 - 40 - 120 = 1760, and 1760 - (200 - 120 + 70) = 1610.
                int scrollRange = (i4 - profile.hotseatBarBottomPaddingPx) - rect.bottom;
                onScrollRangeChanged((scrollRange) - (heightOffset - EDITTEXT_HEIGHT + rect.top));
            } else {
                onScrollRangeChanged(i4);
            }
        });
    }

    /**
     * Plays the discovery_bounce animator on this controller after cancelling any earlier one. The
     * start is posted through the apps view rather than run immediately.
     */
    public final void showDiscoveryBounce() {
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        final Object target = this;
        mDiscoBounceAnimation = AnimatorInflater.loadAnimator(mLauncher, R.animator.discovery_bounce);
        mDiscoBounceAnimation.addListener(new AnimatorListenerAdapter() {
            // mode is fixed at 0. At start the listener sets the translate-without-workspace flag
            // and prepares the pull. At end it runs finishPullDown, forgets the bounce and clears
            // the flag, so the workspace is unaffected throughout.
            public final int mode = 0;

            @Override
            public final void onAnimationEnd(Animator animator) {
                int mode = this.mode;
                Object o = target;

                switch (mode) {
                    case 0:
                        AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) o;
                        allAppsTransitionController.finishPullDown();
                        allAppsTransitionController.mDiscoBounceAnimation = null;
                        allAppsTransitionController.mIsTranslateWithoutWorkspace = false;

                        break;
                    default:
                        ((ValueAnimator) o).removeAllUpdateListeners();

                        break;
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                switch (mode) {
                    case 0:
                        AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) target;
                        allAppsTransitionController.mIsTranslateWithoutWorkspace = true;
                        allAppsTransitionController.preparePull(true);

                        break;
                    default:
                        super.onAnimationStart(animator);

                        break;
                }
            }
        });
        mDiscoBounceAnimation.setTarget(this);
        mAppsView.post(new AllAppsContainerView$4(2, this));
    }

    /**
     * Opens the drawer in Mac-window mode. A value animator fades the gradient in and the
     * workspace out, and a mesh step built from the drawer is handed to the surface view. When the
     * mesh stops, a 200 ms fade swaps the surface for the real drawer and runs finishPullUp.
     * mMacWindowShowing stays true until the mesh stops or setup throws.
     */
    public final boolean showMacWindowAnim(AnimatorSet animatorSet, long j) {
        mMacWindowShowing = true;

        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        boolean z = false;

        if (mDetector.isIdleState()) {
            preparePull(true);
            mAnimationDuration = j;
            mShiftStart = mAppsView.getTranslationY();
            z = true;
        } else {
            float abs = Math.abs(mContainerVelocity);
            mScrollInterpolator.setVelocityAtZero(abs);
            float f = this.mProgress;
            // The same nudge as in animateToAllApps, kept only if the result stays at or above 0.
            // The value animator below still runs from 0 to 1 regardless.
            float f2 = (mContainerVelocity * 16.0f) / mShiftRange;
            float f3 = f + f2;
            if (f3 >= 0.0f) {
                mProgress = f3;
            }
        }

        // Drawer content is made opaque before the mesh is built from it.
        if (mAppsView.getContentView() != null) {
            mAppsView.getContentView().setAlpha(1.0f);
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(j);
        ofFloat.setInterpolator(mFastOutSlowInInterpolator);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // mode is fixed at 0. The gradient follows the value, and the workspace and hotseat
            // take alpha 1 minus the value. For example, at 0.75 they are at 0.25.
            public final int mode = 0;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int mode = this.mode;
                switch (mode) {
                    case 0: {
                        float floatValue = (Float) valueAnimator.getAnimatedValue();
                        if (mGradientView == null) {
                            mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                            mGradientView.setVisibility(View.VISIBLE);
                        }
                        mGradientView.setProgress(floatValue);
                        float f3 = 1.0f - floatValue;
                        mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                        mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                        break;
                    }
                    case 1: {
                        float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                        mAppsView.getContentView().setAlpha(floatValue2);
                        if (mMagicSurfaceView != null) {
                            mMagicSurfaceView.setAlpha(1.0f - floatValue2);
                        }
                        break;
                    }
                    default: {
                    float floatValue = (float) valueAnimator.getAnimatedValue();
                    if (mGradientView == null) {
                        mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                        mGradientView.setVisibility(View.VISIBLE);
                    }
                    mGradientView.setProgress(floatValue);
                    float f3 = 1.0f - floatValue;
                    mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                    mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                    break;
                    }
                }
            }
        });
        // This end handler only hides the hotseat and releases the detector. finishPullUp runs
        // later from the surface's stop callback, or not at all if there is no surface view.
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                ofFloat.removeAllUpdateListeners();
                mHotseat.setVisibility(View.INVISIBLE);
                mCurrentAnimation = null;
                mDetector.finishedScrolling();
            }
        });
        animatorSet.play(ofFloat);
        if (mCurrentAnimation != null) {
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
        if (mDiscoBounceAnimation != null) {
            mDiscoBounceAnimation.cancel();
            mDiscoBounceAnimation = null;
        }
        mCurrentAnimation = animatorSet;
        // The surface starts fully opaque. Without a surface view, only the fade above runs.
        if (mMagicSurfaceView != null) {
            mMagicSurfaceView.setAlpha(1.0f);

            MacWindowAnimUpdater macWindowAnimUpdater = new MacWindowAnimUpdater(false);
            macWindowAnimUpdater.addListener(new UpdaterListener() {
                // mode is fixed at 0. onStart makes the real drawer invisible while the mesh
                // plays, and onStop takes the first branch.
                public final int mode = 0;

                @Override
                public final void onStart() {
                    switch (mode) {
                        case 0:
                            mAppsView.setVisibility(4);
                            break;
                        default:
                            mAppsView.setVisibility(4);
                            break;
                    }
                }

                @Override
                public final void onStop() {
                    int mode = this.mode;
                    final AllAppsTransitionController allAppsTransitionController = AllAppsTransitionController.this;
                    switch (mode) {
                        case 0:
                            mMacWindowShowing = false;
                            // If a hide began while the mesh played, the fade is skipped and the
                            // drawer is simply restored in the else branch.
                            if (!mMacWindowHiding) {
                                AnimatorSet createAnimatorSet = LauncherAnimUtils.createAnimatorSet();

                                // Over 200 ms the drawer content alpha rises from 0.35 to 1 while
                                // the surface alpha falls from 0.65 to 0. At the midpoint value of
                                // 0.675, both are near one half.
                                ValueAnimator objectAnimator = ValueAnimator.ofFloat(0.35f, 1.0f);
                                objectAnimator.setInterpolator(new LinearInterpolator());
                                objectAnimator.setDuration(200);
                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    public final int mode = 1;

                                    @Override
                                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        int mode = this.mode;
                                        switch (mode) {
                                            case 0: {
                                                float floatValue = (Float) valueAnimator.getAnimatedValue();
                                                if (mGradientView == null) {
                                                    mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                                                    mGradientView.setVisibility(View.VISIBLE);
                                                }
                                                mGradientView.setProgress(floatValue);
                                                float f3 = 1.0f - floatValue;
                                                mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                                                mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                                                break;
                                            }
                                            case 1: {
                                                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                                                mAppsView.getContentView().setAlpha(floatValue2);
                                                if (mMagicSurfaceView != null) {
                                                    mMagicSurfaceView.setAlpha(1.0f - floatValue2);
                                                }
                                                break;
                                            }
                                            default: {
                                            float floatValue = (float) valueAnimator.getAnimatedValue();
                                            if (mGradientView == null) {
                                                mGradientView = (GradientView) mLauncher.findViewById(R.id.gradient_bg);
                                                mGradientView.setVisibility(View.VISIBLE);
                                            }
                                            mGradientView.setProgress(floatValue);
                                            float f3 = 1.0f - floatValue;
                                            mWorkspace.setHotseatTranslationAndAlpha(Workspace.Direction.Y, 0.0f, f3);
                                            mWorkspace.setWorkspaceYTranslationAndAlpha(0.0f, f3);
                                            break;
                                            }
                                        }
                                    }
                                });
                                final Object target = objectAnimator;
                                // mode is fixed at 1. At end the listener detaches the fade's
                                // update listeners from the target animator, and at start it only
                                // calls the superclass.
                                objectAnimator.addListener(new AnimatorListenerAdapter() {
                                    public final int mode = 1;

                                    @Override
                                    public final void onAnimationEnd(Animator animator) {
                                        Object o = target;
                                        int mode = this.mode;
                                        switch (mode) {
                                            case 0:
                                                AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) o;
                                                allAppsTransitionController.finishPullDown();
                                                allAppsTransitionController.mDiscoBounceAnimation = null;
                                                allAppsTransitionController.mIsTranslateWithoutWorkspace = false;
                                                break;
                                            default:
                                                ((ValueAnimator) o).removeAllUpdateListeners();
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        switch (mode) {
                                            case 0:
                                                AllAppsTransitionController allAppsTransitionController = (AllAppsTransitionController) target;
                                                allAppsTransitionController.mIsTranslateWithoutWorkspace = true;
                                                allAppsTransitionController.preparePull(true);
                                                break;
                                            default:
                                                super.onAnimationStart(animator);
                                                break;
                                        }
                                    }
                                });
                                createAnimatorSet.play(objectAnimator);
                                // At start the drawer becomes visible but transparent and
                                // untranslated, so the fade reveals it in place. At end the
                                // surface is removed and the drawer is marked as fully open.
                                createAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public final void onAnimationEnd(Animator animation) {
                                        allAppsTransitionController.mAppsView.setVisibility(0);
                                        allAppsTransitionController.mMagicSurfaceView.setVisibility(8);
                                        allAppsTransitionController.finishPullUp();
                                        allAppsTransitionController.mDisappearAnimation = null;
                                    }

                                    @Override
                                    public final void onAnimationStart(Animator animation) {
                                        allAppsTransitionController.mAppsView.setVisibility(0);
                                        allAppsTransitionController.mAppsView.getContentView().setAlpha(0.0f);
                                        allAppsTransitionController.mAppsView.setTranslationY(0.0f);
                                    }
                                });
                                // Going through startDisappearAnimation lets a later hide or show
                                // cancel this fade.
                                allAppsTransitionController.startDisappearAnimation(createAnimatorSet);
                                try {
                                    allAppsTransitionController.mMagicSurfaceView.b();
                                } catch (Exception e) {
                                }
                            } else {
                                // A hide began meanwhile, so the drawer is restored and finished
                                // at once, without the fade.
                                allAppsTransitionController.mAppsView.setVisibility(0);
                                allAppsTransitionController.mMagicSurfaceView.setVisibility(8);
                                allAppsTransitionController.finishPullUp();
                                allAppsTransitionController.mDisappearAnimation = null;
                            }
                            break;
                        default:
                            // Clears the hiding flag. If no show is running, the surface is
                            // removed from layout.
                            mMacWindowHiding = false;
                            if (!mMacWindowShowing) {
                                mMagicSurfaceView.setVisibility(8);
                                try {
                                    mMagicSurfaceView.b();
                                } catch (Exception e) {
                                }
                            }
                            break;
                    }
                }
            });
            try {
                mMagicSurfaceView.b();
                // Undoes any scale and translation from setProgress before the 20-column, 8-row
                // step is built from the drawer.
                mAppsView.setScaleX(1.0f);
                mAppsView.setScaleY(1.0f);
                mAppsView.setTranslationY(0.0f);
                TaskStep macWindowAnimTask = new TaskStep(mAppsView);
                macWindowAnimTask.colCount = 20;
                macWindowAnimTask.rowCount = 8;
                SurfaceModel model = macWindowAnimTask.model;
                if (model != null) {
                    model.rebuild(model.width, model.height, 8, 20);
                }
                macWindowAnimTask.addUpdater(macWindowAnimUpdater);
                // Unlike in the hide path, the step starts with enabled set to false and is passed
                // straight to the surface view rather than to a newly built runner.
                macWindowAnimTask.enabled = false;
                mMagicSurfaceView.c(macWindowAnimTask);
            } catch (Exception e) {
                // Any setup failure clears the showing flag. The value animator already added to
                // the caller's set still runs.
                mMacWindowShowing = false;
            }
        }
        return z;
    }

    /**
     * Keeps at most one disappear animation: the previous one is cancelled and forgotten before
     * the new set starts immediately.
     */
    public final void startDisappearAnimation(AnimatorSet animatorSet) {
        if (mDisappearAnimation != null) {
            mDisappearAnimation.cancel();
            mDisappearAnimation = null;
        }
        mDisappearAnimation = animatorSet;
        animatorSet.start();
    }

    /**
     * Re-reads the drawer background style and refreshes the gradient's drawable, then reapplies
     * the current progress so colours and alphas match the new style.
     */
    public final void updateDrawerBackground() {
        Launcher launcher = mLauncher;
        mDrawerBgColorStyle = LauncherPrefs.getDrawerBgColorStyle(launcher);

        if (TextUtils.equals(mDrawerBgColorStyle, "Blur wallpaper")) {
            BitmapDrawable drawable = null;
            Bitmap cacheWallpaperBlur = LauncherPrefs.getCacheWallpaperBlur(launcher);
            // Without a cached blur, the default folder background bitmap is used instead. The
            // drawable is skipped only if that resource also fails to decode.
            if (cacheWallpaperBlur == null) {
                cacheWallpaperBlur = BitmapFactory.decodeResource(launcher.getResources(), R.drawable.default_folder_bg);
            }
            if (cacheWallpaperBlur != null) {
                drawable = new BitmapDrawable(cacheWallpaperBlur);
                if (mGradientView == null) {
                    mGradientView = (GradientView) launcher.findViewById(R.id.gradient_bg);
                    mGradientView.setVisibility(View.VISIBLE);
                }
                float f = mProgress;
                // Alpha tracks progress as in preparePull: for example, progress 0 gives a fully
                // opaque blur and progress 1 hides it.
                drawable.setAlpha(255 - (int) (f * 255.0f));
                mGradientView.updateBlurDrawable(drawable);
            }
        } else {
            if (mGradientView == null) {
                mGradientView = (GradientView) launcher.findViewById(R.id.gradient_bg);
                mGradientView.setVisibility(View.VISIBLE);
            }
            mGradientView.updateBlurDrawable(null);
        }
        float f2 = mProgress;
        setProgress(f2);
    }
}
