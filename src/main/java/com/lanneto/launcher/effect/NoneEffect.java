package com.lanneto.launcher.effect;

import android.view.View;

import com.lanneto.launcher.PagedView;

public final class NoneEffect implements IEffect {
    public final int type;

    public NoneEffect(int i) {
        this.type = i;
    }

    private final void screenScrolled$com$lanneto$launcher$effect$NoneEffect(PagedView pagedView, int i) {
    }

    @Override
    public final void screenScrolled(PagedView pagedView, int i) {
        // Type 0 does nothing. Any other type reads each page's scroll progress but sets no view
        // property, so pages stay as they are.
        switch (this.type) {
            case 0:
                return;
            default:
                for (int i2 = 0; i2 < pagedView.getChildCount(); i2++) {
                    View pageAt = pagedView.getPageAt(i2);
                    if (pageAt != null) {
                        pagedView.getScrollProgress(i, i2, pageAt);
                    }
                }
                return;
        }
    }
}
