package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Counts how many times each item was added. Items keep the order in which they were first added.
 */
public final class FrequencyMultiset {

    /** The count of each distinct item. */
    public final LinkedHashMap<Object, Integer> counts = new LinkedHashMap<>();

    private FrequencyMultiset() {
    }

    public static FrequencyMultiset create() {
        return new FrequencyMultiset();
    }

    /** Adds the item occurrences times; a count of zero or less changes nothing. */
    public void add(int occurrences, Object item) {
        if (occurrences <= 0) {
            return;
        }
        Integer old = counts.get(item);
        counts.put(item, old == null ? occurrences : old + occurrences);
    }

    /** A snapshot of the distinct items with their counts, as CountedEntry elements. */
    public Set<CountedEntry> entrySet() {
        List<CountedEntry> entries = new ArrayList<>(counts.size());
        for (Map.Entry<Object, Integer> entry : counts.entrySet()) {
            entries.add(new CountedEntry(entry.getKey(), entry.getValue()));
        }
        return new IterableSet<>(entries);
    }
}
