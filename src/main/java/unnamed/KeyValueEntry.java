/*
 * Callback contract that exposes one entry's key and its value.
 */
package unnamed;

public interface KeyValueEntry
extends BaseCallback {
    public EntryKey getKey();

    public Object getValue();
}
