/*
 * Holds a widget dialog fragment together with the anchor view, title, listener and request code
 * it needs. On callback a, it passes them and itself to a bl0 task run on the activity's UI
 * thread. Callbacks b and c do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.welrovan.cmnwidgetsdk.fragment.ComposeWidgetBottomDialogFragment;

public final class FragmentUiRunner implements sd4 {
	public final ComposeWidgetBottomDialogFragment fragment;
	public final View anchorView;
	public final String title;
	public final fl0 listener;
	public final int requestCode;

	public FragmentUiRunner(ComposeWidgetBottomDialogFragment composeWidgetBottomDialogFragment, View focusedView, String title, fl0 composeGalleryOpeningListener, int requestCode) {
		this.fragment = composeWidgetBottomDialogFragment;
		this.anchorView = focusedView;
		this.title = title;
		this.listener = composeGalleryOpeningListener;
		this.requestCode = requestCode;
	}

	@Override // unnamed.sd4
	public final void a() {
		ComposeWidgetBottomDialogFragment composeWidgetBottomDialogFragment = this.fragment;
		Activity activity = composeWidgetBottomDialogFragment.getActivity();
		// A fragment not attached to an activity returns null here, and the request is dropped
		// without notice.
		if (activity != null) {
			activity.runOnUiThread(new bl0(composeWidgetBottomDialogFragment, this, this.anchorView, this.title, this.listener, this.requestCode));
		}
	}

	@Override // unnamed.sd4
	public final void b() {
	}

	@Override // unnamed.sd4
	public final void c() {
	}
}
