/*
 * Holds two static FunctionMarker instances, built once at class load with fixed numeric keys: one
 * wraps a ContentBlock and the other a ThemedContentBlock. themedContent renders AppTheme around
 * contentLambda unless the composer reports that it is skipping. The getter exposes themedLambda.
 */
package com.lanneto.launcher.setting;

import unnamed.AppTheme;
import unnamed.ComposeStateHolder;
import unnamed.ComposerHandle;
import unnamed.ContentBlock;
import unnamed.FunctionMarker;
import unnamed.ThemedContentBlock;

public abstract class ComposableSingletons$ActivityReportKt {

    private static final FunctionMarker contentLambda = new FunctionMarker(new ContentBlock(1), false, 163898973);

    private static final FunctionMarker themedLambda = new FunctionMarker(new ThemedContentBlock(1), false, -1506237263);

    // Wraps the report content in the theme unless the composer can skip this group
    public static void themedContent(int changed, ComposerHandle composer) {
        // Skipping is checked only when the low two bits equal 2; every other value renders
        // unconditionally.
        if ((changed & 3) == 2) {
            ComposeStateHolder stateHolder = (ComposeStateHolder) composer;
            if (stateHolder.isSkipping()) {
                stateHolder.skipToGroupEnd();
                return;
            }
        }
        AppTheme.render(null, null, null, contentLambda, composer, 3072, 7);
    }

    public static FunctionMarker getLambda$_1506237263$lanneto_launcher() {
        return themedLambda;
    }
}
