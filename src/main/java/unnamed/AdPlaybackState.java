/*
 * Provides one shared empty instance, NONE, whose marker field stays null.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
   public static final AdPlaybackState NONE = new AdPlaybackState();
   public final p6Placeholder unusedMarker = null;
}
