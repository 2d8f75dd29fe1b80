package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanneto.H5game.H5GameBrowser;
import com.lanneto.H5game.gamebox.fragment.MygameFragment;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.KidZoneService;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * One object serving several roles; kind picks the role and each method casts target to the type
 * that role needs. Kind 17: the photo frames' store (loadSlot, saveSlot). Kind 5: a game screen's callback, stopping the page when the player gives up
 * while it opens. Kind 6: the password callback of the kid zone's "unlock" item, which closes the
 * kid zone. Kind 14: the game box list's selection listener, starting the tapped game. Kind 9:
 * the listener of the live wallpaper tab's loader, showing the wallpapers it found.
 */
public final class TypedHolder implements GameCallback, UnlockCallback {
    public final int kind;
    public final Object target;

    public TypedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17 holds the "rahmen_share_pre" preferences opened with mode 4
     * (Context.MODE_MULTI_PROCESS). loadSlot and saveSlot read and write through it.
     */
    public TypedHolder(Context context) {
        this.kind = 17;
        this.target = context.getSharedPreferences("rahmen_share_pre", 4);
    }

    /**
     * Returns null when nothing is stored under the id key. The value is "|item|item|...|name";
     * the uri and source file are read from sibling keys with "_uri" and "_sourceFile" suffixes.
     */
    public SlotData loadSlot(int id) {
        SharedPreferences preferences = (SharedPreferences) target;
        String value = preferences.getString(id + "", "");
        if (value.equals("")) {
            return null;
        }
        SlotData slotData = new SlotData();
        slotData.id = id;
        String uri = preferences.getString(id + "_uri", "");
        slotData.uri = TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
        slotData.sourceFile = preferences.getString(id + "_sourceFile", "");
        int lastIndexOf = value.lastIndexOf("|");
        slotData.name = value.substring(lastIndexOf + 1);
        if (lastIndexOf > 0) {
            String[] split = value.substring(0, lastIndexOf).split("\\|");
            // The leading separator makes the first element empty, so items start at 1.
            for (int i = 1; i < split.length; i++) {
                slotData.items.add(split[i]);
            }
        }
        return slotData;
    }

    /**
     * Writes the slot in the format loadSlot reads. The uri and source file are written only when
     * present, so older values under those keys are kept otherwise.
     */
    public void saveSlot(SlotData slotData) {
        StringBuilder value = new StringBuilder("|");
        for (String item : slotData.items) {
            value.append(item).append("|");
        }
        value.append(slotData.name);
        SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
        if (slotData.uri != null) {
            editor.putString(slotData.id + "_uri", slotData.uri.toString());
        }
        if (!TextUtils.isEmpty(slotData.sourceFile)) {
            editor.putString(slotData.id + "_sourceFile", slotData.sourceFile);
        }
        editor.putString(slotData.id + "", value.toString()).commit();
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
        Toast.makeText((KidZoneActivity) target, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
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

    /** The tab's list becomes the loaded wallpapers, shown through a new LiveWallpaperAdapter. */
    public final void onWallpapersLoaded(ArrayList wallpapers) {
        LiveWallpaperTabView tab = (LiveWallpaperTabView) target;
        tab.wallpapers.clear();
        tab.wallpapers.addAll(wallpapers);
        tab.wallpaperAdapter = new LiveWallpaperAdapter(tab.context, tab.wallpapers);
        tab.recyclerView.setAdapter(tab.wallpaperAdapter);
    }
}
