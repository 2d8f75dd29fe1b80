/*
 * Adapts a platform android.net.http.HeaderBlock to the Cronet UrlResponseInfo.HeaderBlock type by
 * forwarding both the list and the map view to the wrapped block.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class HeaderBlockAdapter extends UrlResponseInfo.HeaderBlock{

    public final android.net.http.HeaderBlock headerBlock;

    public HeaderBlockAdapter(android.net.http.HeaderBlock headerBlock) {
        this.headerBlock = headerBlock;
    }

    @Override
    public final List getAsList() {
        return this.headerBlock.getAsList();
    }

    @Override
    public final Map getAsMap() {
        return this.headerBlock.getAsMap();
    }

}
