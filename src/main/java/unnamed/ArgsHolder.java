/*
 * Stores a descriptor with two parallel arrays, ids and names. Construction fails unless both
 * arrays have the same length. It also derives a match set from the first name.
 */
package unnamed;

import java.util.Set;

public final class ArgsHolder {
    public final int[] ids;
    public final Set matchSet;
    public final DescriptorBase descriptor;
    public final String[] names;

    public ArgsHolder(DescriptorBase descriptorBase, int[] ids, String[] names) {
        Set set;
        // Each getClass() call throws NullPointerException on a null argument, before any field is
        // assigned.
        descriptorBase.getClass();
        ids.getClass();
        names.getClass();
        this.descriptor = descriptorBase;
        this.ids = ids;
        this.names = names;
        if (ids.length == names.length) {
            // An empty names array gives EmptySet.INSTANCE. Otherwise the set holds only names[0],
            // so names {"a","b"} gives matchSet {"a"}.
            if ((names.length == 0 ? 1 : 0) != 0) {
                set = EmptySet.INSTANCE;
            } else {
                set = ObjectUtils.setOf(names[0]);
            }
            this.matchSet = set;
            return;
        }
        Assertions.fail("Check failed.");
        throw null;
    }
}
