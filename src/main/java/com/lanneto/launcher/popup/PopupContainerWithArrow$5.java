package com.lanneto.launcher.popup;

import android.view.View;

/**
 * A popup view to be faded out and taken away.
 */
final class PopupContainerWithArrow$5 {
    final View this$0;

    PopupContainerWithArrow$5(View popup) {
        this$0 = popup;
    }
}
