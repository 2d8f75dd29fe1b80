/*
 * Draws a launcher widget whose ring shows the share of device memory in use as an angle, and
 * cleans memory when tapped. A tap starts CleanTask, which animates the ring down, kills processes
 * off the UI thread and recomputes the angle. It then plays a ripple over a snapshot of the
 * DragLayer before building a result message. The ring also refreshes on attach, on window
 * visibility (at most once per five seconds) and on the boost-clear broadcast, whose receiver is
 * registered while the window is visible. isrun, oldAngel and usedAngle are shared by the click
 * handler, CleanTask and the ripple callback.
 */
package com.lanneto.launcher.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.d.a.MemoryUtils;
import b.e.a.AdPopupDialog;
import b.e.a.PopupDialog;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.dialog.SetDefaultLauncherDialog;
import com.lanneto.launcher.graphics.LauncherIcons;
import com.lanneto.launcher.notification.NotificationBoost;
import com.lanneto.launcher.setting.SettingsActivity;
import com.midelor.launcherguide.HomeReset;

import newer.galaxya.launcher.R;

import unnamed.Analytics;
import unnamed.PreferenceStore;

/**
 * file : 内存不足状态显示view，内存不足时，圆环状态内存
 */
public class ClearViewIconCircle extends ShortcutStyleWidgetView {
	AdPopupDialog mPopupAdDialog;
	PopupDialog mPopupNoAdDialog;
	RippleBGLayout mRippleLayout;
	private LoadingCircle mloadingCircle;
	private Launcher mContext;
	private long totalmemory;
	private NotificationBoost notificationBoost;
	private long mUpdateTime = -1;
	/**
	 * Set on tap and cleared only at the end of the ripple callback, so taps during a clean are
	 * ignored.
	 */
	boolean isrun = false;
	/**
	 * Memory in use, as degrees of the ring. CleanTask writes it on a background thread and the UI
	 * thread reads it.
	 */
	private float usedAngle = 0;
	/**
	 * The angle captured just before a clean, compared with usedAngle afterwards to work out how
	 * much was freed.
	 */
	private float oldAngel = 0;
	/**
	 * Null until the first tap, and CleanTask.onPostExecute does nothing while it is null.
	 */
	private Callback mChargingCallback;

	public ClearViewIconCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns memory in use, not free memory, as degrees: (total - free) / total * 360. For
	 * example, 3 GB used of 4 GB gives 270. A total of 0 would give NaN or infinity from the float
	 * division.
	 */
	public float getAvailMemory() {
		totalmemory = MemoryUtils.getTotalMemorytoLong();
		long freeMemory = MemoryUtils.getAvailMemorytoLong(getContext());
		return (float) (totalmemory - freeMemory) / (totalmemory)
				* 360;
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.boost);
	}

	@Override
	public void init() {
		super.init();
		mContext = mLauncher;
		LayoutInflater.from(mContext).inflate(R.layout.clear_loading_circle, this);
		mDrawableView = mloadingCircle = findViewById(R.id.clear_view);
		Drawable drawable = LauncherAppState.getInstance(mContext).getIconCache()
				.getThemeUtil().getIconBackgroundDrawable(null);
		// Padding is 3 dp without a theme icon background and 9 dp with one; updateThemeChange
		// repeats the same logic.
		float paddingDp = 3;
		if (drawable != null) {
			Bitmap bitmap = LauncherIcons.createBadgedIconBitmap(drawable, Process.myUserHandle(), mContext, 23);
			mWidgetTitleView.setIcon(bitmap);
			paddingDp = 9;
		} else {
			mWidgetTitleView.setIcon(new ColorDrawable(Color.TRANSPARENT));
		}
		int paddingPx = Utilities.pxFromDp(paddingDp, getResources()
				.getDisplayMetrics());
		mDrawableView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

		// Failures in notification setup are logged and skipped. Its click listener switches to
		// the first workspace page and replays a tap on the ring.
		try {
			notificationBoost = new NotificationBoost(mContext);
			notificationBoost.registerReceiver();
			notificationBoost.showNotification();
			notificationBoost.setNotificationBoostClickListener(new NotificationBoost.NotificationBoostClickListener() {
				@Override
				public void notificationBoostClick() {
					mContext.getWorkspace().setCurrentPage(0);
					mloadingCircle.callOnClick();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}


		mloadingCircle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!Utilities.IS_3D_CN) {
					Analytics analytics = Analytics.getInstance(mLauncher);
					analytics.showAd(analytics.getLoadedAd(mLauncher), mLauncher, null);
				}

				ClearViewIconCircle.this.notificationBoost.setBoostUsedLastTime(System.currentTimeMillis());
				if (!isrun) {
					isrun = true;
					// Clears any earlier listener, then installs the end-of-animation listener
					// that stores a dialog in mPopupNoAdDialog or mPopupAdDialog, depending on
					// Utilities.IS_3D_CN.
					mloadingCircle.setListener(null);
					mloadingCircle.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							if (Utilities.IS_3D_CN) {
								ClearViewIconCircle.this.mPopupNoAdDialog = PopupDialog.g(mContext,
										ClearViewIconCircle.this.getResources().getString(R.string.clear_boost), 0);
							} else {
								ClearViewIconCircle.this.mPopupAdDialog = AdPopupDialog.i(mContext,
										ClearViewIconCircle.this.getResources().getString(R.string.clear_boost), 0);
							}

						}
					});
					// executeOnExecutor runs onPreExecute synchronously on this UI thread, so
					// oldAngel is captured before the background kill starts on the shared pool.
					new CleanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					// Removes a ripple layer left by an earlier tap, so two are not stacked in the
					// DragLayer.
					View oldRippleBgLayout = mDragLayer.findViewById(R.id.boost_ripple);
					if (oldRippleBgLayout != null) {
						ViewGroup parent = (ViewGroup) oldRippleBgLayout.getParent();
						parent.removeView(oldRippleBgLayout);
					}
					Bitmap bmp = null;
					// Takes a snapshot of the DragLayer through its drawing cache, copying the
					// bitmap before the cache is disabled. If no cache is produced, bmp stays null
					// and the ripple image is empty.
					mDragLayer.setDrawingCacheEnabled(true);
					// 得到DragLayer的图片
					Bitmap drawingCache = mDragLayer.getDrawingCache();
					if (drawingCache != null) {
						bmp = Bitmap.createBitmap(drawingCache);
						mDragLayer.setDrawingCacheEnabled(false);
					}
					mRippleLayout = (RippleBGLayout) LayoutInflater.from(mContext).inflate(R.layout.ripple_bg_layout, mDragLayer, false);
					ImageView ripple_iv = mRippleLayout.findViewById(R.id.ripple_iv);
					ripple_iv.setImageBitmap(bmp);
					// Added at index 0 and then raised, so it ends up above the other DragLayer
					// children.
					mDragLayer.addView(mRippleLayout, 0);
					mRippleLayout.bringToFront();


					// An empty Callback is enough, because only its non-null value enables the
					// result path in CleanTask.onPostExecute.
					mChargingCallback = new Callback() {};

				}
			}
		});
	}

	public interface Callback {

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Fills the ring with the current memory angle as soon as the view is attached.
		updateData();
		usedAngle = getAvailMemory();
		mloadingCircle.setCurrentValue(usedAngle);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering can fail if the receiver is not currently registered, so both exceptions
		// are ignored before the view detaches.
		try {
			mContext.unregisterReceiver(mClearUpdataReceiver);
		} catch (Exception e) {
		}
		try {
			notificationBoost.unRegisterReceiver();
		} catch (Exception e) {
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// While a charging clean is flagged, the ring is centered with no top margin after the
		// normal measure.
		if (mloadingCircle != null && mIsChargingClean) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mloadingCircle.getLayoutParams();
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.topMargin = 0;
		}
	}

	private BroadcastReceiver mClearUpdataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "newer.galaxya.launcher_BOOST_CLEAR_UPDATA")) {
				updateData();
			}
		}
	};
	private Handler mHandler = new Handler();
	private Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			if (!mIsChargingClean) {
				updateData();
			}
		}
	};

	/**
	 * Recomputes the angle through getAvailMemory and pushes it to the ring if the ring exists.
	 */
	public void updateData() {
		long totalMemory = MemoryUtils.getTotalMemorytoLong();
		long freeMemory = MemoryUtils.getAvailMemorytoLong(mContext);
		usedAngle = getAvailMemory();
		if (mloadingCircle != null) {
			mloadingCircle.setCurrentValue(usedAngle);
		}
	}

	private boolean mIsChargingClean = false;

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		if (visibility == VISIBLE) {
			long now = System.currentTimeMillis();
			// mUpdateTime starts at -1, so the first visibility always passes. After that, an
			// update is posted one second later only if more than 5,000 ms have passed. For
			// example, showing at 0 s and at 3 s posts once, and showing again at 6 s posts again.
			if (now - mUpdateTime > 5 * 1000) {
				if (mHandler != null && mUpdateRunnable != null) {
					mHandler.postDelayed(mUpdateRunnable, 1000);
				}
				mUpdateTime = now;
			}
			// Registered on every VISIBLE change, whether or not the throttle passed; the hidden
			// branch and onDetachedFromWindow unregister it.
			mContext.registerReceiver(mClearUpdataReceiver, new IntentFilter("newer.galaxya.launcher_BOOST_CLEAR_UPDATA"));
		} else {
			// 防止widget销毁时还有循环在消息中运行
			if (mHandler != null && mUpdateRunnable != null) {
				mHandler.removeCallbacks(mUpdateRunnable);
			}
			try {
				mContext.unregisterReceiver(mClearUpdataReceiver);
			} catch (Exception e) {
			}
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public void updateThemeChange() {
		Drawable drawable = LauncherAppState.getInstance(mContext).getIconCache()
				.getThemeUtil().getIconBackgroundDrawable(null);
		float paddingDp = 3;
		if (drawable != null) {
			Bitmap bitmap = LauncherIcons.createBadgedIconBitmap(drawable, Process.myUserHandle(), mContext, 23);
			mWidgetTitleView.setIcon(bitmap);
			paddingDp = 9;
		} else {
			mWidgetTitleView.setIcon(new ColorDrawable(Color.TRANSPARENT));
		}
		int paddingPx = Utilities.pxFromDp(paddingDp, getResources()
				.getDisplayMetrics());
		mDrawableView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
	}

	class CleanTask extends AsyncTask<Integer, Integer, Integer> {
		/**
		 * Runs on the UI thread before the background work: it saves the pre-clean angle in
		 * oldAngel and starts the ring's drop toward zero.
		 */
		protected void onPreExecute() {
			if (mloadingCircle != null && !mIsChargingClean) {
				oldAngel = usedAngle;
				mloadingCircle.startToZeroAnim();
			}
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				// If the process kill fails, the error is logged and the angle is still recomputed
				// from whatever memory is free.
				MemoryUtils.killAllProcess(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
			long freeMemory = MemoryUtils.getAvailMemorytoLong(mContext);
			totalmemory = MemoryUtils.getTotalMemorytoLong();
			// Same formula as getAvailMemory, written from the worker thread and read in
			// onPostExecute after the task completes.
			usedAngle =
					(float) (totalmemory - freeMemory) / (totalmemory)
							* 360;
			return 0;
		}

		@Override
		protected void onPostExecute(final Integer result) {
			super.onPostExecute(result);
			if (mChargingCallback != null) {
				// isrun is still true here, because only the ripple callback clears it. The
				// running animation is cancelled and the ring is set straight to the new angle
				// before the cleared animation plays.
				if (isrun) {
					mloadingCircle.cancleAnima();
					mloadingCircle.setCurrentSweepAngle(usedAngle);
					mloadingCircle.setListener(null);
					mloadingCircle.startCleared(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							if (mRippleLayout == null) {
								return;//已经取消了
							}

							int[] location = new int[2];
							mDragLayer.getDescendantCoordRelativeToSelf(ClearViewIconCircle.this, location);
							// The ripple centre is the widget's horizontal middle and a quarter of
							// its height from the top, in DragLayer coordinates. For example,
							// location (100, 200) with size 300 x 400 gives (250, 300).
							int x = location[0] + getMeasuredWidth() / 2;
							int y = location[1] + getMeasuredHeight() / 4;
							mRippleLayout.showRipple(x, y,
									new Runnable() {


										@Override
										public void run() {
											// The ripple end callback posts back to the UI thread
											// before touching views or dialogs.
											mLauncher.runOnUiThread(() -> {
												if (mRippleLayout != null) {
													ViewGroup parent = (ViewGroup) mRippleLayout.getParent();
													if (parent != null) {
														parent.removeView(mRippleLayout);
														mRippleLayout = null;
													}
												}
												// Freed angle: for example, 216° before and 180°
												// after gives 36°. oldAngel then moves to the new
												// value for the next clean.
												float sweep = oldAngel - usedAngle;
												oldAngel = usedAngle;
												String message;


												Intent ToastIntent = new Intent();
												ToastIntent.putExtra("sweepAngle", usedAngle);
												// Freed bytes shifted right by 20, that is divided
												// by 1,048,576. For example, 36° of 4,294,967,296
												// gives 429,496,729 >> 20 = 409. The bytes are
												// held as a long before the shift, so large
												// amounts are not capped.
												int clearMemory = (int) ((long) (sweep / 360 * totalmemory) >> 20);
												// Less than one degree or less than 1 MB freed
												// counts as nothing released; for example, a sweep
												// of 0.5° takes this branch.
												if (sweep < 1 || (clearMemory <= 0)) {
													message = getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release);
												} else {
													message = getContext().getString(R.string.cleaner_widget_toast_have_release, clearMemory);
												}
												ToastIntent.putExtra("message", message);
												ToastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												// The set-default prompt appears only when the app
												// is not the default launcher and the first-use
												// flag, read as true when absent, is set. The flag
												// is written false through PreferenceStore before
												// the dialog shows.
												if (!SettingsActivity.isDefaultLauncher(mLauncher)) {
													if (PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext()).getBoolean("is_first_time_ues_clean",true)) {
														//第一次调用boost
														Context context = LauncherApplication.getContext();
														PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getPrefsName(context),"is_first_time_ues_clean",false);

														Context launcherContext = mContext;
														SetDefaultLauncherDialog dialog = new SetDefaultLauncherDialog(launcherContext);
														dialog.getWindow().getDecorView().setBackground(null);
														dialog.getWindow().setGravity(Gravity.BOTTOM);
														Display display = ((WindowManager) launcherContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
														WindowManager.LayoutParams windowParams = dialog.getWindow()
																.getAttributes();  //获取对话框当前的参数值
														// The dialog sits at the bottom of the screen, spans
														// the full display width and has no window
														// background.
														windowParams.width = display.getWidth();
														dialog.getWindow().setAttributes(windowParams);
														dialog.setCanceledOnTouchOutside(true);
														dialog.show();
														dialog.setGoButtonOnclickListener(new SetDefaultLauncherDialog.OnGoButtonOnclickListener() {
															@Override
															public void onGoButtonClick() {
																dialog.dismiss();
																// The Go button dismisses the dialog and starts
																// HomeReset with the launcher context.
																HomeReset.start(launcherContext);
															}
														});

													}
												}

												// Whichever dialog was stored at animation end is
												// called with the new angle and message. Both are
												// then cleared and isrun is reset, which allows the
												// next tap.
												if (mPopupAdDialog != null) {
													mPopupAdDialog.g(usedAngle, message);
												}

												if (mPopupNoAdDialog != null) {
													mPopupNoAdDialog.f(usedAngle, message);
												}

												mPopupNoAdDialog = null;
												mPopupAdDialog = null;
												isrun = false;
											});

										}
									});
						}
					});

				}
			}

		}
	}
}
