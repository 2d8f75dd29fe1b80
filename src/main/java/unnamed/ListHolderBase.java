/*
 * Base list type that gives subclasses four separate, mutable ArrayList fields.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListHolderBase extends ListBase {
    public ArrayList primaryItems;
    public ArrayList secondaryItems;
    public ArrayList tertiaryItems;
    public ArrayList quaternaryItems;
}
