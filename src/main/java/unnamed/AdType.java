/*
 * Three ad formats as constants: native, custom native and banner.
 */
package unnamed;

public enum AdType {

    NATIVE,
    CUSTOM_NATIVE,
    BANNER
}
