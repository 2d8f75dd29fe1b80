/*
 * Exposes a single shared array of three int values.
 */
package unnamed;

public abstract class AttributeIds {
    public static final int[] attributeIds = {2130968986, 2130968992, 2130969997};
}
