/*
 * Orders Integer hues by their distance around the colour circle from a target hue, so the nearest
 * hue sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class HueDistanceComparator implements Comparator {

    public final int target;

    public HueDistanceComparator(int target) {
        this.target = target;
    }

    @Override
    public int compare(Object firstHue, Object secondHue) {
        int first = ((Integer) firstHue).intValue();
        int second = ((Integer) secondHue).intValue();
        int hue = this.target;
        // Distance on the 360-degree hue circle.
        int firstDistance = Math.abs(first - hue);
        if (firstDistance > 180) {
            firstDistance = 360 - firstDistance;
        }
        int secondDistance = Math.abs(second - hue);
        if (secondDistance > 180) {
            secondDistance = 360 - secondDistance;
        }
        // For target 10, hue 350 gives 340, folded to 20, and hue 30 gives 20, so the two compare
        // equal. Arguments that are not Integers throw ClassCastException.
        return firstDistance - secondDistance;
    }
}
