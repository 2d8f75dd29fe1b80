package com.renmeria;

import android.content.DialogInterface;

/** Closing the DIY editor's live preview stops its GL view. */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final RenmeRiaEdit editor;

    public PreviewDismissListener(RenmeRiaEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (editor.previewView != null) {
            editor.previewView.onPause();
        }
    }
}
