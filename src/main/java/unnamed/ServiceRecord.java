/*
 * Final subclass that passes its parent straight to the xs0 constructor.
 */
package unnamed;

public final class ServiceRecord extends ads_mobile_sdk.xs0 {
    public ServiceRecord(ads_mobile_sdk.zs0 parent) {
        super(parent);
    }
}
