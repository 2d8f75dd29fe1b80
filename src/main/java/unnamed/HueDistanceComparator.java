package unnamed;

import java.util.Comparator;

public final class HueDistanceComparator implements Comparator {

    public final int target;

    public HueDistanceComparator(int target) {
        this.target = target;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        int first = ((Integer) obj).intValue();
        int second = ((Integer) obj2).intValue();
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
        return firstDistance - secondDistance;
    }
}
