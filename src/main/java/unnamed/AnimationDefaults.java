package unnamed;

import java.util.Map;

public abstract class AnimationDefaults {

    public static final int DEFAULT_INDEX = 0;

    static {
        // Loads the registry and the default alignments
        Map entries = AnimationRegistry.ENTRIES;
        // The return values are discarded; these calls only make the referenced classes
        // initialize.
        ViewUtils.pointOf(0.5F, 0.5F);
        Alignments.of(0.5F, 0.5F);
        Map entriesAgain = AnimationRegistry.ENTRIES;
    }
}
