/*
 * Bundles many small callback implementations into one class, and its integer mode, fixed at
 * construction, is read only by the crypto factory method. It parses paths from strings, forwards
 * timeline seeks to the timeline's controller, turns bottom window insets into padding, requests
 * accessibility focus, summarizes list preferences, and names install result codes, logging the
 * failing ones. Several callbacks do nothing or return a constant answer, such as false or
 * priority 8.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.navigation.NavigationView;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import newer.galaxya.launcher.R;

import org.json.JSONObject;

public class AppCallbacks implements TimelineSeekCallback, EngineFactory, WindowInsetsListener, MeasureCondition, InstallResultCallback, AccessibilityAction, PriorityProvider, MenuCallback, PreferenceSummarizer, BindCallback, TimelineCondition, LayoutCallback, ItemCallback {

    public static AppCallbacks instance;

    /**
     * Read only by getAlgorithmInstance. A value of 2 selects KeyAgreement and 3 selects
     * KeyPairGenerator. Any other value selects MessageDigest, including the 18, 27 and 28 set by
     * the typed constructors.
     */
    public final int mode;

    public AppCallbacks(NavigationView navigationView) {
        mode = 18;
    }

    public AppCallbacks(OwnerHandle owner, ResourceHelper defaultDisplay) {
        mode = 27;
    }

    /**
     * Sets mode 28. Each opt accessor returns a default instead of throwing when its key is
     * absent, so JSON with missing fields is accepted.
     */
    public AppCallbacks(JSONObject jsonObject) {
        mode = 28;
        jsonObject.optString("billingPeriod");
        jsonObject.optString("priceCurrencyCode");
        jsonObject.optString("formattedPrice");
        jsonObject.optLong("priceAmountMicros");
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }
    public AppCallbacks(int mode) {
        this.mode = mode;
    }

    /**
     * Writes the string into a fresh Buffer2 and lets PathUtils.fromBuffer parse it, passing false
     * for its flag.
     */
    public static FilePath parsePath(String str) {
        // Throws NullPointerException at once for a null string, before any buffer is built.
        str.getClass();
        ByteSequence separator = PathUtils.separator;
        Buffer2 buffer = new Buffer2();
        buffer.writeString(str);
        return PathUtils.fromBuffer(buffer, false);
    }

    @Override
    public void onTimestampChanged(TimelineState timeline, long timelinePosition, PlaybackTarget player, boolean segment, boolean placeData) {
        TimelineAction defaultAction = TimelineController.DEFAULT_ACTION;
        // The controller converts the timeline position first, and the seek receives that
        // converted value, not the raw one.
        long position = ((TimelineController) timeline.holder.controller).toPosition(timelinePosition);
        ((TimelineController) timeline.holder.controller).perform(TimelineController.SEEK_ACTION, position, player, true, placeData);
    }

    @Override
    public Object getAlgorithmInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // For example, mode 3 with "EC" and a null provider returns
        // KeyPairGenerator.getInstance("EC") from the installed providers. A non-null provider
        // limits the lookup to that provider. An unknown name throws NoSuchAlgorithmException to
        // the caller.
        switch (mode) {
            case 2:
                return provider == null ? KeyAgreement.getInstance(algorithm) :
                        KeyAgreement.getInstance(algorithm, provider);
            case 3:
                return provider == null ? KeyPairGenerator.getInstance(algorithm) :
                        KeyPairGenerator.getInstance(algorithm, provider);
            default:
                return provider == null ? MessageDigest.getInstance(algorithm) :
                        MessageDigest.getInstance(algorithm, provider);
        }
    }

    @Override
    public void onBound(BoundItem item) {

    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View target, WindowInsetsState insets) {
        // Keeps the left and right padding, zeroes the top and sets the bottom to the inset's
        // bottom value. With a bottom inset of 48, padding (16, 8, 16, 0) becomes (16, 0, 16, 48).
        target.setPadding(target.getPaddingLeft(), 0, target.getPaddingRight(), insets.getBottom());

        return insets;
    }

    @Override
    public void requestAccessibilityFocus(View target) {
        // Passes null arguments because the focus action takes none.
        target.performAccessibilityAction(
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Reports every menu item as not handled.
        return false;
    }

    @Override
    public void onStop(MenuModel viewPager2) {

    }

    public void onLayoutChanged(ItemList recyclerView1, int adapterPosition, int fromPosition) {

    }

    @Override
    public boolean isDisabled(TimelineState timeline) {
        TimelineInfo info = timeline.getInfo();
        // A missing info record counts the same as a disabled one.
        return info == null || !info.enabled;
    }

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The cast throws ClassCastException for any preference that is not a ListPreference.
        ListPreference listPreference = (ListPreference) preference;
        // TextUtils.isEmpty is true for both null and an empty entry, so an unselected list shows
        // the not_set string instead of a blank summary.
        if (TextUtils.isEmpty(listPreference.getEntry())) {
            Context context = listPreference.getContext();
            return context.getString(R.string.not_set);
        }

        return listPreference.getEntry();
    }

    @Override
    public boolean isEnabled(MeasurePolicyBase multiplePendingMeasuresPolicy) {
        return false;
    }

    @Override
    public void logResult(int resultCode, Object pop) {
        String resultCodeToString;

        // Unlisted codes, such as 9, fall to the default branch and get an empty name.
        switch (resultCode) {
            case 1:
                resultCodeToString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeToString = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                resultCodeToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 11:
                resultCodeToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 10:
                resultCodeToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 4:
                resultCodeToString = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                resultCodeToString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 7:
                resultCodeToString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeToString = "RESULT_PARSE_EXCEPTION";
                break;
            case 6:
                resultCodeToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            default:
                resultCodeToString = "";
        }

        // Only the failure results carry a throwable worth logging.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            // For these codes pop must be a Throwable or null, or the cast throws
            // ClassCastException. The message is the code's name, logged under the
            // ProfileInstaller tag.
            Log.e("ProfileInstaller", resultCodeToString, (Throwable) pop);
        }
    }

}
