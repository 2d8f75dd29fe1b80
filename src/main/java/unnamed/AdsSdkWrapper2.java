/*
 * Subclass of xs0 that only passes its zs0 argument to the parent constructor.
 */
package unnamed;

import ads_mobile_sdk.xs0;
import ads_mobile_sdk.zs0;

public final class AdsSdkWrapper2 extends xs0
{
    public AdsSdkWrapper2(final zs0 base) {
        super(base);
    }
}
