/*
 * Shared ValueEntry constants wrapping the boxed integer 4, DefaultEntries.INSTANCE and boolean
 * true, each created once when the class initializes.
 */
package unnamed;

public abstract class ConstantValues
{
    public static final ValueEntry four;
    public static final ValueEntry defaultItem;
    public static final ValueEntry enabledFlag;

    static
    {
        four = new ValueEntry((Object)4);

        defaultItem = new ValueEntry(DefaultEntries.INSTANCE);

        enabledFlag = new ValueEntry((Object)true);
    }
}
