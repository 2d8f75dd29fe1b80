package unnamed;

import com.lanneto.launcher.allapps.AlphabeticalAppsList$AdapterItem;

/**
 * One section of the all-apps grid (a pinned, predicted or letter block): its first item and how
 * many apps it holds. Both constructor arguments are unused; every section starts empty.
 */
public final class AdapterSection {
    public AlphabeticalAppsList$AdapterItem firstItem;
    public int sectionItemCount;

    public AdapterSection(int unusedFlags, byte unusedMarker) {
        this.firstItem = null;
        this.sectionItemCount = 0;
    }
}
