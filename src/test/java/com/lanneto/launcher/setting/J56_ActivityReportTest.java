/*
 * Starts the report activity, whose content is built with Compose, and checks that its semantics
 * tree holds a node with the text "this is tab 4". findRoot walks the view hierarchy depth first
 * to the first view that implements RootForTest. hasText then walks that root's unmerged semantics
 * nodes the same way.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J56_ActivityReportTest {

    @Test
    public void reportTabShowsItsText() {
        ActivityReport activity = Robolectric.buildActivity(ActivityReport.class).setup().get();
        // Idling lets the first composition run so the semantics tree is filled before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        // If no Compose root is found, findRoot returns null and the next call throws a
        // NullPointerException rather than failing an assertion.
        RootForTest root = findRoot(activity.getWindow().getDecorView());
        assertTrue(hasText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), "this is tab 4"));
    }

    /**
     * Children are searched in index order and the first match is returned, so with several
     * Compose roots only the first one is used.
     */
    private static RootForTest findRoot(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest root = findRoot(group.getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static boolean hasText(SemanticsNode node, String text) {
        // Only nodes whose config carries the Text property are checked. A node can hold several
        // strings, and any exact, case-sensitive match counts.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            List<AnnotatedString> texts = node.getConfig().get(SemanticsProperties.INSTANCE.getText());
            for (AnnotatedString value : texts) {
                if (text.equals(value.getText())) {
                    return true;
                }
            }
        }
        // Children are searched even when the node has its own text, so the wanted text may sit
        // anywhere below the root.
        for (SemanticsNode child : node.getChildren()) {
            if (hasText(child, text)) {
                return true;
            }
        }
        return false;
    }
}
