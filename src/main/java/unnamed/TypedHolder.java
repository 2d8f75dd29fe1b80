package unnamed;

import android.content.Intent;
import android.webkit.WebView;

import com.lanneto.H5game.H5GameBrowser;
import com.lanneto.H5game.gamebox.fragment.MygameFragment;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.KidZoneService;

import newer.galaxya.launcher.R;

/**
 * One object serving several roles; kind picks the role and each method casts target to the type
 * that role needs. Kind 5: a game screen's callback, stopping the page when the player gives up
 * while it opens. Kind 6: the password callback of the kid zone's "unlock" item, which closes the
 * kid zone. Kind 14: the game box list's selection listener, starting the tapped game.
 */
public final class TypedHolder implements GameCallback, UnlockCallback {
    public final int kind;
    public final Object target;

    public TypedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void stopGame() {
        WebView webView = ((H5GameBrowser) target).webView;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * The right password was typed: the kid zone's service stops, its pending timer updates are
     * dropped, the launcher is told the kid zone is over and the kid zone closes.
     */
    @Override
    public final void onPrimaryAction() {
        KidZoneActivity activity = (KidZoneActivity) target;
        KidZoneService.running = false;
        Intent intent = new Intent(activity, KidZoneService.class);
        intent.setPackage(activity.getPackageName());
        try {
            activity.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.removeCallbacksAndMessages(null);
        activity.sendBroadcast(new Intent("launcher.pie.launcher.ACTION_KIDZONE_FINISH").setPackage("newer.galaxya.launcher"));
        activity.finish();
    }

    @Override
    public final void showWrongPassword() {
        ToastUtils3.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, 0).show();
    }

    /**
     * slot is 0 for the row's first game and 1 for its second; row is the adapter position. Row 0
     * is the header, each later row an int[] of thumbnail, title, thumbnail, title.
     */
    public final void onSelectionChanged(int slot, int row) {
        MygameFragment fragment = (MygameFragment) target;
        Object item = fragment.gameItems.get(row);
        if (item instanceof int[]) {
            MygameFragment.startGame(fragment, ((int[]) item)[slot * 2 + 1]);
        }
    }
}
