package unnamed;

import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.MineIconPackView;

/**
 * Finishes applying the icon pack at {@code position} (mode 2): the pack becomes the one in use,
 * the launcher is told by ACTION_APPLY_THEME with the pack's package, the grid is redrawn with it
 * marked and the progress dialog is closed.
 */
public final class ScrollToPositionRunnable implements Runnable {
    private final MineIconPackView mView;
    private final int mPosition;
    private final int mMode;

    public ScrollToPositionRunnable(MineIconPackView view, int position, int mode) {
        mView = view;
        mPosition = position;
        mMode = mode;
    }

    @Override
    public void run() {
        if (mMode != 2 || mPosition >= mView.iconPackList.size()) {
            return;
        }
        ThemeInfo pack = (ThemeInfo) mView.iconPackList.get(mPosition);
        for (Object item : mView.iconPackList) {
            ((ThemeInfo) item).applied = false;
        }
        pack.applied = true;
        mView.applyPackage = pack.packageName;
        Context context = mView.context;
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", pack.packageName);
        intent.putExtra("EXTRA_THEME_NAME", pack.name);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        if (mView.iconPackAdapter != null) {
            mView.iconPackAdapter.notifyDataSetChanged();
        }
        if (mView.progressDialog != null) {
            try {
                mView.progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
