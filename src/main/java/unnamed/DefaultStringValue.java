/*
 * Builds one shared ek1 once at class load, from tn3.STRING twice and an empty string.
 */
package unnamed;

public abstract class DefaultStringValue {
    public static final ads_mobile_sdk.ek1 DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = new ads_mobile_sdk.ek1(ads_mobile_sdk.tn3.STRING, ads_mobile_sdk.tn3.STRING, "");
    }
}
