/*
 * Shows a panel for one-tap wallpaper changes and runs the fetch-and-apply flow behind it. A tap
 * on the next button starts a spin animation and asks the host Launcher to load a wallpaper.
 * checkOrRequestWallpaperUrl sends a request to a wallpaper feed, and applyWallpaperFromJson picks
 * a URL from a JSON array, loads it with Glide, copies the bitmap and hands it to a set task,
 * broadcasting success or failure. The instance flags isAnimate and cancelDownload link these
 * steps: isAnimate stays true from the tap until the load ends or no usable URL is found, which
 * ends the spin, while cancelDownload makes the next Glide result be discarded. A 20-second timer
 * cancels the change through the Launcher if the spin is still running by then.
 */
package com.lanneto.launcher.wallpaperchange.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.wallpaperchange.SlidingUpPanelLayout;
import com.lanneto.launcher.wallpaperchange.views.WallpaperAdResultPage;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.util.Timer;
import java.util.TimerTask;

import newer.galaxya.launcher.R;

import org.json.JSONArray;

import unnamed.WallpaperCancelTask;
import unnamed.WallpaperUrlCallback;
import unnamed.HttpRequestExecutor;
import unnamed.RotationUpdateListener;
import unnamed.HttpRequest;
import unnamed.WallpaperHelper;
import unnamed.WallpaperSetTask;

public class WallpaperChangeFragment extends Fragment implements SlidingUpPanelLayout.PanelSlideListener, View.OnClickListener {
    /**
     * Static, so all instances share it within the process; it holds the last URL chosen, so the
     * same wallpaper is not picked twice in a row.
     */
    private static String LastWallpaperUri = null;
    public static final int DEFAULT_STATE = 0;
    public FrameLayout WallpaperMainLayout;
    private AnimatorSet mAnimatorSet;
    public View mCancel;
    public ImageView mChangeArrow;
    private Context mContext;
    public View mMore;
    private Bitmap mNewWallpaperBitmap;
    public View mNext;
    public ImageView mNextImage;
    public FrameLayout mParent;
    public View mSave;
    public SlidingUpPanelLayout mSlidingUpPanelLayout;
    public ViewGroup mWallpaperDialog;
    public WallpaperAdResultPage mWallpaperResultView;
    public FrameLayout sliding;
    /**
     * Final and set to true in the only constructor, so onActivityCreated always hides the sliding
     * panel.
     */
    private final boolean hideSlidingUpPanel;
    /**
     * True from a next-button tap until the wallpaper load ends; it blocks further next taps and
     * is checked by the spin's repeat listener and by the timeout task.
     */
    private boolean isAnimate = false;
    /**
     * Tracks which way the arrow faces, so each panel callback rotates it only on a real change.
     */
    private boolean mArrowUp = true;
    /**
     * Set by cancelAsyncTask and read by the Glide ready callback, which resets it;
     * applyWallpaperFromJson also clears it before each new load, so a stale cancel does not drop
     * the next image.
     */
    private boolean cancelDownload = false;

    public WallpaperChangeFragment() {
        this.hideSlidingUpPanel = true;
    }

    /**
     * On API 24 and up, flag 3 is FLAG_SYSTEM (1) plus FLAG_LOCK (2), so the bitmap goes to both
     * the home and lock screens, with a null crop hint meaning the whole image and backup allowed;
     * older releases only have the single-argument call. Exceptions are caught here and not passed
     * on.
     */
    public static void setWallpaperBitmap(WallpaperManager wallpaperManager, Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                wallpaperManager.setBitmap(bitmap, null, true, 3);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Scans the array in order and takes the first entry that is not empty, not the text "null"
     * and not equal to LastWallpaperUri; for ["", "a", "b"] with LastWallpaperUri "a" it picks "b"
     * and stores it as the new last URL. A parse error or an array with no such entry leaves url
     * null, which takes the failure branch at the end.
     */
    public static void applyWallpaperFromJson(final WallpaperChangeFragment fragment, final Context context, String json) {
        String url = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                final JSONArray array = new JSONArray(json);
                for (int i = 0, len = array.length(); i < len; ++i) {
                    final String item = array.optString(i);
                    if (TextUtils.isEmpty(item) || TextUtils.equals(item, "null") || TextUtils.equals(LastWallpaperUri, item)) continue;
                    LastWallpaperUri = item;
                    url = item;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url != null) {
            fragment.cancelDownload = false;
            // preload at SIZE_ORIGINAL fetches the full-size image without a target view; the
            // listener below decides what happens to it.
            Glide.with(LauncherApplication.getContext()).load(unnamed.FeedUrls.of(url)).addListener(new RequestListener<Drawable>() {
                @Override
                public final boolean onLoadFailed(final GlideException e,
                        final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    // A failed load broadcasts the failure action and clears isAnimate so the spin
                    // can end; returning false lets Glide continue its normal failure handling.
                    LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.pie.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("newer.galaxya.launcher"));
                    fragment.isAnimate = false;
                    return false;
                }

                @Override
                public final boolean onResourceReady(final Drawable resource,
                        final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                    // A pending cancel discards this result and resets the flag, so each
                    // cancelAsyncTask call drops at most one result.
                    if (fragment.cancelDownload) {
                        fragment.cancelDownload = false;
                        fragment.isAnimate = false;
                        return false;
                    }
                    // Only a BitmapDrawable result is applied; for any other drawable type the
                    // method just clears isAnimate below.
                    if (resource instanceof BitmapDrawable) {
                        // A copy: the fragment recycles it, while Glide's own bitmap stays in its cache.
                        fragment.mNewWallpaperBitmap = ((BitmapDrawable) resource).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                        try {
                            WallpaperHelper.prepare(LauncherApplication.getContext());
                            final WallpaperManager instance = WallpaperManager.getInstance(LauncherApplication.getContext());
                            getWallpaperSuggest((WindowManager) LauncherApplication.getContext().getSystemService(Context.WINDOW_SERVICE));
                            Bitmap mWallpaper = fragment.mNewWallpaperBitmap;
                            // The copied bitmap is passed to a WallpaperSetTask run through
                            // HttpRequestExecutor, and the success action is broadcast once the
                            // task has been handed over.
                            HttpRequestExecutor.execute(new WallpaperSetTask(6, instance, mWallpaper));
                            LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.pie.CHANGE_WALLPAPER_ACTION").setPackage("newer.galaxya.launcher"));
                            // Clearing isAnimate here is what ends the endless spin started by the
                            // next button. The other outcomes clear it as well.
                            fragment.isAnimate = false;
                        } catch (Exception e) {
                            // An exception in this block broadcasts the failure action instead;
                            // isAnimate is cleared right after the block either way.
                            e.printStackTrace();
                            LauncherApplication.getContext().sendBroadcast(new Intent("pie.launcher.pie.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("newer.galaxya.launcher"));
                        }
                    }
                    fragment.isAnimate = false;
                    return false;
                }
            }).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        } else {
            // With no usable URL the spin is released and the failure action is broadcast through
            // the given context.
            fragment.isAnimate = false;
            context.sendBroadcast(new Intent("pie.launcher.pie.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("newer.galaxya.launcher"));
        }
    }

    /**
     * Reads the real display size, including system bars, and derives a width of twice the short
     * side against a height of the long side; a 1080 by 2340 display gives 2160 by 2340.
     */
    public static void getWallpaperSuggest(WindowManager windowManager) {
        final Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        final int maxSide = Math.max(point.x, point.y);
        final float minSide = Math.min(point.x, point.y);
        final int width = (int) Math.max(2f * minSide, minSide);
        new PointF(width, maxSide);
    }

    /**
     * Animates the arrow's rotation property between the two angles over 150 ms with ease-in-out.
     */
    private void rotateArrow(int start, int end) {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(this.mChangeArrow, "rotation", new float[]{(float) start, (float) end});
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.setDuration(100 + 50);
        rotateAnimator.start();
    }

    /**
     * Only marks the pending load for discard; the Glide request keeps running, and its result is
     * dropped in onResourceReady.
     */
    public final void cancelAsyncTask() {
        cancelDownload = true;
    }

    /**
     * Builds a request to the wallpaper feed URL with a WallpaperUrlCallback bound to this
     * fragment and the launcher, and runs it through HttpRequestExecutor; here, only an exception
     * while building or submitting the request broadcasts the failure action.
     */
    public final void checkOrRequestWallpaperUrl(final Launcher launcher) {
        final WallpaperChangeFragment fragment = this;
        final WallpaperUrlCallback callback = new WallpaperUrlCallback(fragment, launcher);
        try {
            HttpRequest request = new HttpRequest(0);
            request.url = unnamed.FeedUrls.of("https://wallpaper-api.example/wp/oneclick_wp.php");
            request.params = null;
            request.callback = callback;
            HttpRequestExecutor.execute(request);
        } catch (Exception e) {
            launcher.sendBroadcast(new Intent("pie.launcher.pie.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("newer.galaxya.launcher"));
        }
    }

    /**
     * Runs after onCreateView, so mParent is already inflated for every lookup here.
     */
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WallpaperManager.getInstance(getActivity());
        this.mContext = getActivity().getApplicationContext();
        this.mWallpaperResultView = (WallpaperAdResultPage) this.mParent.findViewById(R.id.adResultPageView);
        this.mSlidingUpPanelLayout = (SlidingUpPanelLayout) this.mParent.findViewById(R.id.sliding_layout);
        this.sliding = (FrameLayout) this.mParent.findViewById(R.id.sliding);
        this.WallpaperMainLayout = (FrameLayout) this.mParent.findViewById(R.id.wallpapaer_main_layout);
        this.mSlidingUpPanelLayout.setPanelSlideListener(this);
        this.mSlidingUpPanelLayout.setPanelHeight(mContext.getResources().getDimensionPixelSize(R.dimen.slidingup_umano_panel_height_small));
        // Always true here (see the field), so touch is disabled and the panel is kept invisible
        // and transparent; the panel height above is still set.
        if (this.hideSlidingUpPanel) {
            this.mSlidingUpPanelLayout.setTouchEnabled(false);
            this.sliding.setVisibility(View.INVISIBLE);
            this.sliding.setBackgroundColor(Color.TRANSPARENT);
        }
        this.mChangeArrow = (ImageView) this.mParent.findViewById(R.id.slidingImage);
        LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and only attached if the result page has a top layout; the
        // buttons are looked up on the dialog itself, so they are wired either way.
        this.mWallpaperDialog = (ViewGroup) inflater.inflate(R.layout.dialog_wallpaper_changed, null);
        ViewGroup mTopLayout = this.mWallpaperResultView.mTopLayout;
        if (mTopLayout != null) {
            mTopLayout.addView(this.mWallpaperDialog);
        }
        ViewGroup mainLayout = (ViewGroup) this.mParent.findViewById(R.id.wallpapaer_change_main_layout);
        this.mCancel = this.mWallpaperDialog.findViewById(R.id.wallpaper_cancel_btn);
        this.mSave = this.mWallpaperDialog.findViewById(R.id.wallpaper_download_btn);
        this.mNext = this.mWallpaperDialog.findViewById(R.id.wallpaper_next_btn);
        this.mNextImage = (ImageView) this.mWallpaperDialog.findViewById(R.id.wallpaper_next_btn_img);
        this.mMore = this.mWallpaperDialog.findViewById(R.id.wallpaper_more_btn);
        // All five views share this fragment as click listener; onClick tells them apart by id,
        // and the main layout's id matches no branch, so its taps do nothing.
        this.WallpaperMainLayout.setOnClickListener(this);
        this.mCancel.setOnClickListener(this);
        this.mSave.setOnClickListener(this);
        this.mNext.setOnClickListener(this);
        this.mMore.setOnClickListener(this);
    }

    /**
     * The host activity is cast to Launcher in every branch that uses it, so the fragment must be
     * attached to a Launcher.
     */
    @Override
    public final void onClick(final View view) {
        final WallpaperChangeFragment fragment = this;
        int id = view.getId();
        Activity activity = getActivity();

        if (id == R.id.wallpaper_more_btn){
            if (activity != null){
                KKStoreTabHostActivity.launch(mContext, -1, "THEME");
                Launcher launcher = (Launcher) activity;
                launcher.hideWallpaperChangeFragment();
            }
        } else if (id == R.id.wallpaper_cancel_btn){
            if (activity != null){
                Launcher launcher = (Launcher) activity;
                launcher.hideWallpaperChangeFragment();
            }
            // The cancel task starts on its own thread even when the activity is null and the
            // panel was not hidden.
            new Thread(new WallpaperCancelTask(9, fragment)).start();
        } else if(id == R.id.wallpaper_download_btn){
            if (activity != null){
                Launcher launcher = (Launcher) activity;
                launcher.hideWallpaperChangeFragment();
            }
        } else if (id == R.id.wallpaper_next_btn && activity != null && !isAnimate) {
            mAnimatorSet = new AnimatorSet();

            // Endless spin while the new wallpaper is loading
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener( new RotationUpdateListener(5, fragment));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationRepeat(final Animator animation) {
                    super.onAnimationRepeat(animation);
                    // Once the load has ended, a repeat count of 0 makes this the final cycle, and
                    // a 520 ms linear turn from the current angle to 360 settles the image
                    // upright.
                    if (!fragment.isAnimate) {
                        animator.setRepeatCount(0);
                        animator.setRepeatMode(ValueAnimator.RESTART);
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fragment.mNextImage, "rotation",
                                new float[]{fragment.mNextImage.getRotation(), 360f});
                        fadeAnimator.setDuration(520);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(fadeAnimator);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                        });
                        animatorSet.start();
                    }
                }
            });

            // Lead-in turn of 720 ms with acceleration; the endless animator takes over afterwards
            // through playSequentially below.
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fragment.mNextImage, "rotation", new float[]{0F, 360F});
            fadeAnimator.setDuration(720);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fadeAnimator);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    fragment.mNextImage.setRotation(-180f);
                }
            });
            // The lead-in and the loop run in order, and the set's start listener asks the
            // Launcher to begin loading once per tap.
            mAnimatorSet.playSequentially(new Animator[]{animatorSet, animator});
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ((Launcher) activity).startLoadAndChangeWallpaperByShowingFragment();
                }
            });
            // Set before the set starts, so the loop's repeat listener already sees a load in
            // progress.
            fragment.isAnimate = true;
            // Give up on the wallpaper change after 20 seconds
            final Timer timer = new Timer();
            // Runs on the Timer's own thread after 20000 ms; cancelling the timer inside run lets
            // that thread end, since each tap creates a new Timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        timer.cancel();
                    } catch (Exception e) {
                    }
                    try {
                        cancel();
                    } catch (Exception e2) {
                    }
                    // The change is cancelled only if the spin is still running, the fragment is
                    // still attached to a Launcher and Launcher.hasChangedWallpaper is false.
                    if (fragment.isAnimate && fragment.getActivity() != null && (fragment.getActivity() instanceof Launcher) && !Launcher.hasChangedWallpaper) {
                        ((Launcher) fragment.getActivity()).cancelLoadAndChangeWallpaper();
                    }
                }
            }, 20000);
            mAnimatorSet.start();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container;
        // the view is kept in mParent for the lookups in onActivityCreated.
        this.mParent = (FrameLayout) inflater.inflate(R.layout.fragment_wallpaper_change_panel, container, false);
        return this.mParent;
    }

    @Override
    public final void onDestroy() {
        // Cancelling the set stops the endless loop, so it does not keep running after the
        // fragment is gone.
        if (this.mAnimatorSet != null) {
            this.mAnimatorSet.cancel();
        }
        // Frees the private copy made in onResourceReady; the isRecycled check makes this a no-op
        // after recycleBitmap.
        Bitmap bitmap = this.mNewWallpaperBitmap;
        if (!(bitmap == null || bitmap.isRecycled())) {
            try {
                this.mNewWallpaperBitmap.recycle();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    public final void onPanelCollapsed() {
        // Expanding turns the arrow from 0 to 180 and collapsing from 180 to 360, which looks the
        // same as 0; mArrowUp skips duplicate callbacks.
        if (!this.mArrowUp) {
            rotateArrow(180, 360);
            this.mArrowUp = true;
        }
    }

    public final void onPanelExpanded() {
        if (this.mArrowUp) {
            rotateArrow(0, 180);
            this.mArrowUp = false;
        }
    }

    /**
     * Same guarded recycle as onDestroy, for use while the fragment lives; the field still points
     * at the recycled bitmap, so it must not be drawn afterwards.
     */
    public final void recycleBitmap() {
        Bitmap bitmap = this.mNewWallpaperBitmap;
        if (!(bitmap == null || bitmap.isRecycled())) {
            try {
                this.mNewWallpaperBitmap.recycle();
            } catch (Exception e) {
            }
        }
    }
}
