/*
 * Final subclass that only forwards its options object to the superclass constructor.
 */
package unnamed;

public final class AdsSdkWrapper extends ads_mobile_sdk.xs0 {
    public AdsSdkWrapper(ads_mobile_sdk.zs0 options) {
        super(options);
    }
}
