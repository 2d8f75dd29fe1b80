package unnamed;

/**
 * Time lengths of the kid zone, in the milliseconds its countdown and preferences use, and the
 * last HDMI audio plug state heard by the system event receiver.
 */
public class AudioPlugState {
    /** 0 not heard yet, 1 unplugged, 2 plugged. */
    public static int hdmiState;

    /** hours and minutes in milliseconds; (0, 30) gives 1 800 000. */
    public static int toMillis(int hours, int minutes) {
        return (hours * 60 + minutes) * 60 * 1000;
    }

    /** The same length as {@link #toMillis}. */
    public static int toDuration(int hours, int minutes) {
        return toMillis(hours, minutes);
    }
}
