/*
 * One callback class serves many unrelated interfaces. Each instance keeps a mode number and a
 * delegate object, and each interface method casts the delegate to the one type it expects. An
 * instance therefore works only for the methods that match its delegate, and for the window-insets
 * method the mode picks between two screens. The delegate covers several jobs: a multimap built on
 * ScatterHashMap, forwarding of WebView start-up settings, billing and profile-installer results,
 * and retries of app set ID lookups. A static resolve helper checks a flags version string and the
 * flag entries and returns a mode-5 instance.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.webkit.WebViewStartUpConfig;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.evmeria.store.Wallpaper3dPreview;

import java.util.Collections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;

public final class ProxyCallback implements TextCallback, ResultNotifier, ResultHandler, NamedFactory, ScrollListener, WindowInsetsListener, WebViewStartUpConfigBoundaryInterface, ConnectionListener, ProgressListener , Continuation {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Object delegate;

    public /* synthetic */ ProxyCallback(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Fixes the mode at 9; the getClass call throws NullPointerException at once for a null
     * delegate.
     */
    public /* synthetic */ ProxyCallback(ServiceProvider delegate) {
        this.mode = 9;
        delegate.getClass();
        this.delegate = delegate;
    }

    public /* synthetic */ ProxyCallback(int mode) {
        this.mode = mode;
        // Mode 6 starts with an empty ScatterHashMap for the multimap methods; any other mode gets
        // an Api28Helper on API 28 and above, else a ResourceHelper.
        switch (mode) {
            case 6 -> {
                long[] emptyMetadata = MapDefaults.EMPTY_METADATA;
                delegate = new ScatterHashMap();
            }
            default -> this.delegate = Build.VERSION.SDK_INT >= 28 ? new Api28Helper() : new ResourceHelper(0);
        }
    }

    /**
     * Splits on dots and parses each token as an int, so "1.2.3" gives {1, 2, 3}. StringTokenizer
     * skips empty tokens, so "1..2" gives {1, 2}.
     */
    public static int[] parseVersion(String string) {
        try {
            if(string.isEmpty()) {
                throw new IllegalArgumentException("Version string is empty");
            } else {
                StringTokenizer tokenizer = new StringTokenizer(string, ".");
                int[] version = new int[tokenizer.countTokens()];

                int index;
                for(index = 0; index < version.length; ++index) {
                    version[index] = Integer.parseInt(tokenizer.nextToken());
                }

                return version;
            }
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(CommonUtils.joinThree("Unable to parse HTTP flags version string: `", string, "`"), e);
        }
    }

    public static ProxyCallback resolve(HttpFlags expResolver, String version, boolean flag){
        TraceUtils.beginSection("Cronet ResolvedFlags#resolve");
        ProxyCallback result;
        try {
            // Only validates the version; the parsed array is discarded, and a bad version aborts
            // resolve with IllegalArgumentException.
            parseVersion(version);
            HashMap resultMap = new HashMap();
            // Walks an unmodifiable view of the resolver's flag map.
            Iterator entries = Collections.unmodifiableMap(expResolver.flags).entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();

                // An entry passes only when its value list is empty; any exception raised for an
                // entry is rewrapped with that entry's key in the message.
                try {
                    Iterator values = ((FlagValue) entry.getValue()).values.iterator();
                    if (values.hasNext()) {
                        if (values.next() != null) {
                            throw new ClassCastException();
                        }
                        if (!flag) {
                            throw null;
                        }
                        throw null;
                    }
                } catch (RuntimeException runtimeException) {
                    throw new IllegalArgumentException("Unable to resolve HTTP flag `" + (String) entry.getKey() + "`", runtimeException);
                }
            }
            // The result wraps resultMap in mode 5.
            result = new ProxyCallback(5, resultMap);
        } catch (Throwable e) {
            try {
                Trace.endSection();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        // Closes the section on the success path; both paths end it exactly once.
        Trace.endSection();
        return result;
    }

    /**
     * The name must be non-null but is otherwise unused; each call asks the delegate for a fresh
     * provided value.
     */
    public NamedService create(String string) {
        string.getClass();
        return new ProvidedService(((ServiceProvider)this.delegate).provide());
    }

    /**
     * Throws NumberFormatException for a non-numeric string before touching the activity;
     * otherwise it always returns true.
     */
    public boolean onItemSelected(String string) {
        PictureEffectSettingActivity activity = (PictureEffectSettingActivity) delegate;
        activity.sizeIndex = Integer.parseInt(string);
        activity.updateLiveEffectItem();
        return true;
    }

    /**
     * The string is ignored; the work is posted to the ThemeApplyActivity's UI thread.
     */
    public void back(String string) {
        ((ThemeApplyActivity) delegate).runOnUiThread(new WallpaperHolder(8, this));
    }

    /**
     * Multimap insert: a key holds either one value or a ScatterHashSet of values.
     */
    public void addValue(Object key, Object newValue){
        ScatterHashMap table = (ScatterHashMap) delegate;
        Object oldValue;
        // A negative result means the key is absent and encodes its free slot as ~slot, so -4
        // means slot 3.
        int index = table.findInsertIndex(key);
        // true if the key is not already in the map
        boolean absent = index < 0;
        if (absent) {
            oldValue = null;
        } else {
            oldValue = table.values[index];
        }
        // An existing single value that is a different object is replaced by a new set holding
        // both values; the same object leaves the entry unchanged.
        if (oldValue != null) {
            // An existing set gets the new value added in place and stays the stored value.
            if (oldValue instanceof ScatterHashSet) {
                ((ScatterHashSet) oldValue).add(newValue);
                newValue = oldValue;
            } else if (oldValue != newValue) {
                // put the new value into a multi-value container
                ScatterHashSet arraySet = new ScatterHashSet();
                arraySet.add(oldValue);
                arraySet.add(newValue);
                newValue = arraySet;
            }
        }
        // A new key writes both its key and value arrays at the decoded slot; an existing key only
        // replaces its value.
        if (absent) {
            int insertIndex = ~index;
            table.keys[insertIndex] = key;
            table.values[insertIndex] = newValue;
            return;
        }
        table.values[index] = newValue;
    }

    /**
     * Maps the installer result code to a name for logging; codes with no case, such as 9, map to
     * an empty string.
     */
    public void onResultReceived(int i, Object object) {
        String str;
        switch (i) {
            case 1 -> str = "RESULT_INSTALL_SUCCESS";
            case 2 -> str = "RESULT_ALREADY_INSTALLED";
            case 3 -> str = "RESULT_UNSUPPORTED_ART_VERSION";
            case 4 -> str = "RESULT_NOT_WRITABLE";
            case 5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            case 6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            case 7 -> str = "RESULT_IO_EXCEPTION";
            case 8 -> str = "RESULT_PARSE_EXCEPTION";
            case 10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            case 11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS";

            default -> str = "";
        }
        // Only codes 6, 7 and 8 are logged as errors, and for them the object is cast to
        // Throwable.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) object);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    /**
     * Forwards the result of the external offer flow to the billing proxy's ResultReceiver and
     * then always finishes the activity.
     */
    public void onActivityResult(Object object) {
        int resultCode;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) delegate;
        ActivityResult result = (ActivityResult)object;
        Intent resultData = result.b;
        int actualResultCode = result.a;
        Bundle extras = resultData == null ? null : resultData.getExtras();
        // Any result other than RESULT_OK gets an extras bundle created if needed and tagged with
        // reason 134 and the raw result code.
        if (actualResultCode != Activity.RESULT_OK) {
            if (extras == null) {
                extras = new Bundle();
            }
            int logLevel = BillingLogger.level;
            Log.isLoggable("ProxyBillingActivityV2", 5);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + actualResultCode);
        }
        // The code sent to the receiver is derived from the result intent, not from the activity
        // result code.
        resultCode = BillingLogger.getResult(resultData, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.j;
        // Without a receiver the response is dropped, but the activity still finishes.
        if (receiver != null) {
            receiver.send(resultCode, extras);
        } else {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        if (resultCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        activity.finish();
    }

    /**
     * Multimap removal of one value; returns whether anything was removed.
     */
    public boolean removeValue(Object key, Object value) {
        ScatterHashMap multiHashMap = (ScatterHashMap) delegate;
        Object oldValue = multiHashMap.get(key);
        if (oldValue == null) {
            return false;
        } else {
            if (oldValue instanceof ScatterHashSet) {
                ScatterHashSet arraySet = (ScatterHashSet) oldValue;
                boolean wasRemoved = arraySet.remove(value);
                // A key whose set becomes empty is removed, so no key is left holding an empty
                // set.
                if (wasRemoved && arraySet.isEmpty()) {
                    multiHashMap.remove(key);
                }

                return wasRemoved;
            } else if (oldValue.equals(value)) {
                multiHashMap.remove(key);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public Executor getBackgroundExecutor() {
        return ((WebViewStartUpConfig)delegate).getBackgroundExecutor();
    }

    @Override
    public Set getProfileNamesToLoad() {
        return ((WebViewStartUpConfig)delegate).getProfilesToLoadDuringStartup();
    }

    /**
     * Removes candidate from every key's values by scanning the map's control bytes in groups of
     * eight packed into each long.
     */
    public void removeAll(Object candidate) {
        long matched;
        int m;

        ScatterHashMap table = (ScatterHashMap) delegate;

        long[] metadata = table.metadata;
        // The scan stops at the group index metadata.length - 2; fewer than two longs means there
        // is nothing to scan.
        int n = metadata.length-2;

        if (n < 0){
            return ;
        }

        int j = 0;
        while(true) {
            matched = metadata[j];
            // A group is skipped only when each of its eight control bytes has its top bit set and
            // its lowest bit clear.
            if (((~matched << 7) & matched & -9187201950435737472L) != -9187201950435737472L) {
                // This is 8 for every group before the last and 7 for the last one (j == n), since
                // ~(j - n) is negative only when j equals n; with three longs, n is 1 and the scan
                // covers 8 + 7 = 15 slots.
                m = 8 - ((~(j - n)) >>> 31);
                for (int k = 0; k < m; ++k) {
                    // A control byte with its top bit clear marks a slot whose value is inspected.
                    if ((matched & 255) < 128) {
                        // Slot index is group * 8 + position, so group 2, position 3 is slot 19.
                        int index = (j << 3) + k;
                        Object object = table.values[index];
                        // A set loses candidate, and its slot is cleared once the set is empty; a
                        // single value is cleared only if it is the very same object.
                        if (object instanceof ScatterHashSet) {
                            ScatterHashSet set = (ScatterHashSet)object;
                            set.remove(candidate);
                            if (set.isEmpty()) {
                                table.removeValueAt(index);
                            }
                        } else if (object == candidate) {
                            table.removeValueAt(index);
                        }
                    }
                    // Shifts the next control byte into the low eight bits; only those bits are
                    // tested, so sign extension does not matter.
                    matched >>= 8;
                }
                // Only the last group yields a count other than 8, so this ends the scan after it.
                if (m != 8) {
                    break;
                }
            }
            // Also ends the scan when the last group was skipped by the all-marked test.
            if (j == n) {
                return;
            }

            ++j;
        }
    }

    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (mode) {
            // Mode 12 sets the preview's bottom bar margin to the navigation bar inset and its top
            // bar margin to the larger of the status bar and display cutout tops.
            case 12: {
                final WindowInsetsImpl impl = insets.impl;
                final InsetsCompat statusBarInsets = impl.getInsets(1);
                final InsetsCompat cutoutInsets = impl.getInsets(128);
                final InsetsCompat navigationBarInsets = impl.getInsets(2);
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((VideoPreviewActivity)delegate).bottomLayout.getLayoutParams();
                marginLayoutParams.bottomMargin = navigationBarInsets.bottom;
                ((ViewGroup.MarginLayoutParams) ((VideoPreviewActivity)delegate).topLayout.getLayoutParams()).topMargin = Math.max(statusBarInsets.top, cutoutInsets.top);
                break;
            }
            default:
                // Other modes lift the apply button by the bottom inset of type mask 7 plus 8 dp;
                // at a density of 2.75 that adds (int)22.0 = 22 px.
                final float density = Resources.getSystem().getDisplayMetrics().density;
                ((ViewGroup.MarginLayoutParams) ((Wallpaper3dPreview)delegate).applyButton.getLayoutParams()).bottomMargin = insets.impl.getInsets(7).bottom + (int) (8.0F * density);
        }
        // Returns the insets unchanged, so they still pass on to child views.
        return insets;
    }

    /**
     * The connection hint is dropped; only the event is forwarded.
     */
    public void onConnected(Bundle connectionHint) {
        ((ConnectionHandler)delegate).onConnected();
    }

    public void onConnectionSuspended(int n) {
        ((ConnectionHandler)delegate).onConnectionSuspended(n);
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((WebViewStartUpConfig)delegate).shouldRunUiThreadStartUpTasks();
    }

    /**
     * Retry policy for an app set ID task: successes, cancellations and failures that are not
     * StatusException pass through unchanged.
     */
    public Object then(Task task) {
        AppSetIdRetrier taskManager = (AppSetIdRetrier) this.delegate;
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof StatusException)) {
            return task;
        }
        int statusCode = ((StatusException) exception).status.statusCode;
        // These four status codes trigger one fresh getAppSetIdInfo call on the delegate's client,
        // and that task replaces the failed one.
        if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
            return taskManager.client.getAppSetIdInfo();
        }
        // Status 43000 becomes a failed task with a try-again message.
        if (statusCode == 43000) {
            return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
        }
        // Any other status except 15 passes the original failure through; 15 becomes a failed task
        // with a timeout message.
        if (statusCode != 15) {
            return task;
        }
        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
    }
}
