/*
 * Screen for choosing which apps show notification badges. onCreate copies the launcher's all-apps
 * list and splits it into recommended apps and common apps. Recommended apps are the default SMS
 * and dialer components plus packages in BadgeRecommendedAppsList. Common apps are sorted with
 * selected packages first. onCreate also builds the alphabet ruler, the letter-to-index map used
 * by the ruler listener and the scroll listener that keeps the highlight in step. Static accessors
 * expose private state to those helper classes. The static onRequirePermission flag links a master
 * switch click to the next onResume.
 */
package com.lanneto.launcher.badge.badgesetting;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AppInfoComparator;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.views.RulerView;
import com.welrovan.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.DrawImage;
import unnamed.LetterResolver;

public class NotificationBadgeActivity extends ToolBarActivity {
	private LinearLayoutManager manager;
	private RecyclerView recyclerView;
	private RulerView mRulerView;
	private NotificationBadgeAdapter notificationBadgeAdapter;
	/**
	 * Recommended apps are removed from the common list, so each app appears in only one of the
	 * two lists.
	 */
	private ArrayList<AppInfo> mRecommendedApps, mCommonApps;
	/**
	 * Filled once in onCreate from the ";"-separated badge-apps preference. The comparator and
	 * both ruler helpers read it.
	 */
	private final ArrayList<String> mSelectedPkgs = new ArrayList<>();
	private Handler mHandler;
	private Context mContext;
	/**
	 * Set by the master switch click handler when it sends the user to notification-access
	 * settings, and cleared in the next onResume.
	 */
	public static boolean onRequirePermission;

	/**
	 * These static accessors let the separate listener and comparator classes reach the private
	 * fields. Each returns the live object, not a copy.
	 */
	public static ArrayList getCommonApps(NotificationBadgeActivity activity) {
		return activity.mCommonApps;
	}

	public static RulerView getRulerView(NotificationBadgeActivity activity) {
		return activity.mRulerView;
	}

	public static ArrayList getSelectedPkgs(NotificationBadgeActivity activity) {
		return activity.mSelectedPkgs;
	}

	public static LinearLayoutManager getManager(NotificationBadgeActivity activity) {
		return activity.manager;
	}

	public static NotificationBadgeAdapter getNotificationBadgeAdapter(NotificationBadgeActivity activity) {
		return activity.notificationBadgeAdapter;
	}

	public static RecyclerView getRecyclerView(NotificationBadgeActivity activity) {
		return activity.recyclerView;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_badga);
		mHandler = new Handler();
		mContext = this.getApplicationContext();

		// ArrayList.clone makes a shallow copy, so the removeAll and sort below do not reorder or
		// shrink the model's own list.
		mCommonApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data.clone();
		String smsApp = ThemeHelper.getDefaultDockCN(this, "default_sms_cn");
		String dialerApp = ThemeHelper.getDefaultDockCN(this, "default_dialer_cn");
		mRecommendedApps = new ArrayList<>();
		for (int i = 0; i < mCommonApps.size(); i++) {
            final AppInfo appInfo = mCommonApps.get(i);
			ComponentName cn = appInfo.componentName;
			if (cn == null) continue;
			String pkgName = cn.getPackageName();
			String cnString = appInfo.componentName.toString();
			// The SMS and dialer defaults are matched against the full component string, not just
			// the package. The continue prevents the same app from being added again by the
			// package loop.
			if (cnString.equals(smsApp) || cnString.equals(dialerApp)) {
				mRecommendedApps.add(appInfo);
				continue;
			}
			for (int s = 0; s < BadgeRecommendedAppsList.recommendedApps.length; s++) {
				String mRecommendPkg = BadgeRecommendedAppsList.recommendedApps[s];
                if (pkgName.equals(mRecommendPkg)) {
                    mRecommendedApps.add(appInfo);
                    // The break stops after the first matching package, so an app is added at most
                    // once.
                    break;
                }
			}
		}
		// Apps skipped for having no component name are never recommended, so they stay in the
		// common list.
		mCommonApps.removeAll(mRecommendedApps);
		String selectedPkgs = LauncherPrefsHelper.getShowBadgeApps(mContext);
		if (!TextUtils.isEmpty(selectedPkgs)) {
			// An empty or null preference leaves the selected list empty, so the sort is by name
			// alone.
			String[] pkgs = selectedPkgs.split(";");
			for (int i = 0; i < pkgs.length; i++) {
				mSelectedPkgs.add(pkgs[i]);
			}
		}
		AppInfoComparator comparator = new AppInfoComparator(this);

		// The sort must finish before the ruler map is built, because the map stores positions in
		// the sorted list.
		Collections.sort(mCommonApps, new NotificationBadgeActivity$4(this, comparator));
		recyclerView = findViewById(R.id.recycler_view);
		manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		notificationBadgeAdapter = new NotificationBadgeAdapter(this, mRecommendedApps, mCommonApps);
		recyclerView.setAdapter(notificationBadgeAdapter);
		mRulerView = findViewById(R.id.ruler_view);

		mRulerView.updateRulerViewColor(true);

		// For example, if the sorted list is [selected X, "apple", "Avocado", "Banana"], the loop
		// skips X. It maps A to 1 and B to 3 and appends A then B after the "2" entry. Only the
		// first app for each letter is kept.
		final HashMap<String, Integer> map = new HashMap<>();
		StringBuilder builder = DrawImage.createBuilder("2");
		for (int i = 0; i < mCommonApps.size(); i++) {
            final AppInfo info = mCommonApps.get(i);
			if (!mSelectedPkgs.contains(info.componentName.getPackageName())) {
				String mApp = LetterResolver.getInstance().getFirstLetter("" + info.title);
				if (mApp != null) {
					String rulerString = mApp.toUpperCase();
					if (!map.containsKey(rulerString)) {
						builder.append(rulerString);
						map.put(rulerString, i);
					}
				}
			}
		}
		mRulerView.changeValue(new String(builder));

		mRulerView.setOnRulerChangeListener(new NotificationBadgeActivity$1(this, map));

		recyclerView.addOnScrollListener(new NotificationBadgeActivity$2(this));
	}

	@Override
	public final void initToolBar() {
		super.initToolBar();
        final ActionBar bar = this.getSupportActionBar();
		bar.setTitle(R.string.badge_setting_title);
	}

	@Override
	public final void navigationOnClick() {
		this.onBackPressed();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menu) {
		if (menu.getItemId() == android.R.id.home) {
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(menu);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The ruler's touch animation is switched off while this screen is in front. onPause
		// restores it only for the 3D or anime launcher variants.
		RulerView.mTouchAnima = false;

		// When returning from the access settings opened by the master switch, the switch is
		// turned on only if access is now granted. The flag is cleared either way, so the check
		// runs once per request.
		if (onRequirePermission) {
			boolean isOn = LauncherPrefsHelper.isNotificationListenerServiceEnabled(mContext);
			if (isOn) {
				notificationBadgeAdapter.setMasterSwitchCheck();
			}
			onRequirePermission = false;
		}
		if (notificationBadgeAdapter != null) {
			// The data refresh is delayed by 500 ms through a runnable. The null check covers a
			// resume without a created adapter.
			mHandler.postDelayed(new NotificationBadgeActivity$3(this), 500);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		RulerView.mTouchAnima = Utilities.IS_3D_LAUNCHER || Utilities.IS_ANIME_LAUNCHER;
	}
}
