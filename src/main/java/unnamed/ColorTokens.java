/*
 * Gathers named color constants in one place, each held as a long. Most take their value from the
 * matching PaletteTokens entry when the class is initialized. A few reuse a constant declared
 * earlier in this class instead, so they change along with it. Since the class is abstract and
 * holds only static fields, callers read the constants directly and never create an instance.
 */
package unnamed;

public abstract class ColorTokens {
    /**
     * Colors stay in the long form that PaletteTokens supplies, and this class adds no conversion.
     */
    public static final long primaryColor = PaletteTokens.primary;
    public static final long secondaryColor = PaletteTokens.secondary;
    public static final long tertiaryColor = PaletteTokens.tertiary;
    public static final long surfaceColor = PaletteTokens.surface;
    public static final long onSurfaceColor = PaletteTokens.onSurface;
    public static final long outlineColor = PaletteTokens.outline;
    public static final long errorColor = PaletteTokens.error;
    public static final long backgroundColor = PaletteTokens.background;
    public static final long onBackgroundColor = PaletteTokens.onBackground;
    public static final long inverseSurfaceColor = PaletteTokens.inverseSurface;
    public static final long inverseOnSurfaceColor = PaletteTokens.inverseOnSurface;
    public static final long surfaceTintColor = PaletteTokens.surfaceTint;
    public static final long surfaceVariantColor = PaletteTokens.surfaceVariant;
    /**
     * There is no separate palette entry for the error container, so it takes the error color and
     * changes whenever errorColor does.
     */
    public static final long errorContainerColor = errorColor;
    public static final long onPrimaryColor = PaletteTokens.onPrimary;
    public static final long primaryContainerColor = PaletteTokens.primaryContainer;
    public static final long onPrimaryContainerColor = PaletteTokens.onPrimaryContainer;
    public static final long secondaryContainerColor = PaletteTokens.secondaryContainer;
    public static final long onSecondaryColor = PaletteTokens.onSecondary;
    public static final long onSecondaryContainerColor = PaletteTokens.onSecondaryContainer;
    public static final long tertiaryContainerColor = PaletteTokens.tertiaryContainer;
    public static final long onTertiaryColor = PaletteTokens.onTertiary;
    public static final long onTertiaryContainerColor = PaletteTokens.onTertiaryContainer;
    public static final long onErrorColor = PaletteTokens.onError;
    /**
     * Primary fixed chains back to primaryColor, so it must stay below that field, because Java
     * rejects a forward reference by simple name in a static initializer.
     */
    public static final long primaryFixedColor = primaryColor;
    /**
     * Ends up equal to primaryColor through primaryFixedColor, so all three move together.
     */
    public static final long primaryFixedDimColor = primaryFixedColor;
    public static final long onErrorContainerColor = PaletteTokens.onErrorContainer;
    public static final long scrimColor = PaletteTokens.scrim;
    public static final long shadowColor = PaletteTokens.shadow;
    public static final long surfaceBrightColor = PaletteTokens.surfaceBright;
    public static final long surfaceDimColor = PaletteTokens.surfaceDim;
    public static final long surfaceContainerColor = PaletteTokens.surfaceContainer;
    public static final long surfaceContainerHighColor = PaletteTokens.surfaceContainerHigh;
    public static final long surfaceContainerLowColor = PaletteTokens.surfaceContainerLow;
    public static final long surfaceContainerLowestColor = PaletteTokens.surfaceContainerLowest;
}
