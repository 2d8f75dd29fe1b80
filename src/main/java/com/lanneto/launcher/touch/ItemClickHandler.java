package com.lanneto.launcher.touch;

import android.view.View;

import com.lanneto.launcher.Launcher;

/**
 * Click handler of launcher item views: a tap starts the item's app or shortcut.
 */
public class ItemClickHandler {
    public static final View.OnClickListener INSTANCE = ItemClickHandler::onClick;

    private static void onClick(View v) {
        Launcher.getLauncher(v.getContext()).onClick(v);
    }
}
