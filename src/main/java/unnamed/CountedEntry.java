package unnamed;

/**
 * One distinct item of a FrequencyMultiset and how many times it was added.
 */
public final class CountedEntry {

    public final Object item;

    private final int count;

    public CountedEntry(Object item, int count) {
        this.item = item;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
