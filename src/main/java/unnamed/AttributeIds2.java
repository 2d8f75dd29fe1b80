/*
 * Exposes a fixed table of twelve integer attribute ids, filled by the static initializer so that
 * callers can read entries by position from attributeIds.
 */
package unnamed;

public abstract class AttributeIds2
{
    public static final int[] attributeIds;

    static
    {
        attributeIds = new int[12];

        // The entries are stored in ascending numeric order, so an entry's position in the array
        // also follows its value order.
        attributeIds[0] = 16842948;
        attributeIds[1] = 16842987;
        attributeIds[2] = 16842993;
        attributeIds[3] = 2130969177;
        attributeIds[4] = 2130969178;
        attributeIds[5] = 2130969179;
        attributeIds[6] = 2130969180;
        attributeIds[7] = 2130969181;
        attributeIds[8] = 2130969405;
        attributeIds[9] = 2130969877;
        attributeIds[10] = 2130970007;
        attributeIds[11] = 2130970029;
    }
}
