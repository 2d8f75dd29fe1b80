package unnamed;

import android.view.View;

import com.renmeria.RenmeRiaEdit;

/** A static sticker category tab of the DIY editor: opens the category's stickers. */
public final class StickerClickHandler implements View.OnClickListener {
    public final RenmeRiaEdit editor;

    public StickerClickHandler(RenmeRiaEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        editor.imagePickList.setVisibility(View.VISIBLE);
        RenmeRiaEdit.showStickerTab(editor, editor.staticCategoryNames[position], FileListUtil.listFiles(editor.stickerFolderPath), Boolean.FALSE);
    }
}
