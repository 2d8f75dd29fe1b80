/*
 * Wraps a connection: a closes the given target, code-point deletion goes to the current target b,
 * and no Handler is offered.
 */
package unnamed;

import android.os.Handler;

public class InputConnectionWrapper extends bl3 {
	@Override
	public final void a(InputConnectionTarget editCommandPlaceHolder) {
		editCommandPlaceHolder.closeConnection();
	}

	@Override
	public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		InputConnectionTarget editCommandPlaceHolder = this.b;
		// False when no target is set, so the deletion is reported as not done.
		return editCommandPlaceHolder != null && editCommandPlaceHolder.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
	}

	@Override
	public final Handler getHandler() {
		return null;
	}

	public InputConnectionWrapper(InputConnectionTarget target, lb callback) {
		super(target, callback);
	}
}
