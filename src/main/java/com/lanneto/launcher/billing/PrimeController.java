/*
 * Gates prime-only actions for non-prime users and nudges them to rate the app. Purchase and
 * subscription state is committed to the default shared preferences and mirrored into static prime
 * flags on several store and launcher classes, with a broadcast on first activation. The rate
 * prompts share the static counter sCount, persisted as "show_prime_rate_click", and show
 * PrimeRateDialog on every fifth counted call. A rate click stamps a static timestamp. A later
 * checkHasRate call then turns the prompts off through a preference flag and a marker file.
 */
package com.lanneto.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.prime.PrimeActivity;
import com.lanneto.launcher.setting.fragment.AboutPreFragment;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.util.Themes;
import com.welrovan.live2dndk.store.AssistantActivityMain;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.evmeria.store.wallpaper3dStoreMain;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.LauncherFlags;
import unnamed.PreferenceStore;

public abstract class PrimeController {

	/**
	 * In-memory copy of the persisted click counter; while it is 0 the stored value is reloaded on
	 * each prompt call.
	 */
	private static int sCount = 0;
	/**
	 * Time of the last rate click in the prime rate dialogs, or -1 when none is pending.
	 */
	public static long sRatePressedTimes = -1L;
	public static long sRateNoAdPressedTimes = -1L;

	/**
	 * Treats the rating as done only if more than 10000 ms passed since a rate click: a click at t
	 * and a call at t+12000 disables the prompts, while a call at t+5000 records nothing and still
	 * clears the timestamp.
	 */
	public static void checkHasRate(AppCompatActivity activity) {
		if ((sRatePressedTimes != -1L && System.currentTimeMillis() - sRatePressedTimes > 10000L) || 
				(sRateNoAdPressedTimes != -1L && System.currentTimeMillis() - sRateNoAdPressedTimes > 10000L)) {
			 PreferenceStore.get(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
			 // The marker's existence is what isRateFileExist checks.
			 File f = new File(Themes.getBasePath().concat("/.rate_prime/"));
    		if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Both timestamps are reset on every call, so a rate click is judged at most once.
		sRatePressedTimes = -1L;
		sRateNoAdPressedTimes  = -1L;
	}

	/**
	 * Also re-clears the preference flag when the marker exists, keeping flag and file in step;
	 * any exception counts as not rated.
	 */
	private static boolean isRateFileExist(Activity activity) {
		try {
			String a = Themes.getBasePath().concat("/.rate_prime/");
			if (new File(a).exists()) {
				PreferenceStore.get(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * The broadcast goes out only while "is_purchased" is still false, so it depends on the commit
	 * staying last; moving it earlier would suppress the broadcast.
	 */
	public static void setPruchased(AppCompatActivity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		
		String storeTag = KKStoreTabHostActivity.sTag;
		KKStoreTabHostActivity.sIsPrime = true;
        	wallpaper3dStoreMain.sIsPrime = true;
        	
		if(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_purchased", false)){
			Intent intent = new Intent("newer.galaxya.launcher.user_got_prime_ACTION");
			intent.setPackage("newer.galaxya.launcher");
			activity.sendBroadcast(intent);
		}
		LauncherFlags.sIsPrime = true;
		AssistantActivityMain.IS_PRIME = true;

		prefs.edit().putBoolean("is_purchased", true).commit();
	}

	/**
	 * The store flag is OR-ed, so passing false never clears it, and the other flags are only set
	 * on true; "is_subscribed" is written in both cases.
	 */
	public static void setSubscribed(AppCompatActivity activity, boolean subscribed) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		KKStoreTabHostActivity.sIsPrime |= subscribed;
    		if (subscribed) {
    			wallpaper3dStoreMain.sIsPrime = true;
    			if(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_subscribed", false)){
    				Intent intent = new Intent("newer.galaxya.launcher.user_got_prime_ACTION");
    				intent.setPackage("newer.galaxya.launcher");
    				activity.sendBroadcast(intent);
    			}
    			LauncherFlags.sIsPrime = true;
    			AssistantActivityMain.IS_PRIME = true;
    		}
		prefs.edit().putBoolean("is_subscribed", subscribed).commit();
	}

	/**
	 * @return true to continue action
	 */
	public static boolean showPrimeDialog(final Activity activity) {
		// Without "prime_random_free" a non-prime user is sent to PrimeActivity and the action is
		// blocked. Otherwise the action is blocked only while the rate dialog is shown.
		if (!OsUtil.isPrimeUser(activity) && activity != null) {
			if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prime_random_free", false)) {
				PrimeActivity.start(activity);
				return false;
			} else {
				if (PreferenceStore.get(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true) && !isRateFileExist(activity)) {
					 // Counter trace: stored 0 shows the dialog and stores 1. Calls at 1 to 4 only
					 // increment, and the call at 5 shows it again and stores 6.
					 if(sCount == 0) sCount = PreferenceStore.get(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
					 	if (sCount % 5 == 0) {
					 	    sCount++;
							PrimeRateDialog rate = new PrimeRateDialog(activity, R.layout.prime_rate_dialog);
							rate.show();
							rate.setRateClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AboutPreFragment.rate(activity);
									sRatePressedTimes = System.currentTimeMillis();
								}
							});
							rate.setLatterClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							PreferenceStore.get(activity).putInt(
									sCount, "launcher_extra_pre_name", "show_prime_rate_click");
							
							// Returning false tells the caller to skip its action while the dialog
							// is up.
							return false;
						} else {
						    sCount++;
						    PreferenceStore.get(activity).putInt(
									sCount, "launcher_extra_pre_name", "show_prime_rate_click");
						}
				}
			}
		}
		return true;
	}
	
	/**
	 * @return false if the rate dialog was shown
	 */
	public static boolean showSomePrimeDialog(final Activity activity) {
		if (!OsUtil.isPrimeUser(activity) && activity != null) {
			if (PreferenceStore.get(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true) && !isRateFileExist(activity)) {
				 if(sCount == 0) sCount = PreferenceStore.get(activity).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
				 	if (sCount % 5 == 0) {
				 	    sCount++;
						PrimeRateDialog rate = new PrimeRateDialog(activity, R.layout.prime_rate_dialog);
						rate.show();
						TextView titleTv = (TextView) rate.findViewById(R.id.rate_title);
				        titleTv.setText("Free some prime features");
						((TextView) rate.findViewById(R.id.rate_msg)).setText("We have free some prime features,  hope you will like them,"+"\n"+"could you please give us a 5 stars rating? thanks a lot!");
						rate.setRateClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AboutPreFragment.rate(activity);
								sRatePressedTimes = System.currentTimeMillis();
							}
						});
						rate.setLatterClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
						PreferenceStore.get(activity).putInt(
								sCount, "launcher_extra_pre_name", "show_prime_rate_click");
						return false;
					} else {
					    sCount++;
					    PreferenceStore.get(activity).putInt(
								sCount, "launcher_extra_pre_name", "show_prime_rate_click");
					}
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Shows the close-ad rate dialog at most once per window, only when prompts are enabled,
	 * "prime_random_free" is off and no marker exists.
	 */
	public static void tryShowRateByPopupAd(final Activity activity) {
		if (PreferenceStore.get(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true) && 
				!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prime_random_free", false)) {
			if (!isRateFileExist(activity)) { //not rated
				 PreferenceStore store = PreferenceStore.get(activity);
				 // The last show time is read as a long straight from the cached
				 // "launcher_extra_pre_name" preferences, adding them to prefsCache when absent.
				 HashMap prefsCache = store.prefsCache;
				 SharedPreferences preferences = (SharedPreferences) prefsCache.get("launcher_extra_pre_name");
				 if (preferences == null) {
					 preferences = store.context.getSharedPreferences("launcher_extra_pre_name", 0);
					 prefsCache.put("launcher_extra_pre_name", preferences);
				 }
				 long lastShowTime = preferences.getLong("show_popup_ad_times", -1L);
				 int times = PreferenceStore.get(activity).getInt(-1, "launcher_extra_pre_name", "show_popup_ad_times_count");
				 // Until the count is first stored it reads -1 and the window is 2 hours; after
				 // the first showing it is 48 hours (48 * 3600 * 1000L = 172800000 ms). A
				 // never-shown -1 timestamp always passes.
				 int hours = 48;
				 if (times == -1) {
					 hours = 2; 
				 }
				 if(System.currentTimeMillis() - lastShowTime > hours * 3600 * 1000L) {
					 // The time is saved before showing, so the window restarts whatever the user
					 // clicks.
					 PreferenceStore.get(activity).putLong(System.currentTimeMillis(), "launcher_extra_pre_name", "show_popup_ad_times");
					 PrimeRateDialog rate = new PrimeRateDialog(activity, R.layout.close_ad_rate_dialog);
					 rate.show();
					 rate.setRateClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AboutPreFragment.rate(activity);
								sRateNoAdPressedTimes = System.currentTimeMillis();
							}
						});
					 rate.setLatterClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					 if (times == -1) {
						 PreferenceStore.get(activity).putInt(0, "launcher_extra_pre_name", "show_popup_ad_times_count");
					 } 
				 }
			}
		}
	}
}
