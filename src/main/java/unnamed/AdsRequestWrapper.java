package unnamed;

/**
 * Thin subclass of {@link ads_mobile_sdk.xs0}.
 */
public final class AdsRequestWrapper extends ads_mobile_sdk.xs0 {
    /**
     * Adds nothing of its own and passes source straight to the superclass.
     */
    public AdsRequestWrapper(ads_mobile_sdk.zs0 source) {
        super(source);
    }
}
