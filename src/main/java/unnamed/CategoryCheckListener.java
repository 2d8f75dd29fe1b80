/*
 * Reacts to a check in the DIY editor's first-level radio group by switching which of the editor's
 * lists is shown and what they display. It works directly on views and adapters owned by the
 * editor, replacing the layout manager and adapter on every check.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeria.RenmeRiaEdit;

import newer.galaxya.launcher.R;

/**
 * The DIY editor's first-level bar: backgrounds show the backgrounds in the pick list; static and
 * live stickers show their category tabs in the second-level list. No choice hides the tabs.
 */
public final class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RenmeRiaEdit editor;

    public CategoryCheckListener(RenmeRiaEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RecyclerView tabs = editor.secondLevelList;
        if (checkedId == R.id.diy_radio_wallpaper) {
            tabs.setVisibility(View.GONE);
            editor.imagePickList.setVisibility(View.VISIBLE);
            editor.imagePickList.setWallpaperTab("wallpaper_tab");
            // A span count of 1 with horizontal orientation lays the backgrounds out as a single
            // row that scrolls sideways.
            editor.imagePickList.setLayoutManager(new GridLayoutManager(editor, 1, RecyclerView.HORIZONTAL, false));
            editor.imagePickList.setAdapter(editor.wallpaperAdapter);
        } else if (checkedId == R.id.diy_radio_sticker || checkedId == R.id.diy_radio_live_sticker) {
            tabs.setVisibility(View.VISIBLE);
            tabs.setLayoutManager(new LinearLayoutManager(editor, RecyclerView.HORIZONTAL, false));
            // Reaching here with any id other than the static sticker one means the live sticker
            // button was checked.
            tabs.setAdapter(checkedId == R.id.diy_radio_sticker ? editor.staticStickerAdapter : editor.liveStickerAdapter);
        } else {
            // Neither this branch nor the sticker branch touches the pick list, so it keeps its
            // earlier visibility.
            tabs.setVisibility(View.GONE);
        }
    }
}
