/*
 * Builds the Compose UI of the icon-edit screen: a scaffold whose content and top bar come from
 * lambdas over the activity, a dialog that lists icon items or shows an empty message, a row of
 * checkboxes bound to the activity's drawer and icon-base flags, and a preview surface. Each
 * function opens a restart group with a fixed key and builds a dirty mask from the caller's
 * changed flags and from whether each argument changed. It skips its body when nothing changed and
 * skipping is allowed. At the end it gives the scope a block built from its arguments.
 */
package com.welrovan.editlib;

import androidx.compose.foundation.layout.d;

import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.ActivityContentLambda;
import unnamed.ActivityTopBarLambda;
import unnamed.AddIconBaseLambda;
import unnamed.AlignmentMeasure;
import unnamed.AlignmentSet;
import unnamed.ArrangementSet;
import unnamed.CallbackHandler;
import unnamed.ColorsHolder;
import unnamed.ComposeNodes;
import unnamed.ComposeStateHolder;
import unnamed.ComposerBase;
import unnamed.ComposerScope;
import unnamed.CornerRadii;
import unnamed.DefaultCorners;
import unnamed.DpCorner;
import unnamed.DrawerCheckboxLambda;
import unnamed.EditInfoBlock;
import unnamed.EditInfoScreenWrapper;
import unnamed.EmptyMarker;
import unnamed.EmptyMarkers;
import unnamed.IconListWrapper;
import unnamed.LabelLambda;
import unnamed.LocalColors;
import unnamed.LocalValuesMap;
import unnamed.NoArgCallback;
import unnamed.NodeFactory;
import unnamed.NodeHashes;
import unnamed.ObjectUtils;
import unnamed.RectangleMapper;
import unnamed.RowMeasure;
import unnamed.ScreenColors;
import unnamed.ScreenWrapper;
import unnamed.SemanticsMergers;
import unnamed.SizeTable;
import unnamed.SuspendBuilder;
import unnamed.SurfaceComposables;
import unnamed.TextComposables;
import unnamed.ThemeColor;
import unnamed.TitleLambda;
import unnamed.UiModifier;
import unnamed.UiNodeHolder;
import unnamed.UiNodeSetters;
import unnamed.UsageKeys;
import unnamed.Vertical;
import unnamed.ViewUtils;
import unnamed.WindowUtils;
import unnamed.ZipEntryGuard;

/**
 * Composable components and screen definitions for EditInfoActivity.
 */
public abstract class EditInfoComposables {

    // --- Main Screen ---------------------------------------------------------

    public static final void EditInfoScreen(EditInfoActivity activity, ComposerBase composer, final int changed) {
        activity.getClass();
        ComposeStateHolder composer2 = (ComposeStateHolder) composer;
        composer2.startRestartGroup(175387095);
        // When the caller's bits for activity (mask 6) are unset, the composer decides: 4 if the
        // instance changed, 2 if not. A result of 2 after masking with 3 means unchanged with the
        // low bit clear. For example, changed 0 and the same activity give 2, so the body is
        // skipped; a new activity gives 4, and 4 & 3 = 0, so the scaffold is rebuilt.
        if ((((changed & 6) == 0 ? (composer2.changedInstance(activity) ? 4 : 2) | changed : changed) & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            long containerColor = ColorsHolder.DEFAULT_COLOR;
            ScreenColors colors = new ScreenColors();
            ZipEntryGuard.scaffold(null, SuspendBuilder.rememberLambda(-1846501229, new ActivityContentLambda(1, activity), composer2), null, null, null, 0, containerColor, 0L, colors, SuspendBuilder.rememberLambda(1100576104, new ActivityTopBarLambda(1, activity), composer2), composer2, 806879280);
        }

        ComposerScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // The block gets the original changed flags rather than the computed ones.
            scope.block = new ScreenWrapper(activity, changed, 1);
        }

        return;
    }

    // --- Icon List -----------------------------------------------------------

    public static final void showIconList(final String name, final List iconItems, final NoArgCallback callback, final CallbackHandler onNameChange, ComposerBase composer, final int changed) {
        ComposeStateHolder composer2 = (ComposeStateHolder) composer;
        composer2.startRestartGroup(2011460724);
        // Each argument has its own bit pair, where the higher value means changed: name 4/2,
        // iconItems 32/16, callback 256/128, onNameChange 2048/1024.
        int dirty = changed | (composer2.changed(name) ? 4 : 2) | (composer2.changedInstance(iconItems) ? 32 : 16) | (composer2.changedInstance(callback) ? 256 : 128) | (composer2.changedInstance(onNameChange) ? 2048 : 1024);
        // 1171 covers the four unchanged bits plus bit 0, so 1170 means no argument changed and no
        // forced run, and the dialog is skipped.
        if ((dirty & 1171) == 1170 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else if (iconItems.isEmpty()) {
            composer2.startReplaceGroup(42897546);
            // (dirty >> 6) & 0xE moves callback's bits down to the dialog's first-argument
            // position, e.g. a changed callback 256 becomes 4; the rest is a fixed flag set.
            SizeTable.dialog(callback, SuspendBuilder.rememberLambda(1754497671, new LabelLambda(0, callback), composer2), null, SuspendBuilder.rememberLambda(1777698563, new TitleLambda(1, name), composer2), RectangleMapper.emptyText, null, 0L, 0L, 0L, 0L, null, composer2, dirty >> 6 & 0x000000E | 0x001B0030);
            composer2.endGroup(false);
        } else {
            composer2.startReplaceGroup(43221031);
            SizeTable.dialog(callback, RectangleMapper.confirmButton, null, SuspendBuilder.rememberLambda(-964267700, new LabelLambda(1, name), composer2), SuspendBuilder.rememberLambda(1392160299, new EditInfoBlock(iconItems, onNameChange), composer2), null, 0L, 0L, 0L, 0L, null, composer2, dirty >> 6 & 0x000000E | 0x001B0030);
            composer2.endGroup(false);
        }

        ComposerScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new IconListWrapper(name, iconItems, callback, onNameChange, changed);
        }

        return;
    }

    // --- Switches ------------------------------------------------------------

    public static final void showEditSwitches(EditInfoActivity activity, ComposerBase composer, int changed) {
        // Marker for a remembered slot that holds no value yet
        EmptyMarker sentinel = EmptyMarkers.EMPTY;
        ComposeStateHolder composer2 = (ComposeStateHolder) composer;
        composer2.startRestartGroup(-1680682801);
        // This is the same single-argument test as EditInfoScreen, except that the composer's own
        // changed check is always ORed in, whatever the caller passed.
        if (((changed | (composer2.changedInstance(activity) ? 4 : 2)) & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            UiModifier padded = androidx.compose.foundation.layout.a.f(d.a, 16.0F, 4.0F);
            Vertical alignment = AlignmentSet.centerVertically;
            RowMeasure measurePolicy = AlignmentMeasure.rowPolicy(ArrangementSet.rowArrangement, alignment, composer2, 54);
            int keyHash = composer2.compoundKeyHash;
            LocalValuesMap localMap = composer2.currentLocalMap();
            UiModifier rowModifier = ObjectUtils.materialize(composer2, padded);
            UiNodeHolder.companion.getClass();
            NodeFactory factory = UiNodeSetters.constructor;
            // The row node is created on first composition and reused afterwards; the measure
            // policy, local values, key hash and modifier are then applied to it.
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }

            ComposeNodes.set(composer2, UiNodeSetters.setMeasurePolicy, measurePolicy);
            ComposeNodes.set(composer2, UiNodeSetters.setLocalMap, localMap);
            SemanticsMergers setKeyHash = UiNodeSetters.setCompositeKeyHash;

            // The key hash is written only when inserting or when it differs from the remembered
            // value, which saves a write on unchanged recompositions.
            if (composer2.inserting || !ObjectUtils.areEqual(composer2.rememberedValue(), keyHash)) {
                NodeHashes.apply(keyHash, composer2, keyHash, setKeyHash);
            }

            ComposeNodes.set(composer2, UiNodeSetters.setModifier, rowModifier);

            // The drawer checkbox, its 12sp label and a spacer appear only when the activity asks
            // for them. Each branch opens a replace group with its own key, and both share the
            // endGroup that follows.
            if (activity.getShouldShowDrawerCheckbox()) {
                composer2.startReplaceGroup(1210256425);
                boolean applyInDrawer = activity.isApplyInDrawer();
                boolean activityChanged = composer2.changedInstance(activity);
                Object drawerLambdaObj = composer2.rememberedValue();
                // The toggle lambda is rebuilt only when the activity instance changes or the slot
                // still holds the empty marker, so recompositions hand the checkbox the same
                // callback.
                if (activityChanged || drawerLambdaObj == sentinel) {
                    drawerLambdaObj = new DrawerCheckboxLambda(0, activity);
                    composer2.updateRememberedValue(drawerLambdaObj);
                }

                SuspendBuilder.checkbox(applyInDrawer, ((CallbackHandler) drawerLambdaObj), null, false, null, composer2, 0);
                TextComposables.text(ViewUtils.stringResource(R.string.edit_icon_drawer, composer2), null, ((ThemeColor) composer2.consume(LocalColors.KEY)).textColor, WindowUtils.toSp(12), 0L, 0L, 0, false, 1, 0, null, composer2, 3072, 3072, 122866);
                UsageKeys.spacer(composer2, d.h(12.0F));
            } else {
                composer2.startReplaceGroup(1202683063);
            }

            composer2.endGroup(false);
            boolean addIconBase = activity.isAddIconBase();
            boolean activityChanged = composer2.changedInstance(activity);
            Object addBaseLambdaObj = composer2.rememberedValue();
            if (activityChanged || addBaseLambdaObj == sentinel) {
                addBaseLambdaObj = new AddIconBaseLambda(0, activity);
                composer2.updateRememberedValue(addBaseLambdaObj);
            }

            SuspendBuilder.checkbox(addIconBase, ((CallbackHandler) addBaseLambdaObj), null, false, null, composer2, 0);
            TextComposables.text(ViewUtils.stringResource(R.string.edit_add_icon_base, composer2), null, ((ThemeColor) composer2.consume(LocalColors.KEY)).textColor, WindowUtils.toSp(12), 0L, 0L, 0, false, 1, 0, null, composer2, 3072, 3072, 122866);
            // The true argument closes the node group opened by startNode.
            composer2.endGroup(true);
        }

        ComposerScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new EditInfoScreenWrapper(changed, activity);
        }

    }

    // --- Icon Preview --------------------------------------------------------

    public static final void showIconPreview(EditInfoActivity activity, UiModifier modifier, ComposerBase composer, int changed) {
        ComposeStateHolder composer2 = (ComposeStateHolder) composer;
        composer2.startRestartGroup(-1760682604);
        // Activity bits are 4/2 and modifier bits are 32/16; 19 covers both unchanged bits plus
        // bit 0, so 18 means nothing changed and the surface is skipped.
        if ((((composer2.changedInstance(activity) ? 4 : 2) | changed | (composer2.changed(modifier) ? 32 : 16)) & 19) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            UiModifier filled = modifier.then(d.a);
            CornerRadii defaultShape = DefaultCorners.SHAPE;
            // The top two corners are rounded by 24 and the bottom two are square; the color is
            // the panel color from the theme read through LocalColors.
            SurfaceComposables.surface(filled, new CornerRadii(new DpCorner(24.0F), new DpCorner(24.0F), new DpCorner(0.0F), new DpCorner(0.0F)), ((ThemeColor) composer2.consume(LocalColors.KEY)).panelColor, 0L, SuspendBuilder.rememberLambda(-769788433, new ActivityContentLambda(2, activity), composer2), composer2, 0xC00000, 120);
        }

        ComposerScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.block = new EditInfoBlock(activity, modifier, changed);
        }

        return;
    }

}
