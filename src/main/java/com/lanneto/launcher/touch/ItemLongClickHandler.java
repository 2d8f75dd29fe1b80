package com.lanneto.launcher.touch;

import android.view.View;

/**
 * Long-press handler of launcher item views.
 */
public interface ItemLongClickHandler extends View.OnLongClickListener {
}
