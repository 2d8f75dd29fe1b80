/*
 * ProgressDialog that, when created, shows either a caller-chosen layout or a default loading
 * layout, then stretches its window to fill the screen in both directions.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import newer.galaxya.launcher.R;

public final class FullScreenProgressDialog extends ProgressDialog {
    /**
     * A value of -1 selects R.layout.diy_load_dialog. As an int field it starts at 0, not -1, so
     * the default layout is used only if -1 is assigned before onCreate runs.
     */
    public int layoutResId;

    public FullScreenProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        WindowManager.LayoutParams lp;
        super.onCreate(bundle);
        getContext();
        if (this.layoutResId != -1) {
            setContentView(this.layoutResId);
        } else {
            setContentView((int) R.layout.diy_load_dialog);
        }
        // Width and height of -1 equal MATCH_PARENT. setAttributes is called afterward so the
        // window applies the changed values.
        lp = getWindow().getAttributes();
        lp.width = -1;
        lp.height = -1;
        getWindow().setAttributes(lp);
    }
}
