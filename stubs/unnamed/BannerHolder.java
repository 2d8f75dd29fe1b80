/*
 * Stand-in for a loaded ad of the launcher's own-ad layer (see Analytics). No ad is ever loaded
 * here, so no instance is made.
 */
package unnamed;

public class BannerHolder {
}
