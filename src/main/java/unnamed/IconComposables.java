/*
 * Draws an icon from either a vector image or a painter inside a composer group. Icon turns the
 * image into a painter through BaseRenderer.rememberPainter and delegates to PainterIcon.
 * PainterIcon folds per-argument change bits into a dirty mask and skips the group when nothing
 * changed. Otherwise it keeps a tint color filter and a description semantics object in composer
 * slots, and hands the painter-drawing modifier chain to LayoutBox.render. Each function ends by
 * storing a lambda with its own arguments on the restart scope returned by finishGroup.
 */
package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public abstract class IconComposables
{
    /**
     * Built once from EmptyUiModifier and 24.0F. PainterIcon appends it when the painter's
     * intrinsic size gives nothing to lay out.
     */
    public static final UiModifier DefaultIconSize = androidx.compose.foundation.layout.d.e(EmptyUiModifier.INSTANCE, 24.0F);

    public static final void Icon(final VectorImage imageVector, final String content_description, final UiModifier modifier, final long tint,
            ComposeHost composer, final int changed)
    {
        int i;
        UiModifier modifier2;

        ComposeHostImpl composer2 = (ComposeHostImpl) composer;
        composer2.beginGroup(-126890956);
        // Each argument sets one bit when hasChanged reports a change (4, 32, 2048) and another
        // when it does not (2, 16, 1024), and 384 is always set for the modifier. For example,
        // with nothing changed and changed=0, i = 2|16|384|1024 = 1426, and 1426 & 1171 = 1170, so
        // the group can be skipped.
        i = (composer2.hasChanged(imageVector) ? 4 : 2)
                | changed | (composer2.hasChanged(content_description) ? 32 : 16) | 384 | (composer2.hasChangedLong(tint) ? 2048 : 1024);
        modifier2 = modifier;
        if ((i & 1171) == 1170 && composer2.isSkipping())
        {
            composer2.skipGroup();
        }
        else
        {
            composer2.beginDefaults();
            // The modifier is taken as passed unless bit 1 of changed is set and defaults are
            // still valid, in which case the defaults group is skipped.
            if ((changed & 1) == 0 || composer2.isDefaultsInvalid())
            {
                modifier2 = modifier;
            }
            else
            {
                composer2.skipGroup();
            }
            composer2.finishDefaults();
            // The forwarded flags keep i's description bits (112) and tint bits (7168) and add
            // 392. default_mask 0 keeps PainterIcon from replacing modifier2 with its default.
            PainterIcon(BaseRenderer.rememberPainter(imageVector, composer2), content_description, modifier2, tint, composer2, (i & 112)
                    | 392 | (i & 7168), 0);
        }
        RestartScope end_restart_group = composer2.finishGroup();
        if (end_restart_group != null)
        {
            // The lambda captures the same five arguments, so the restart scope can call Icon
            // again with them.
            end_restart_group.updateBlock = new IconLambda(imageVector, content_description, modifier2, tint, changed);
        }
    }

    public static final void PainterIcon(PainterSource painter, final String content_description, UiModifier modifier, final long tint,
            ComposeHost composer, final int changed, final int default_mask)
    {
        UiModifier modifier3;

        AppPackageHelper remember_Object;

        // SlotDefaults.EMPTY is the value nextSlot returns for a slot that was never set, so the
        // filter and semantics objects are built at least once.
        remember_Object = SlotDefaults.EMPTY;
        ComposeHostImpl composer2 = (ComposeHostImpl) composer;
        composer2.beginGroup(-2142239481);
        int dirty;
        // Change bits are computed only for arguments whose bits the caller left at zero; bits the
        // caller already supplied pass through unchanged.
        if ((changed & 6) == 0)
        {
            dirty = (composer2.hasChangedInstance(painter) ? 4 : 2) | changed;
        }
        else
        {
            dirty = changed;
        }
        if ((changed & 48) == 0)
        {
            dirty |= composer2.hasChanged(content_description) ? 32 : 16;
        }
        // Bit 4 of default_mask means the modifier argument is not supplied. Its bits are forced
        // to 384 and it is later replaced by EmptyUiModifier.INSTANCE.
        if ((default_mask & 4) != 0)
        {
            dirty |= 384;
            modifier3 = modifier;
        }
        else if ((changed & 384) == 0)
        {
            modifier3 = modifier;
            dirty |= composer2.hasChanged(modifier3) ? 256 : 128;
        }
        else
        {
            modifier3 = modifier;
        }
        if ((changed & 3072) == 0)
        {
            dirty |= composer2.hasChangedLong(tint) ? 2048 : 1024;
        }
        // Same skip test as in Icon. It passes only when the painter, description, modifier and
        // tint bits all show "unchanged" and bit 1 is clear.
        if ((dirty & 1171) == 1170 && composer2.isSkipping())
        {
            composer2.skipGroup();
        }
        else
        {
            composer2.beginDefaults();
            UiModifier defaultModifier = EmptyUiModifier.INSTANCE;
            if ((changed & 1) == 0 || composer2.isDefaultsInvalid())
            {
                if ((default_mask & 4) != 0)
                {
                    modifier3 = defaultModifier;
                }
            }
            else
            {
                composer2.skipGroup();
            }
            composer2.finishDefaults();
            // z forces a rebuild of the filter. It is true when the tint bits read 2048, or when
            // they are in none of the 1024, 2048 or 3072 states and hasChangedLong reports a
            // change. For example, 0 ^ 3072 = 3072 > 2048 asks again, while 1024 ^ 3072 = 2048
            // does not.
            boolean z = ((dirty & 7168) ^ 3072) > 2048 && composer2.hasChangedLong(tint) || (dirty & 3072) == 2048;
            Object result = composer2.nextSlot();
            if (z || result == remember_Object)
            {
                // An unspecified tint stores null, so the painter is drawn without any color
                // filter.
                if (ColorValues.sameColor(tint, ColorValues.UNSPECIFIED))
                {
                    result = null;
                }
                else
                {
                    // SDK 29 and newer build the platform filter through BlendFilterFactory. Older
                    // releases use a PorterDuffColorFilter from the ARGB form of the tint and the
                    // mode mapped from 5.
                    result = new ColorFilter2(tint, 5,
                            ((Build.VERSION.SDK_INT >= 29) ? BlendFilterFactory.INSTANCE.create(tint, 5)
                                    : new PorterDuffColorFilter(CollectionUtils.toArgb(tint), BlendModes.toPorterDuffMode(5))));
                }
                composer2.setSlot(result);
            }
            ColorFilter2 color_filter = (ColorFilter2) result;
            composer2.beginReplaceGroup(-2144891392);
            UiModifier semanticsModifier;
            if (content_description != null)
            {
                // The semantics object is rebuilt only when the description bits read 32 or the
                // slot is still empty. Otherwise the stored one is reused.
                z = ((dirty & 112) == 32);
                result = composer2.nextSlot();
                if (z || result == remember_Object)
                {
                    result = new DescriptionSemantics(content_description, 0);
                    composer2.setSlot(result);
                }
                // The semantics are attached to EmptyUiModifier rather than to the caller's
                // modifier, and later appended after the drawing chain.
                semanticsModifier = SemanticsModifiers.withSemantics(defaultModifier, (CallbackHandler) result);
            }
            else
            {
                semanticsModifier = defaultModifier;
            }

            // Closes the replace group opened around the description branch, so the slot reads
            // inside it stay grouped whether or not a description is present.
            composer2.finishReplaceGroup(false);

            // Fall back to the default icon size when the painter has no usable intrinsic size
            if (!SizeMath.sameSize(painter.getIntrinsicSize(), 9205357640488583168L))
            {
                final long size = painter.getIntrinsicSize();
                // Only a size with both width and height infinite falls back. A painter with a
                // finite width and an infinite height keeps the empty modifier.
                if (Float.isInfinite(SizeMath.getWidth(size)) && Float.isInfinite(SizeMath.getHeight(size)))
                {
                    defaultModifier = DefaultIconSize;
                }
            }
            else
            {
                defaultModifier = DefaultIconSize;
            }

            // The chain is the caller's modifier, then the size modifier, then the painter drawn
            // with ContentScaling.DEFAULT, alpha 0.0f and the remembered filter, then the
            // semantics.
            LayoutBox.render(androidx.compose.ui.draw.b.a(modifier3.then(defaultModifier), painter,
                            null, ContentScaling.DEFAULT, 0.0f, color_filter, 22)
                    .then(semanticsModifier), composer2, 0);
        }
        RestartScope end_restart_group = composer2.finishGroup();
        if (end_restart_group != null)
        {
            // The lambda keeps modifier3 after defaulting, together with the original changed and
            // default_mask.
            end_restart_group.updateBlock = new DisplayLambda(painter, content_description, modifier3, tint, changed, default_mask);
        }
    }
}
