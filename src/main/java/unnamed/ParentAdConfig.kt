/*
 * Holds an ad configuration: two identifiers, seven lists of URLs, two flags, request parameters
 * of type qg2, an optional lf2 signal-collection config and a list of reward bundles. Every field
 * carries a bv4 string key, and equals, hashCode and toString cover all fourteen fields.
 * rewardsBundles is the only var, so reassigning it changes both equality and the hash; an
 * instance already stored in a hashed collection should not have it changed.
 */
package unnamed

import android.os.Bundle

import java.util.ArrayList

/**
 * The URL lists are kept as the given ArrayList objects behind read-only List types, so later
 * changes the caller makes to those lists show through here.
 */
class ParentAdConfig(innerAdUnitId: String, adSourceName: String, clickUrls: ArrayList<String>, impressionUrls: ArrayList<String>, manualTrackingUrls: ArrayList<String>, fillUrls: ArrayList<String>, videoStartUrls: ArrayList<String>, videoRewardsUrls: ArrayList<String>, videoCompleteUrls: ArrayList<String>, isClosableAreaDisabled: Boolean, recursiveRequestParameters: qg2, isAnalyticsLoggingEnabled: Boolean, recursiveSignalCollectionConfig: lf2?) {
    @bv4("initial_ad_unit_id")
    final val innerAdUnitId: String = innerAdUnitId;
    @bv4("ad_source_name")
    final val adSourceName: String = adSourceName;
    @bv4("click_urls")
    final val clickUrls: List<String> = clickUrls;
    @bv4("imp_urls")
    final val impressionUrls: List<String> = impressionUrls;
    @bv4("manual_tracking_urls")
    final val manualTrackingUrls: List<String> = manualTrackingUrls;
    @bv4("fill_urls")
    final val fillUrls: List<String> = fillUrls;
    @bv4("video_start_urls")
    final val videoStartUrls: List<String> = videoStartUrls;
    @bv4("video_reward_urls")
    final val videoRewardsUrls: List<String> = videoRewardsUrls;
    @bv4("video_complete_urls")
    final val videoCompleteUrls: List<String> = videoCompleteUrls;
    @bv4("is_closable_area_disabled")
    final val isClosableAreaDisabled: Boolean = isClosableAreaDisabled;
    @bv4("recursive_request_parameters")
    final val recursiveRequestParameters: qg2 = recursiveRequestParameters;
    @bv4("is_analytics_logging_enabled")
    final val isAnalyticsLoggingEnabled: Boolean = isAnalyticsLoggingEnabled;
    /**
     * Not a constructor parameter; it starts as an empty list and may be reassigned, including to
     * null.
     */
    @bv4("rewards")
    var rewardsBundles: List<Bundle>? = emptyList()
    @bv4("recursive_signal_collection")
    final val recursiveSignalCollectionConfig: lf2? = recursiveSignalCollectionConfig;

    /**
     * List fields compare element by element through List equality, while qg2 and lf2 compare
     * through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is ParentAdConfig) {
            return false;
        }
        val it = other;
        if (innerAdUnitId != it.innerAdUnitId) {
            return false;
        }
        if (adSourceName != it.adSourceName) {
            return false;
        }
        if (clickUrls != it.clickUrls) {
            return false;
        }
        if (impressionUrls != it.impressionUrls) {
            return false;
        }
        if (manualTrackingUrls != it.manualTrackingUrls) {
            return false;
        }
        if (fillUrls != it.fillUrls) {
            return false;
        }
        if (videoStartUrls != it.videoStartUrls) {
            return false;
        }
        if (videoRewardsUrls != it.videoRewardsUrls) {
            return false;
        }
        if (videoCompleteUrls != it.videoCompleteUrls) {
            return false;
        }
        if (isClosableAreaDisabled != it.isClosableAreaDisabled) {
            return false;
        }
        if (recursiveRequestParameters != it.recursiveRequestParameters) {
            return false;
        }
        if (isAnalyticsLoggingEnabled != it.isAnalyticsLoggingEnabled) {
            return false;
        }
        if (rewardsBundles != it.rewardsBundles) {
            return false;
        }
        if (recursiveSignalCollectionConfig != it.recursiveSignalCollectionConfig) {
            return false;
        }
        return true;
    }

    /**
     * Adds each field and then multiplies by 31, so every field but the last is scaled at least
     * once. For example, innerAdUnitId hash 2 gives 62, and adSourceName hash 3 then gives 31 * 65
     * = 2015. qg2 and lf2 contribute the hash of their a field; a null rewardsBundles or a null
     * lf2 adds 0.
     */
    override fun hashCode(): Int {
        var result = 31 * innerAdUnitId.hashCode()
        result = 31 * (result + adSourceName.hashCode())
        result = 31 * (result + clickUrls.hashCode())
        result = 31 * (result + impressionUrls.hashCode())
        result = 31 * (result + manualTrackingUrls.hashCode())
        result = 31 * (result + fillUrls.hashCode())
        result = 31 * (result + videoStartUrls.hashCode())
        result = 31 * (result + videoRewardsUrls.hashCode())
        result = 31 * (result + videoCompleteUrls.hashCode())
        result = 31 * (result + (if (isClosableAreaDisabled) 1 else 0))
        result = 31 * (result + recursiveRequestParameters.a.hashCode())
        result = 31 * (result + (if (isAnalyticsLoggingEnabled) 1 else 0))
        result = 31 * (result + (rewardsBundles?.hashCode() ?: 0))
        val recursiveSignalCollectionConfigJson = recursiveSignalCollectionConfig;
        if (recursiveSignalCollectionConfigJson != null) {
            result = result + recursiveSignalCollectionConfigJson.a.hashCode()
        }
        return result;
    }

    /**
     * Lists and nested objects print through their own toString, and a null rewardsBundles or
     * config prints as null.
     */
    override fun toString(): String {
        val sb = StringBuilder("ParentAdConfig(innerAdUnitId=");
        sb.append(this.innerAdUnitId);
        sb.append(", adSourceName=");
        sb.append(this.adSourceName);
        sb.append(", clickUrls=");
        sb.append(this.clickUrls);
        sb.append(", impressionUrls=");
        sb.append(this.impressionUrls);
        sb.append(", manualTrackingUrls=");
        sb.append(this.manualTrackingUrls);
        sb.append(", fillUrls=");
        sb.append(this.fillUrls);
        sb.append(", videoStartUrls=");
        sb.append(this.videoStartUrls);
        sb.append(", videoRewardsUrls=");
        sb.append(this.videoRewardsUrls);
        sb.append(", videoCompleteUrls=");
        sb.append(this.videoCompleteUrls);
        sb.append(", isClosableAreaDisabled=");
        sb.append(isClosableAreaDisabled);
        sb.append(", recursiveRequestParameters=");
        sb.append(this.recursiveRequestParameters);
        sb.append(", isAnalyticsLoggingEnabled=");
        sb.append(isAnalyticsLoggingEnabled);
        sb.append(", rewardsBundles=");
        sb.append(this.rewardsBundles);
        sb.append(", recursiveSignalCollectionConfig=");
        sb.append(this.recursiveSignalCollectionConfig);
        sb.append(")");
        return sb.toString();
    }
}
