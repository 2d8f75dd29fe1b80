/*
 * Immutable holder of seven request values, each tagged with a bv4 string key, with value
 * equality, hashing and a readable toString over all seven fields.
 */
package unnamed

class ConfigLoaderRequest(appId: String, adUnitId: String?, isCalledFromInit: Boolean, packageName: String?, versionCode: Int?, afmaVersion: String, experimentIds: String) {
    /**
     * The bv4 strings differ from the property names in several places, such as pn for packageName
     * and js for afmaVersion.
     */
    @bv4("app_id")
    final val appId: String = appId;
    @bv4("ad_unit_id")
    final val adUnitId: String? = adUnitId;
    @bv4("is_init")
    final val isCalledFromInit: Boolean = isCalledFromInit;
    @bv4("pn")
    final val packageName: String? = packageName;
    @bv4("version")
    final val versionCode: Int? = versionCode;
    @bv4("js")
    final val afmaVersion: String = afmaVersion;
    @bv4("experiment_ids")
    final val experimentIds: String = experimentIds;

    /**
     * Compares the fields in declaration order and stops at the first difference; for the nullable
     * fields two nulls are equal, and a null against a value is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is ConfigLoaderRequest) {
            return false;
        }
        val it = other;
        if (appId != it.appId) {
            return false;
        }
        if (adUnitId != it.adUnitId) {
            return false;
        }
        if (isCalledFromInit != it.isCalledFromInit) {
            return false;
        }
        if (packageName != it.packageName) {
            return false;
        }
        if (versionCode != it.versionCode) {
            return false;
        }
        if (afmaVersion != it.afmaVersion) {
            return false;
        }
        if (experimentIds != it.experimentIds) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running value, multiplying by 31 between fields, with null fields
     * adding 0 and Int overflow wrapping. For example, appId hash 5, adUnitId null and
     * isCalledFromInit true give 155, then 155, then 4805, then 4806.
     */
    override fun hashCode(): Int {
        var i = 31 * appId.hashCode()
        val mChoreographer = adUnitId;
        if (mChoreographer != null) {
            i = i + mChoreographer.hashCode()
        }
        i = 31 * i
        i = (if (isCalledFromInit) 1 else 0) + i
        i = 31 * i
        val mResourceTypeSets2 = packageName;
        if (mResourceTypeSets2 != null) {
            i = i + mResourceTypeSets2.hashCode()
        }
        i = 31 * i
        val mLooper2 = versionCode;
        if (mLooper2 != null) {
            i = i + mLooper2.hashCode()
        }
        i = 31 * i
        i = i + afmaVersion.hashCode()
        i = 31 * i
        i = i + experimentIds.hashCode()
        return i
    }

    /**
     * Null fields print as the text null.
     */
    override fun toString(): String {
        return "ConfigLoaderRequest(appId=" + appId + ", adUnitId=" + adUnitId + ", isCalledFromInit=" + isCalledFromInit +
                ", packageName=" + packageName + ", versionCode=" + versionCode + ", afmaVersion=" + afmaVersion +
                ", experimentIds=" + experimentIds + ")";
    }
}
