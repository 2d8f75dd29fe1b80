/*
 * Passes its constructor arguments unchanged to its superclass and adds no members.
 */
package unnamed;

import android.content.Context;

public final class SearchAdContainer extends ads_mobile_sdk.so
{
    public SearchAdContainer(final Context context, final AdConfiguration adConfiguration, final ads_mobile_sdk.hq0 sdkComponent) {
        super(context, adConfiguration, sdkComponent);
    }  
}
