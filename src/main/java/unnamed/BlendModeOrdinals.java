/*
 * Builds a lookup table that maps each BlendMode ordinal to a case number from 1 to 29, so a
 * switch on the stored number can branch on a blend mode. Each case number comes from a helper
 * that returns one specific mode. A mode no helper supplies keeps 0, which matches no case. The
 * table is filled once, when the class is first initialised, and then published through the public
 * static field.
 */
package unnamed;

import android.graphics.BlendMode;

public abstract class BlendModeOrdinals {
    /**
     * Indexed by BlendMode.ordinal(). Holds the case number given to that mode, or 0 when no case
     * was assigned.
     */
    public static final int[] $SwitchMap$android$graphics$BlendMode;

    static {
        // Sized from values().length, so every ordinal of the enum present at run time is a valid
        // index.
        int[] map = new int[BlendMode.values().length];
        // Each assignment has its own try, so a NoSuchFieldError while resolving one mode leaves
        // only that slot at 0 and the remaining entries are still filled. If two helpers return
        // the same mode, the later write wins.
        try {
            map[ApiHelper.blendModeForCase1().ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase2().ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase3().ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase4().ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase5().ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase6().ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase7().ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase8().ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeLookup.blendModeForCase9().ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase10().ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase11().ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeLookup.blendModeForCase12().ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase13().ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeLookup.blendModeForCase14().ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase15().ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeLookup.blendModeForCase16().ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase17().ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeLookup.blendModeForCase18().ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlendModeHelper.blendModeForCase19().ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase20().ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase21().ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase22().ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase23().ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase24().ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase25().ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase26().ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[GraphicsApiHelper.blendModeForCase27().ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase28().ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiHelper.blendModeForCase29().ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written, so readers of the field see the finished
        // table.
        $SwitchMap$android$graphics$BlendMode = map;
    }
}
