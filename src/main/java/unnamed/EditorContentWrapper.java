/*
 * Input connection wrapper that forwards commitContent, along with its flags and extras bundle, to
 * the wrapped target.
 */
package unnamed;

import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;

public class EditorContentWrapper extends InputConnectionWrapper {
    public EditorContentWrapper(InputConnectionTarget inputConnectionTarget, EditorInfoHolder editorInfoHolder) {
        super(inputConnectionTarget, editorInfoHolder);
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputConnectionTarget inputConnectionTarget = super.target;
        // With no target, this returns false, meaning not committed, instead of throwing.
        return inputConnectionTarget != null && inputConnectionTarget.commitContent(inputContentInfo, flags, bundle);
    }
}
