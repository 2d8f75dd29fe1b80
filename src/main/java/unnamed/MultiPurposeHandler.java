/*
 * Implements many unrelated listener and source interfaces; the kind fixed at construction and the
 * untyped target decide which role an instance plays. Most callbacks cast target to their role's
 * type, so calling one on an instance of another role throws ClassCastException. The int
 * constructor builds target per kind: a tree set for 12, a one-clip list for 18, a node provider
 * for 2, nothing for 17, and a composite info factory for any other value. Other constructors take
 * a content provider client (16), a remote service client (8) or a given target. Only
 * onPrimaryAction, showWrongPassword and toString branch on kind.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.lanneto.H5game.game.Hextris;
import com.lanneto.kidzone.AppListView;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.launcher.ChoseAppsActivity;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.locker.LockPatternView$DisplayMode;
import com.lanneto.launcher.locker.LockPatternView$OnPatternListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.navigationrail.NavigationRailView;
import com.galnerel.edit.studio.bean.Blur;
import com.galnerel.edit.studio.fragment.LogoBlurBottomSheetFragment;
import com.midelor.photoframe.CropPhotoActivity;
import com.tortadex.PictureEffectSettingActivity;

import java.util.Objects;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.NoSuchPaddingException;

import newer.galaxya.launcher.R;

public class MultiPurposeHandler implements ProgressListener, ResultHandler, InsetsListener, UnlockCallback, GameCallback, ValueInputListener, InstanceSource, QuerySource, ListUpdateListener, LockPatternView$OnPatternListener, ThemeChangeListener, AdLoadListener, ReleasableClient, AdRequestListener, ItemSelector {
	// selects which role this handler plays and how target is interpreted
	public final int kind;
	/**
	 * Holds the role's payload. Its runtime type must match the cast the current role's methods
	 * make, and putAllValues creates a map here when it is null.
	 */
	public Object target;

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built handler to other
	 * threads.
	 */
	public static volatile MultiPurposeHandler instance;

	public static final EmptyInfoFactory fallbackFactory = new EmptyInfoFactory();

	public MultiPurposeHandler(int kind) {
		this.kind = kind;
		// Each listed kind returns from its own case; any other value, including 0 and 7, falls to
		// default.
		switch (kind) {
			case 17:
				target = null;
				return;

			case 12: {
				LazyUtils.createLazy(LazyMode.NONE, Initializers.DEFAULT);
				IndexedComparator cmp = new IndexedComparator(6);
				target = new ComparatorTreeSet(cmp);
				return;
			}
			case 18: {
				// The list starts with one clip node holding a fresh config, inserted at index 0.
				target = new LinkedList();
				VideoClipConfig cfg = new VideoClipConfig();
				ClipNode res = new ClipNode();
				res.config = cfg;
				((LinkedList<ClipNode>) target).add(0, res);
				return;
			}
			case 2:
				// API level 26 and above gets the Api26 provider class and lower levels the base
				// class; both receive this handler.
				if (Build.VERSION.SDK_INT >= 26) {
					target = new NodeProviderApi26(this);
				} else {
					target = new NodeProviderBase(this);
				}
				return;

			default: {
				// prefer the descriptor-based factory when it is on the classpath
				InfoFactory descFac;
				Class<?> targetClass = null;
				try {
					targetClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
					descFac = (InfoFactory) targetClass.getDeclaredMethod("getInstance").invoke(null);
				} catch (Exception e) {
					// Any failure falls back to the empty factory: the class is absent, it lacks
					// getInstance, or the call throws.
					descFac = fallbackFactory;
				}

				// The array holds the generated factory first and the descriptor or fallback
				// factory second.
				InfoFactory[] factories = new InfoFactory[] { GeneratedInfoFactory.INSTANCE, descFac };
				target = new CompositeInfoFactory();
				CompositeInfoFactory send = (CompositeInfoFactory) target;
				send.factories = (InfoFactory[]) factories;
			}
		}
	}

	/**
	 * Kind 16: the acquired client is null if no provider matches uri, and close and query both
	 * handle that; close releases the client.
	 */
	public MultiPurposeHandler(Context context, Uri uri) {
		this.kind = 16;
		ContentResolver cr = context.getContentResolver();
		target = cr.acquireUnstableContentProviderClient(uri);
	}

	/**
	 * Kind 8: a null client throws NullPointerException here rather than on the first callback.
	 */
	public MultiPurposeHandler(RemoteServiceClient psyko) {
		this.kind = 8;
		Objects.requireNonNull(psyko);
		target = psyko;
	}

	/**
	 * Leaves target null; callers set it afterwards, as getInstance does.
	 */
	public MultiPurposeHandler(int kind, boolean unused) {
		this.kind = kind;
	}

	public MultiPurposeHandler(int kind, Object params) {
		this.kind = kind;
		this.target = params;
	}

	public static MultiPurposeHandler getInstance() {
		// Double-checked locking: the outer check skips the lock once the instance is built, and
		// the inner one stops two racing threads from each creating an instance.
		if (instance == null) {
			synchronized (MultiPurposeHandler.class) {
				if (instance == null) {
					MultiPurposeHandler handler = new MultiPurposeHandler(0, false);
					handler.target = new SparseArray<>();
					instance = handler;
				}
			}
		}
		return instance;
	}

	@Override
	public void onConnectionFailed2(ConnectionResult connectionResult) {
		RemoteServiceClient psyko = (RemoteServiceClient) target;
		// When the result's g field is 0, the client's remote service is requested with null and
		// its scopes. Otherwise the result goes to the failure listener, or is skipped if none is
		// set.
		boolean stat = connectionResult.g == 0;
		if (stat) {
			psyko.getRemoteService(null, psyko.getScopes());
			return;
		}
		if (psyko.getConnectionFailedListener() != null) {
			psyko.getConnectionFailedListener().onConnectionFailed(connectionResult);
		}
	}

	@Override
	public boolean onValueChanged(String str) {
		// Surrounding whitespace is allowed, e.g. " 3 " gives level 3. Empty or non-numeric text
		// is rejected by returning false before anything changes.
		int levelNum;
		try {
			levelNum = Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		// Reached only when parsing succeeded. The level is stored and the picker launcher is
		// started, yet the method still returns false.
		PictureEffectSettingActivity act = (PictureEffectSettingActivity) target;
		act.level = levelNum;

		RequestLauncher eventHandler = act.pickerLauncher;
		int eventArgs = PickerLimits.maxItems();
		PickerOrder eventPriority = PickerOrder.DEFAULT;

		// The request ends up with the selected media type, the maximum item count read above and
		// the default order.
		PickRequest event = new PickRequest();
		event.mediaType = DefaultMediaType.INSTANCE;

		PickerLimits.maxItems();
		event.mediaType = SelectedMediaType.INSTANCE;
		event.maxItems = eventArgs;
		event.order = eventPriority;

		eventHandler.launch(event, null);
		return false;
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		// Move and range callbacks all forward their arguments unchanged to the adapter held in
		// target.
		ItemListAdapter adapter = (ItemListAdapter) target;
		adapter.notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void close() {
		// Null when the kind-16 constructor found no provider; release is then skipped.
		ContentProviderClient c = (ContentProviderClient) target;
		if (c != null) {
			c.release();
		}
	}

	@Override
	public void stopGame() {
		Hextris h = (Hextris) target;
		if (h.webView != null) {
			h.webView.stopLoading();
		}
	}

	@Override
	public void onImageCropped(Object values) {
		Uri args = (Uri) values;
		CropPhotoActivity host = (CropPhotoActivity) target;
		// Looks up the crop entry registered for the host activity; with no entry or no callback
		// the result is dropped.
		CropEntry fragment = (CropEntry) ActivityRegistry.hosts.get(host);
		if (fragment != null) {
			UriCallback uh = fragment.callback;
			if (uh != null) {
				uh.onResult(args);
			}
		}
	}

	@Override
	public void onItemRangeInserted(int position, int count) {
		((ItemListAdapter) target).notifyItemRangeInserted(position, count);
	}

	@Override
	public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets, PaddingState thing2) {
		InsetsCompat systemInsets = insets.impl.getInsets(7);
		NavigationRailView rail = (NavigationRailView) target;

		// Top, bottom and start each use the rail's Boolean override when set, else
		// getFitsSystemWindows. A true value adds the matching system inset to the starting
		// padding.
		boolean paddingStart;
		if (rail.g != null) {
			paddingStart = rail.g.booleanValue();
		} else {
			WeakHashMap coolFactor = ViewTagStore.viewMap;
			paddingStart = rail.getFitsSystemWindows();
		}

		if (paddingStart) {
			thing2.top += systemInsets.top;
		}

		boolean paddingBottom;
		if (rail.h != null) {
			paddingBottom = rail.h.booleanValue();
		} else {
			WeakHashMap coolFactor = ViewTagStore.viewMap;
			paddingBottom = rail.getFitsSystemWindows();
		}
		if (paddingBottom) {
			thing2.bottom += systemInsets.bottom;
		}

		boolean paddingEnd;
		if (rail.i != null) {
			paddingEnd = rail.i.booleanValue();
		} else {
			WeakHashMap coolFactor = ViewTagStore.viewMap;
			paddingEnd = rail.getFitsSystemWindows();
		}
		if (paddingEnd) {
			// Start takes the right inset in right-to-left layouts and the left one otherwise;
			// e.g. a 24px left inset in a left-to-right layout adds 24.
			thing2.start += ResultUtils.isLayoutRtl(view) ? systemInsets.right : systemInsets.left;
		}

		int start = thing2.start;
		int top = thing2.top;
		int end = thing2.end;
		int bottom = thing2.bottom;
		WeakHashMap coolFactor = ViewTagStore.viewMap;
		// End padding is applied unchanged from the given state, and the same insets object is
		// returned.
		view.setPaddingRelative(start, top, end, bottom);
		return insets;
	}

	@Override
	public void onPrimaryAction() {
		switch (kind) {
		case 7: {
			AppListView appListView = (AppListView) target;
			Context context = appListView.context;
			Activity activity = (Activity) context;
			ArrayList selected = appListView.selectedComponents;
			String title = context.getString(R.string.tab_app_list);
			int noSelection = ChoseAppsActivity.NO_SELECTION;
			// Kind 7 opens the app chooser for a result with request code 70 and the current
			// selection. A null list is only reported, and nothing starts.
			if (selected != null) {
				Intent i = new Intent(activity, ChoseAppsActivity.class);
				i.putParcelableArrayListExtra("bound_selected_apps", selected);
				i.putExtra("bound_request_code", 70);
				i.putExtra("bound_activity_title", title);
				activity.startActivityForResult(i, 70);
				return;
			} else {
				ErrorReporter.report("the param list cannot be null,you can make it a new ArrayList<ComponentName>() ");
				return;
			}
		}

		default: {
			// Other kinds broadcast the timer-begin action to the app's own package, mark the
			// timer running, post a time update and unlock the kid zone.
			Context ctx = LauncherApplication.getContext();
			Intent beginTime = new Intent("launcher.pie.launcher.kidszone.ACTION_TIME_BEGINE").setPackage("newer.galaxya.launcher");
			ctx.sendBroadcast(beginTime);
			KidZoneActivity.timerRunning = true;
			KidZoneActivity kidZone = (KidZoneActivity) target;
			kidZone.postTimeUpdate();
			kidZone.locked = false;
			// Background and its image are hidden together, and only when the background is
			// showing; the control button is always shown.
			if (kidZone.backgroundView.getVisibility() == View.VISIBLE) {
				kidZone.backgroundView.setVisibility(View.GONE);
				kidZone.backgroundImage.setVisibility(View.GONE);
			}
			kidZone.controlButton.setVisibility(View.VISIBLE);
		}
		}
	}

	@Override
	public void onItemRangeRemoved(int position, int count) {
		((ItemListAdapter) target).notifyItemRangeRemoved(position, count);
	}

	@Override
	public void onTypefaceChanged(Typeface newTypeface) {
		TypefaceTarget delegate = (TypefaceTarget) target;
		// Refresh runs only when updateTypeface returns true, and it is passed false.
		if (delegate.updateTypeface(newTypeface)) {
			delegate.refresh(false);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String[] selection) {
		ContentProviderClient c = (ContentProviderClient) target;
		if (c == null) {
			return null;
		}

		Cursor cursor = null;
		try {
			// The selection array supplies arguments for the fixed "query = ?" clause. A
			// RemoteException leaves cursor null, so null is returned.
			cursor = c.query(uri, projection, "query = ?", selection, null, null);
		} catch (RemoteException e) {
		}

		return cursor;
	}

	@Override
	public void onAdEvent(Object eventParams) {
		ads_mobile_sdk.ft2 nativeAd = (ads_mobile_sdk.ft2) eventParams;
		AdController adc = (AdController) target;
		// Both ad callbacks wrap the event in a runnable with tag 4 and this handler, then hand it
		// to the controller's dispatch.
		DispatchRunnable2 rnd = new DispatchRunnable2(4, this, nativeAd);
		AdController.dispatch(adc, rnd);
	}

	@Override
	public void onAdRequest(AdRequestEvent request) {
		AdController adc = (AdController) target;
		TaggedRunnable rnd = new TaggedRunnable(4, this, request);
		AdController.dispatch(adc, rnd);
	}

	@Override
	public void showWrongPassword() {
		// Kind 7 shows the toast with the list view's context; any other kind uses the kid zone
		// activity itself.
		switch (kind) {
		case 7: {
			Context context = ((AppListView) target).context;
			Toast.makeText(context, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
			return;
		}

		default: {
			Toast.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
		}
		}
	}

	@Override
	public Object hashPassword(String data) throws NoSuchAlgorithmException, NoSuchPaddingException {
		// Delegates to the cipher provider's getInstance with null as the second argument; its
		// checked exceptions propagate.
		CipherProvider aes = (CipherProvider) target;
		Object result = aes.getInstance(data, null);
		return result;
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternDetected(ArrayList correct) {
		// The drawn cells become a numeric string compared with the stored password. A match
		// re-enables and clears the view before calling the listener's primary action. A mismatch
		// shows Wrong mode and the wrong-password feedback.
		String input = ChooseLockPattern.getNumericPwd(correct);
		PatternUnlockState handler = (PatternUnlockState) target;
		if (input.equals(handler.password)) {
			handler.patternView.enableInput();
			handler.patternView.setEnabled(true);
			handler.patternView.clearPattern();
			handler.listener.onPrimaryAction();
			return;
		} else {
			handler.patternView.setDisplayMode(LockPatternView$DisplayMode.Wrong);
			handler.listener.showWrongPassword();
		}
	}

	@Override
	public void onPatternStart() {
		PatternUnlockState thiz = (PatternUnlockState) target;
		// Removes any pending clearRunnable so it does not run while a new pattern is drawn.
		thiz.patternView.removeCallbacks(thiz.clearRunnable);
	}

	@Override
	public void onSettingChanged(String key, float value) {
		LogoBlurBottomSheetFragment shit = (LogoBlurBottomSheetFragment) target;
		// Slider values are recentred: offsets subtract 50 (70 gives 20) and angle subtracts 180
		// (90 gives -90). Scale divides by 100 with a 0.1 floor (5 gives 0.1, 150 gives 1.5).
		// Other keys are ignored.
		switch (key) {
		case "horizon_dist":
			shit.getBlur().setOffsetX(value - 50);
			return;
		case "vertical_dist":
			shit.getBlur().setOffsetY(value - 50);
			return;
		case "angle":
			shit.getBlur().setAngle(value - 180);
			return;
		case "scale":
			Blur blur = shit.getBlur();
			value = value / 100;
			blur.setSize(value < 0.1F ? 0.1f : value);
			return;
		}
	}

	@Override
	public void onItemRangeChanged(int position, int count, Object payload) {
		ItemListAdapter adapter = (ItemListAdapter) target;
		adapter.notifyItemRangeChanged(position, count, payload);
	}

	public boolean remove2(TreeNode toRemove) {
		// add2 and remove2 both work on the kind-12 tree set and reject an unattached node through
		// throwIllegalState before touching the set.
		if (!toRemove.isAttached()) {
			MathUtils2.throwIllegalState("DepthSortedSet.remove called on an unattached node");
			throw null;
		}
		ComparatorTreeSet tree = (ComparatorTreeSet) target;
		return tree.remove(toRemove);
	};

	public void add2(TreeNode toAdd) {
		if (!toAdd.isAttached()) {
			MathUtils2.throwIllegalState("DepthSortedSet.add called on an unattached node");
			throw null;
		}
		ComparatorTreeSet tree = (ComparatorTreeSet) target;
		tree.add(toAdd);
	};

	public NodeInfoWrapper findFragmentById(int id) {
		// Returns null for any id; the tag variant and onPerformAction likewise only return null
		// or false.
		return null;
	}

	public NodeInfoWrapper findFragmentByTag(int id) {
		return null;
	}

	public boolean onPerformAction(int virtualViewId, int action, Bundle arguments) {
		return false;
	};

	@Override
	public String toString() {
		// Kind 12 delegates to the tree set's toString; other kinds use Object's default.
		switch (kind) {
		case 12:
			ComparatorTreeSet tree = (ComparatorTreeSet) target;
			return tree.toString();

		default:
			return super.toString();
		}
	}

	public void onSessionCallback(int status, NodeInfoWrapper session, String token, Bundle extraData) {};

	public StateHolder obtainState() {
		LoadTracker es = LoadTracker.get();
		// A tracker already in load state 1 yields a fixed true state. Otherwise a callback
		// holding a new snapshot state and this handler is registered with the tracker, and that
		// state, starting false, is returned.
		if (es.getLoadState() == 1) {
			FixedState writer = new FixedState(true);
			return writer;
		}

		Boolean val = Boolean.FALSE;
		ParcelableSnapshotMutableState res = ZipEntryGuard.createState(val, StatePolicies.DEFAULT_POLICY);
		LoadStateCallback proc = new LoadStateCallback(res, this);
		es.registerCallback(proc);
		return res;
	}

    public void putAllValues(Object key, Object... values) {
		List<Object> manyValues = Arrays.asList(values);
		// A null key throws with the values listed; e.g. values 1 and 2 give "null key in entry:
		// null=[1, 2]".
		if (key == null) {
			StringBuilder errorMessage = new StringBuilder("null key in entry: null=");
			StringBuilder builder = new StringBuilder("[");
			Iterator<?> iterator = manyValues.iterator();
			for (boolean first = true; iterator.hasNext(); first = false) {
				if (!first) {
					builder.append(", ");
				}
				builder.append(iterator.next());
			}
			builder.append(']');
			errorMessage.append(builder.toString());
			throw new NullPointerException(errorMessage.toString());
		}

		Iterator<?> iterator = manyValues.iterator();
		// An empty values array returns here without creating a map or an entry for the key.
		if (iterator.hasNext()) {
			KeyedMap map = (KeyedMap) target;
			if (map == null) {
				map = KeyedMap.create();
				target = map;
			}

			ValueCollection valuesCollection = (ValueCollection) map.get(key);
			// A new value set is sized for at least 4 entries, with its table length from
			// tableSizeFor, and is stored under key before any value is added.
			if (valuesCollection == null) {
				int valuesPerKey = manyValues instanceof Set
					? Math.max(4, ((Set) manyValues).size())
					: 4;

				LauncherFlags.checkNonNegative(valuesPerKey, "expectedSize");
				HashValueSet valuesSet = new HashValueSet(valuesPerKey);
				Object[] table = new Object[ValueSetBase.tableSizeFor(valuesPerKey)];
				valuesSet.table = table;
				valuesCollection = valuesSet;
				map = (KeyedMap) target;
				if (map == null) {
					map = KeyedMap.create();
					target = map;
				}

				map.put(key, valuesCollection);
			}

			do {
				// The do-while can call next first because hasNext was true on entry; each value
				// is checked against key, then added.
				Object item = iterator.next();
				LauncherFlags.checkEntryNotNull(key, item);
				valuesCollection.addValue(item);
			} while (iterator.hasNext());
		}
    }
}
