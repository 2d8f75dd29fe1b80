/*
 * Holds every signal for one ad request as public mutable fields that other code reads and assigns
 * directly, with no validation or cross-field checks. Non-null scalar fields start at fixed
 * defaults such as 0, false or an empty string. Nullable fields start at null, so "never set"
 * stays distinct from false or 0. Collection and nested-object fields are vals bound once to empty
 * or fresh instances, which callers fill in place rather than replace. Three private fields can
 * change only through the setters at the end of the class.
 */
package unnamed

import android.os.Bundle

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Ad request signals; each field is written under the key given by its [ParamKey].
 */
class AdRequestParams {
    /**
     * Nullable, but it starts at the string "0" rather than null, so it reads as a value until
     * something assigns null on purpose.
     */
    @JvmField @field:ParamKey("adid_p") var adIdPrivacy: String? = "0"
    /**
     * The list reference is fixed; sizes are added to this same instance, and a fresh object
     * starts with it empty.
     */
    @JvmField @field:ParamKey("valid_ad_sizes") val validAdSizes: ArrayList<ValidAdSize> = ArrayList()
    /**
     * Starts false and is never derived from the other size fields here; whoever fills the sizes
     * must set it too.
     */
    @JvmField @field:ParamKey("is_greater_than_max_allowed_banner_size") var greaterThanMaxBannerSize: Boolean = false
    @JvmField @field:ParamKey("rafmt") var rafmt: String? = null
    @JvmField @field:ParamKey("inline_adaptive_slot") var inlineAdaptiveSlot: Boolean? = null
    @JvmField @field:ParamKey("format") var format: String? = null
    @JvmField @field:ParamKey("fluid") var fluid: String? = null
    @JvmField @field:ParamKey("sz") var sz: String? = null
    /**
     * Float signal that defaults to 0.0f, so an unset value can't be told apart from a real zero.
     */
    @JvmField @field:ParamKey("u_sd") var uSd: Float = 0.0f
    /**
     * Screen and view dimensions all default to 0 and are plain Ints, so a missing measurement
     * looks the same as a zero one.
     */
    @JvmField @field:ParamKey("sw") var screenWidth: Int = 0
    @JvmField @field:ParamKey("sh") var screenHeight: Int = 0
    @JvmField @field:ParamKey("u_w") var viewWidth: Int = 0
    @JvmField @field:ParamKey("u_h") var viewHeight: Int = 0
    @JvmField @field:ParamKey("u_so") var uSo: String? = null
    /**
     * Non-null with an empty-string default, so readers never need a null check, but an empty name
     * can mean "not set".
     */
    @JvmField @field:ParamKey("slotname") var slotName: String = ""
    @JvmField @field:ParamKey("rbv") var rbv: Boolean? = null
    @JvmField @field:ParamKey("rbi") var rbi: Boolean? = null
    /**
     * Defaults to 0L; any elapsed time computed from it is meaningless until a real timestamp is
     * stored.
     */
    @JvmField @field:ParamKey("start_signals_timestamp") var startSignalsTimestamp: Long = 0L
    @JvmField @field:ParamKey("kw") var keywords: ArrayList<String>? = null
    /**
     * The four sam_ and four rc_ values are independent nullable Ints; nothing here requires them
     * to be set as a group.
     */
    @JvmField @field:ParamKey("sam_l") var samL: Int? = null
    @JvmField @field:ParamKey("sam_t") var samT: Int? = null
    @JvmField @field:ParamKey("sam_r") var samR: Int? = null
    @JvmField @field:ParamKey("sam_b") var samB: Int? = null
    @JvmField @field:ParamKey("rc_tl") var rcTl: Int? = null
    @JvmField @field:ParamKey("rc_tr") var rcTr: Int? = null
    @JvmField @field:ParamKey("rc_bl") var rcBl: Int? = null
    @JvmField @field:ParamKey("rc_br") var rcBr: Int? = null
    /**
     * Non-null Int with default 0, unlike the nullable Int signals, so this key always has a
     * value.
     */
    @JvmField @field:ParamKey("tag_for_child_directed_treatment") var tagForChildDirectedTreatment: Int = 0
    @JvmField @field:ParamKey("tfat") var tfat: Int? = null
    @JvmField @field:ParamKey("eco") var eco: SignalObject? = null
    @JvmField @field:ParamKey("test_request") var testRequest: Boolean = false
    @JvmField @field:ParamKey("d_imp_hdr") var dImpHdr: Boolean = false
    @JvmField @field:ParamKey("ppid") var ppid: String? = null
    @JvmField @field:ParamKey("url") var url: String? = null
    /**
     * Sets and maps may be null or empty, and these are different states: null means never
     * assigned.
     */
    @JvmField @field:ParamKey("neighboring_content_urls") var neighboringContentUrls: Set<String>? = null
    /**
     * Typed as a read-only Map, so the whole map must be assigned; this field gives no way to add
     * single entries.
     */
    @JvmField @field:ParamKey("custom_targeting") var customTargeting: Map<String, String>? = null
    @JvmField @field:ParamKey("request_agent") var requestAgent: String? = null
    @JvmField @field:ParamKey("tag_for_under_age_of_consent") var tagForUnderAgeOfConsent: Int = 0
    @JvmField @field:ParamKey("max_ad_content_rating") var maxAdContentRating: String? = null
    @JvmField @field:ParamKey("arek") var arek: String? = null
    /**
     * Non-null and empty by default, like slotName, pn and js.
     */
    @JvmField @field:ParamKey("ms") var ms: String = ""
    /**
     * Fixed list reference; ad types are appended to this instance and never replaced.
     */
    @JvmField @field:ParamKey("ad_types") val adTypes: ArrayList<String> = ArrayList()
    /**
     * Typed as a read-only Map over a LinkedHashMap, so code using this field can't add entries,
     * and iteration keeps insertion order.
     */
    @JvmField @field:ParamKey("installed_adapter_data") val installedAdapterData: Map<String, InstalledAdapterInfo> = LinkedHashMap()
    @JvmField @field:ParamKey("app_switched") var appSwitched: Boolean? = null
    /**
     * Fixed list reference that starts empty; permissions are appended in place.
     */
    @JvmField @field:ParamKey("android_permissions") val androidPermissions: ArrayList<String> = ArrayList()
    /**
     * A nested object is created with each request and can't be swapped, only changed through its
     * own members.
     */
    @JvmField @field:ParamKey("pii") val pii: PiiInfo = PiiInfo(0)
    @JvmField @field:ParamKey("quality_signals") var qualitySignals: QualitySignals? = null
    @JvmField @field:ParamKey("am") var am: Int = 0
    @JvmField @field:ParamKey("ma") var ma: Boolean = false
    @JvmField @field:ParamKey("sp") var sp: Boolean = false
    @JvmField @field:ParamKey("muv") var muv: Int = 0
    @JvmField @field:ParamKey("muv_min") var muvMin: Int? = null
    @JvmField @field:ParamKey("muv_max") var muvMax: Int? = null
    @JvmField @field:ParamKey("muv_percent") var muvPercent: Double? = null
    @JvmField @field:ParamKey("rm") var rm: Int = 0
    @JvmField @field:ParamKey("riv") var riv: Int = 0
    /**
     * Volume and mute are separate fields; nothing here keeps them consistent, so a muted app can
     * still report a non-zero volume.
     */
    @JvmField @field:ParamKey("android_app_volume") var androidAppVolume: Float = 0.0f
    @JvmField @field:ParamKey("android_app_muted") var androidAppMuted: Boolean = false
    /**
     * Like pii and sdkEnv, a val holding an object built at construction, so it is never null.
     */
    @JvmField @field:ParamKey("device") val device: DeviceInfo = DeviceInfo(0)
    @JvmField @field:ParamKey("cldut") var cldut: Long = 0L
    @JvmField @field:ParamKey("fwd_cld") var fwdCld: String? = null
    /**
     * The string fields and their _obj counterparts are set on their own; this class neither
     * parses the strings nor keeps the pairs in sync.
     */
    @JvmField @field:ParamKey("fwd_cld_obj") var fwdCldObj: ForwardedConfig? = null
    @JvmField @field:ParamKey("fwd_common_cld") var fwdCommonCld: String? = null
    @JvmField @field:ParamKey("fwd_common_cld_obj") var fwdCommonCldObj: SignalObject? = null
    /**
     * Non-null Bundle that starts empty and can be replaced, unlike the val collections.
     */
    @JvmField @field:ParamKey("shared_pref") var sharedPref: Bundle = Bundle()
    @JvmField @field:ParamKey("gct") var gct: String? = null
    @JvmField @field:ParamKey("de") var de: String? = null
    @JvmField @field:ParamKey("collect_response_logs") var collectResponseLogs: Boolean? = null
    @JvmField @field:ParamKey("test_mode") var testMode: Int = 0
    @JvmField @field:ParamKey("linked_device") var linkedDevice: Int = 0
    @JvmField @field:ParamKey("inspector_extras") var inspectorExtras: String? = null
    @JvmField @field:ParamKey("risd") var risd: Int? = null
    @JvmField @field:ParamKey("omid_v") var omidV: String? = null
    @JvmField @field:ParamKey("client_omid_v") var clientOmidV: String? = null
    @JvmField @field:ParamKey("client_omid_p") var clientOmidP: String? = null
    @JvmField @field:ParamKey("pn") var pn: String = ""
    @JvmField @field:ParamKey("vc") var vc: Int? = null
    @JvmField @field:ParamKey("an") var an: String? = null
    @JvmField @field:ParamKey("vnm") var vnm: String? = null
    @JvmField @field:ParamKey("dl") var dl: String? = null
    @JvmField @field:ParamKey("request_id") var requestId: String? = null
    @JvmField @field:ParamKey("rtb") var rtb: String? = null
    /**
     * The only field without a ParamKey, so it has no key of its own among the annotated fields.
     */
    @JvmField var extraList: List<Any>? = null
    @JvmField @field:ParamKey("gmp_app_id") var gmpAppId: String? = null
    @JvmField @field:ParamKey("fbs_aiid") var fbsAiid: String? = null
    @JvmField @field:ParamKey("fbs_aeid") var fbsAeid: String? = null
    @JvmField @field:ParamKey("apm_id_origin") var apmIdOrigin: String? = null
    @JvmField @field:ParamKey("app_wp_code") var appWpCode: String? = null
    @JvmField @field:ParamKey("app_code") var appCode: String? = null
    @JvmField @field:ParamKey("js") var js: String = ""
    /**
     * A val fixed at false with no setter, so every instance reports the same value.
     */
    @JvmField @field:ParamKey("is_nonagon") val isNonagon: Boolean = false
    /**
     * Defaults to true, unlike the other Boolean flags, and stays assignable.
     */
    @JvmField @field:ParamKey("is_decagon") var isDecagon: Boolean = true
    @JvmField @field:ParamKey("extra_caps") var extraCaps: String? = null
    @JvmField @field:ParamKey("target_api") var targetApi: Int? = null
    @JvmField @field:ParamKey("ev") var ev: String? = null
    @JvmField @field:ParamKey("sdk_env") val sdkEnv: SdkEnvironment = SdkEnvironment(0)
    @JvmField @field:ParamKey("cog") var cog: Boolean? = null
    @JvmField @field:ParamKey("coh") var coh: Boolean? = null
    @JvmField @field:ParamKey("gl") var gl: String? = null
    @JvmField @field:ParamKey("dgl") var dgl: String? = null
    @JvmField @field:ParamKey("simulator") var simulator: Boolean? = null
    @JvmField @field:ParamKey("is_latchsky") var isLatchsky: Boolean = false
    @JvmField @field:ParamKey("hl") var hl: String? = null
    /**
     * Fixed list reference, kept separate from the single nullable hl value.
     */
    @JvmField @field:ParamKey("hl_list") val hlList: ArrayList<String> = ArrayList()
    @JvmField @field:ParamKey("dlc") var dlc: String? = null
    @JvmField @field:ParamKey("mv") var mv: String? = null
    @JvmField @field:ParamKey("submodel") var submodel: String? = null
    @JvmField @field:ParamKey("is_bstar") var isBstar: Boolean? = null
    @JvmField @field:ParamKey("build_api_level") var buildApiLevel: Int? = null
    @JvmField @field:ParamKey("carrier") var carrier: String? = null
    @JvmField @field:ParamKey("cnt") var cnt: Int? = null
    @JvmField @field:ParamKey("gnt") var gnt: Int? = null
    @JvmField @field:ParamKey("pt") var pt: Int? = null
    @JvmField @field:ParamKey("eid") var eid: String? = null
    @JvmField @field:ParamKey("support_transparent_background") var supportTransparentBackground: Boolean? = null
    @JvmField @field:ParamKey("session_id") var sessionId: String? = null
    @JvmField @field:ParamKey("ad_unit_quality_signals") var adUnitQualitySignals: AdUnitQualitySignals? = null
    /**
     * Nullable, unlike sharedPref, so null means no extras were given.
     */
    @JvmField @field:ParamKey("extras") var extras: Bundle? = null
    @JvmField @field:ParamKey("native_version") var nativeVersion: Int? = null
    @JvmField @field:ParamKey("native_templates") var nativeTemplates: List<String>? = null
    @JvmField @field:ParamKey("native_custom_templates") var nativeCustomTemplates: List<String>? = null
    @JvmField @field:ParamKey("enable_native_media_orientation") var enableNativeMediaOrientation: Boolean? = null
    @JvmField @field:ParamKey("native_media_orientation") var nativeMediaOrientation: String? = null
    @JvmField @field:ParamKey("use_custom_mute") var useCustomMute: Boolean? = null
    @JvmField @field:ParamKey("ccg_on") var ccgOn: Boolean? = null
    @JvmField @field:ParamKey("sccg_dir") var sccgDir: Int? = null
    @JvmField @field:ParamKey("sccg_tap") var sccgTap: Boolean? = null
    @JvmField @field:ParamKey("video") var video: VideoSignals? = null
    @JvmField @field:ParamKey("disable_image_loading") var disableImageLoading: Boolean? = null
    @JvmField @field:ParamKey("preferred_ad_choices_position") var preferredAdChoicesPosition: Int? = null
    @JvmField @field:ParamKey("nrwv") var nrwv: Int? = null
    @JvmField @field:ParamKey("topics") var topics: String? = null
    @JvmField @field:ParamKey("atps") var atps: Int? = null
    @JvmField @field:ParamKey("aos") var aos: Int = 0
    @JvmField @field:ParamKey("ibrr") var ibrr: Boolean? = null
    @JvmField @field:ParamKey("iconad") var iconad: Boolean? = null
    @JvmField @field:ParamKey("iconad_placement") var iconadPlacement: Int? = null
    @JvmField @field:ParamKey("correlation_id") var correlationId: String? = null
    @JvmField @field:ParamKey("uses_media_view") var usesMediaView: Boolean? = null
    @JvmField @field:ParamKey("ins_pn") var insPn: String? = null
    @JvmField @field:ParamKey("ini_pn") var iniPn: String? = null
    @JvmField @field:ParamKey("signal_type") var signalType: String? = null
    @JvmField @field:ParamKey("scar") var scar: Boolean? = null
    @JvmField @field:ParamKey("ppt_p13n") var pptP13n: Int? = null
    @JvmField @field:ParamKey("lft") var lft: Int? = null
    @JvmField @field:ParamKey("p_signals") var pSignals: Map<String, String>? = null
    @JvmField @field:ParamKey("is_sdk_preload") var isSdkPreload: Boolean? = null
    @JvmField @field:ParamKey("dspct") var dspct: Int? = null
    @JvmField @field:ParamKey("l_signals") var lSignals: SignalObject? = null
    @JvmField @field:ParamKey("parent_ad_config") var parentAdConfig: ParentAdConfig? = null
    @JvmField @field:ParamKey("m_state") var mState: Map<String, String>? = null
    @JvmField @field:ParamKey("max_num_ads") var maxNumAds: Int? = null
    @JvmField @field:ParamKey("csrb_output") var csrbOutput: CsrbOutput? = null
    @JvmField @field:ParamKey("parent_common_config") var parentCommonConfig: ParentCommonConfig? = null
    @field:ParamKey("tsi") private var tsi: Long? = null
    /**
     * Private and starts null; setS2sRr is the only way to change it, and it can set only one
     * value.
     */
    @field:ParamKey("s2s_rr") private var s2sRr: Int? = null
    /**
     * Private and starts null; markIc can move it only to true.
     */
    @field:ParamKey("ic") private var ic: Boolean? = null
    @JvmField @field:ParamKey("isi") var isi: Boolean? = null
    @JvmField @field:ParamKey("max_shd_s") var maxShdS: Int? = null
    @JvmField @field:ParamKey("max_w") var maxW: Int? = null
    @JvmField @field:ParamKey("max_h") var maxH: Int? = null
    /**
     * Last of the public flags; the three private fields above are the only ones with dedicated
     * setters.
     */
    @JvmField @field:ParamKey("pcr") var pcr: Boolean? = null

    /**
     * Accepts null, so it can also clear a timestamp that was set earlier.
     */
    fun setTsi(value: Long?) {
        tsi = value
    }

    /**
     * One-way: after this call the flag stays true, and nothing in the class clears it or sets
     * false.
     */
    fun markIc() {
        ic = true
    }

    /**
     * Always stores 1 and takes no argument, so calling it again changes nothing.
     */
    fun setS2sRr() {
        s2sRr = 1
    }
}
