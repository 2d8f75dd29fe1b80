/*
 * Stand-in for a loaded ad of the launcher's own-ad layer (see Analytics). No ad is ever loaded
 * here, so no instance is made and isLoaded answers false.
 */
package unnamed;

public class BannerHolder {
    /** The ad network ("admob", "fb", "zmob"), the ad format and the slot's placement id. */
    public String network;
    public String format;
    public String placementId;

    public boolean isLoaded() {
        return false;
    }

    /** Asks the network for this slot's ad; there is none to ask here. */
    public void load(android.app.Activity activity) {
    }
}
